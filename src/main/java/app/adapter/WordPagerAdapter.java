/*
 * Builds one ViewPager page per word entry, showing the word, up to three meaning and usage pairs,
 * and favourite and listen controls. instantiateItem inflates the page, fills each text view or
 * hides it when its value is null, and wires click handlers that capture the page position. Adding
 * a favourite increments a counter kept in shared preferences and stores that number as the row's
 * fav value through the shared WordDao, so later favourites get larger numbers; removing one
 * writes 0. Each listen tap builds a fresh TextToSpeech engine and speaks once it is ready. The
 * constructor must supply the word list and context before the pager asks for pages.
 */
package app.adapter;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.dalrovo.vocabularybuilder.R;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;
import java.util.Locale;

import app.data.WordDao;
import app.model.PrefsManager;
import app.model.WordEntry;
import app.util.StringHelper;

public class WordPagerAdapter extends PagerAdapter {

    /**
     * Last favourite number handed out; it is reloaded from preferences on every add, so this
     * field only holds the most recent value.
     */
    public int favId;
    /**
     * Backs the pages; favourite changes are written into these objects as well as the database,
     * so a page rebuilt later shows the current state.
     */
    public List<WordEntry> words;
    public WordDao wordDao;
    public PrefsManager prefs;
    public LayoutInflater inflater;
    /**
     * Engine from the most recent listen tap, shared by every page of this adapter.
     */
    public TextToSpeech tts;
    public Context context;

    @Override
    public int getCount() {
        // One page per entry; the list must be set or this throws.
        return words.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the inflated page view as its key object, so matching is plain
        // equality.
        return view.equals(object);
    }



    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {

        // Reassigned for each page; the snackbar handlers read this field when clicked, so they
        // use whichever inflater was set last, built from the same context.
        inflater = LayoutInflater.from(context);
        // Not attached here because the view is added to the container explicitly before
        // returning.
        View view = inflater.inflate(R.layout.custom_layout_most_important_word_details, container, false);

        //initialize all textviews
        final TextView wordTv = view.findViewById(R.id.word_tv);
        TextView meaning1Tv = view.findViewById(R.id.meaning_1);
        TextView usage1Tv = view.findViewById(R.id.usage_1);

        TextView meaning2Tv = view.findViewById(R.id.meaning_2);
        TextView usage2Tv = view.findViewById(R.id.usage_2);

        TextView meaning3Tv = view.findViewById(R.id.mmeaning_3);
        TextView usage3Tv = view.findViewById(R.id.usage_3);

        //Preference initialization
        prefs = new PrefsManager(context);

        //Database initialization
        wordDao = WordDao.getInstance(context);
        // WordDao is shared and its database field stays null until opened, so this must run
        // before the favourite handlers call setGreFavourite or clearGreFavourite.
        wordDao.openDatabase();

        final ImageView listenIcon = view.findViewById(R.id.word_listen_icon);
        final ImageView favouriteIcon = view.findViewById(R.id.word_favourite_iv);
        final ImageView favouriteRemoveIcon = view.findViewById(R.id.word_favourite_remove);

        // Each field is shown and set when present and set to GONE when null, so absent meanings
        // and usages take no space; VISIBLE is set explicitly in the other branch.
        if (this.words.get(position).word != null) {
            wordTv.setVisibility(View.VISIBLE);
            wordTv.setText(this.words.get(position).word);
        } else
            wordTv.setVisibility(View.GONE);
        if (this.words.get(position).meaning1 != null) {
            meaning1Tv.setVisibility(View.VISIBLE);
            meaning1Tv.setText(this.words.get(position).meaning1);
        } else
            meaning1Tv.setVisibility(View.GONE);


        if (this.words.get(position).usage1 != null) {
            usage1Tv.setVisibility(View.VISIBLE);
            usage1Tv.setText(this.words.get(position).usage1);
        } else
            usage1Tv.setVisibility(View.GONE);


        if (this.words.get(position).meaning2 != null) {
            meaning2Tv.setVisibility(View.VISIBLE);
            meaning2Tv.setText(this.words.get(position).meaning2);
        } else
            meaning2Tv.setVisibility(View.GONE);


        if (this.words.get(position).usage2 != null) {
            usage2Tv.setVisibility(View.VISIBLE);
            usage2Tv.setText(this.words.get(position).usage2);
        } else
            usage2Tv.setVisibility(View.GONE);


        if (this.words.get(position).meaning3 != null) {
            meaning3Tv.setVisibility(View.VISIBLE);
            meaning3Tv.setText(this.words.get(position).meaning3);
        } else
            meaning3Tv.setVisibility(View.GONE);


        if (this.words.get(position).usage3 != null) {
            usage3Tv.setVisibility(View.VISIBLE);
            usage3Tv.setText(this.words.get(position).usage3);
        } else
            usage3Tv.setVisibility(View.GONE);

        // A fav of 0 means not a favourite; any other value is the number the row was favourited
        // with, so only one of the two icons is shown.
        if (this.words.get(position).favourite == 0) {
            favouriteRemoveIcon.setVisibility(View.GONE);
            favouriteIcon.setVisibility(View.VISIBLE);
        } else {
            favouriteIcon.setVisibility(View.GONE);
            favouriteRemoveIcon.setVisibility(View.VISIBLE);
        }


        favouriteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Counter defaults to 0, so the first favourite gets 1. Example: stored value 4
                // becomes 5, which is saved and written as the row's fav, making it sort above
                // older favourites in getFavouriteGreWords.
                favId = prefs.preferences.getInt("MostimportantFavId", 0);

                favId++;
                StringHelper.savePrefInt(prefs.preferences, "MostimportantFavId", favId);
                wordDao.setGreFavourite(words.get(position).id, favId);
                // Keeps the in-memory entry in step with the row so the icons stay correct if this
                // page is recreated.
                words.get(position).favourite = favId;
                favouriteIcon.setVisibility(View.GONE);
                favouriteRemoveIcon.setVisibility(View.VISIBLE);

                //show toast
                Snackbar snackbar = Snackbar.make(favouriteRemoveIcon,
                        "", Snackbar.LENGTH_SHORT);
                // The custom layout is inflated without a parent and inserted at index 0 of the
                // snackbar layout, ahead of its own text view, which holds the empty message.
                View sbView = inflater.inflate(R.layout.custom_toast_snackbar_exit, null);
                TextView txtView = sbView.findViewById(R.id.text_view);

                // Cast relies on the Material snackbar's root view being a SnackbarLayout.
                Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
                // Zero padding lets the custom layout fill the whole snackbar.
                snackbarLayout.setPadding(0, 0, 0, 0);
                //Adding the custom layout to the snackbar
                snackbarLayout.addView(sbView, 0);

                //Message: word followed by the "added" text
                final String snackbarCustomString = words.get(position).word + " " + context.getResources().getString(R.string.favorite_added);

                // Shows the word, a space, then the localized "added" text, for example "abate "
                // followed by that resource string.
                txtView.setText(snackbarCustomString);
                snackbar.show();
            }
        });


        favouriteRemoveIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clearing writes 0 and leaves the preference counter untouched, so later
                // favourites keep taking higher numbers.
                wordDao.clearGreFavourite(words.get(position).id);
                words.get(position).favourite = 0;
                favouriteRemoveIcon.setVisibility(View.GONE);
                favouriteIcon.setVisibility(View.VISIBLE);

                //show Snackbar
                Snackbar snackbar = Snackbar.make(favouriteRemoveIcon,
                        "", Snackbar.LENGTH_SHORT);
                View sbView = inflater.inflate(R.layout.custom_toast_snackbar_exit, null);
                TextView txtView = sbView.findViewById(R.id.text_view);

                Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
                snackbarLayout.setPadding(0, 0, 0, 0);
                //Adding the custom layout to the snackbar
                snackbarLayout.addView(sbView, 0);

                //Message: word followed by the "removed" text
                final String snackbarCustomString = words.get(position).word + " " + context.getResources().getString(R.string.favorite_removed);

                txtView.setText(snackbarCustomString);
                snackbar.show();
            }
        });

        // Captured when the page is built; the speech callback speaks this value.
        final String word = words.get(position).word;

        listenIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new engine replaces the last one, shut down, on every tap. It initialises
                // asynchronously, so speaking waits for onInit.
                if (tts != null) tts.shutdown();
                tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        // On failure only a toast is shown; the engine stays in tts and is shut
                        // down on the next tap.
                        if(status == TextToSpeech.SUCCESS){
                            tts.setLanguage(Locale.US);
                            // A rate of 0.8 is slower than the default 1.0.
                            tts.setSpeechRate(0.8f);
                            // QUEUE_FLUSH drops anything still queued, so repeated taps do not
                            // pile up.
                            tts.speak(word, TextToSpeech.QUEUE_FLUSH, null);
                        }
                        else
                            Toast.makeText(context, "Language is not available on your device", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

        // The returned view is the key object that isViewFromObject and destroyItem receive.
        container.addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the view returned by instantiateItem, so the cast holds.
        container.removeView((View) object);
    }

    /**
     * Only the list and context are stored; inflater, preferences and DAO are set up in
     * instantiateItem.
     */
    public WordPagerAdapter(List<WordEntry> words, Context context) {
        this.words = words;
        this.context = context;
    }


}

/*
 * Builds one swipeable page for each word entry. Each page fills a details layout with the word,
 * its part of speech, its meaning and up to nine examples, and wires the favourite and speak
 * icons. instantiateItem inflates a page, adds it to the container and returns the view itself as
 * the page key; destroyItem removes that same view. The favourite handlers write to the database
 * through WordDao and change the matching entry in the shared words list, with an order counter
 * kept in preferences. The speak icon creates a TextToSpeech engine in the adapter's tts field and
 * speaks only once that engine reports successful initialisation.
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

import androidx.viewpager.widget.PagerAdapter;

import com.dalrovo.vocabularybuilder.R;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;
import java.util.Locale;

import app.data.WordDao;
import app.model.PrefsManager;
import app.model.WordEntry;
import app.util.StringHelper;

public class WordDetailsPagerAdapter extends PagerAdapter {
    public Context context;
    /**
     * Holds the last counter value that the add-favourite handler produced. It is reloaded from
     * preferences on every click, so its value between clicks is not read anywhere else.
     */
    public int favoriteId;
    public WordDao db;
    public LayoutInflater inflater;
    public PrefsManager prefs;
    /**
     * One engine field is shared by every page. Each speak tap shuts the old engine down before
     * replacing it, so this field holds only the latest engine.
     */
    public TextToSpeech tts;
    /**
     * The handlers change entries in this list in place. getCount reads its size, so if the list
     * grows or shrinks, the pager has to be told through notifyDataSetChanged, as the PagerAdapter
     * contract requires.
     */
    public List<WordEntry> words;

    /**
     * Only words and context are set here. inflater, prefs and db stay null until the first
     * page is built, and the click handlers read those shared fields.
     */
    public WordDetailsPagerAdapter(List<WordEntry> words, Context context) {
        this.words = words;
        this.context = context;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public int getCount() {
        // An empty list gives a pager with no pages, and instantiateItem is then never called.
        return this.words.size();
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public boolean isViewFromObject(View view, Object obj) {
        // instantiateItem returns the inflated view itself as the page object, so a view and an
        // object match only when they are the same page.
        return view.equals(obj);
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast holds because instantiateItem only ever hands out View objects.
        container.removeView((View) object);
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public Object instantiateItem(ViewGroup container, final int i) {
        // The inflater is rebuilt from the same context for every page and overwrites the shared
        // field. The snackbar code in the click handlers inflates through whichever instance was
        // stored last.
        this.inflater = LayoutInflater.from(this.context);
        // attachToRoot is false, so inflate returns the page view rather than the container. That
        // view is then added by hand and returned as the page key.
        View inflate = this.inflater.inflate(R.layout.custom_layout_ielts_word_details, container, false);
        TextView wordTv = inflate.findViewById(R.id.word_tv);
        TextView posTv = inflate.findViewById(R.id.parts_of_speech);
        TextView meaning = inflate.findViewById(R.id.meaning);
        TextView example1 = inflate.findViewById(R.id.example_1);
        TextView example2 = inflate.findViewById(R.id.example_2);
        TextView example3 = inflate.findViewById(R.id.example_3);
        TextView example4 = inflate.findViewById(R.id.example_4);
        TextView example5 = inflate.findViewById(R.id.example_5);
        TextView example6 = inflate.findViewById(R.id.example_6);
        TextView example7 = inflate.findViewById(R.id.example_7);
        TextView example8 = inflate.findViewById(R.id.example_8);
        TextView example9 = inflate.findViewById(R.id.example_9);
        // These are fetched again for every page, and the database is opened on every page build.
        // They are kept in fields because the click handlers below read them from there, not from
        // locals.
        this.prefs = new PrefsManager(this.context);
        this.db = WordDao.getInstance(this.context);
        this.db.openDatabase();
        ImageView speakerIcon = inflate.findViewById(R.id.word_listen_icon);
        final ImageView addToFavouriteIcon = inflate.findViewById(R.id.word_favourite_iv);
        final ImageView removeFromFavouriteIcon = inflate.findViewById(R.id.word_favourite_remove);
        // A null field hides its view so it takes no space, and a non-null one shows it. An empty
        // string is not null, so its view stays visible but blank.
        if (this.words.get(i).word != null) {
            wordTv.setVisibility(View.VISIBLE);
            wordTv.setText(this.words.get(i).word);
        } else {
            wordTv.setVisibility(View.GONE);
        }
        if (this.words.get(i).partOfSpeech != null) {
            posTv.setVisibility(View.VISIBLE);
            posTv.setText(this.words.get(i).partOfSpeech);
        } else {
            posTv.setVisibility(View.GONE);
        }
        if (this.words.get(i).meaning != null) {
            meaning.setVisibility(View.VISIBLE);
            meaning.setText(this.words.get(i).meaning);
        } else {
            meaning.setVisibility(View.GONE);
        }
        if (this.words.get(i).example1 != null) {
            example1.setVisibility(View.VISIBLE);
            example1.setText(this.words.get(i).example1);
        } else {
            example1.setVisibility(View.GONE);
        }
        if (this.words.get(i).example2 != null) {
            example2.setVisibility(View.VISIBLE);
            example2.setText(this.words.get(i).example2);
        } else {
            example2.setVisibility(View.GONE);
        }
        if (this.words.get(i).example3 != null) {
            example3.setVisibility(View.VISIBLE);
            example3.setText(this.words.get(i).example3);
        } else {
            example3.setVisibility(View.GONE);
        }
        if (this.words.get(i).example4 != null) {
            example4.setVisibility(View.VISIBLE);
            example4.setText(this.words.get(i).example4);
        } else {
            example4.setVisibility(View.GONE);
        }
        if (this.words.get(i).example5 != null) {
            example5.setVisibility(View.VISIBLE);
            example5.setText(this.words.get(i).example5);
        } else {
            example5.setVisibility(View.GONE);
        }
        if (this.words.get(i).example6 != null) {
            example6.setVisibility(View.VISIBLE);
            example6.setText(this.words.get(i).example6);
        } else {
            example6.setVisibility(View.GONE);
        }
        if (this.words.get(i).example7 != null) {
            example7.setVisibility(View.VISIBLE);
            example7.setText(this.words.get(i).example7);
        } else {
            example7.setVisibility(View.GONE);
        }
        if (this.words.get(i).example8 != null) {
            example8.setVisibility(View.VISIBLE);
            example8.setText(this.words.get(i).example8);
        } else {
            example8.setVisibility(View.GONE);
        }
        if (this.words.get(i).example9 != null) {
            example9.setVisibility(View.VISIBLE);
            example9.setText(this.words.get(i).example9);
        } else {
            example9.setVisibility(View.GONE);
        }
        // A favourite value of 0 means the word is not a favourite. Any other value, such as a
        // stored order of 7, shows the remove icon instead.
        if (this.words.get(i).favourite == 0) {
            removeFromFavouriteIcon.setVisibility(View.GONE);
            addToFavouriteIcon.setVisibility(View.VISIBLE);
        } else {
            addToFavouriteIcon.setVisibility(View.GONE);
            removeFromFavouriteIcon.setVisibility(View.VISIBLE);
        }
        addToFavouriteIcon.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                // the stored counter is bumped and used as the favourite's order value
                int prefsFavoriteId = WordDetailsPagerAdapter.this.prefs.preferences.getInt("loadEssentialFavId", 0);
                WordDetailsPagerAdapter.this.favoriteId = prefsFavoriteId;
                WordDetailsPagerAdapter.this.favoriteId++;
                StringHelper.savePrefInt(WordDetailsPagerAdapter.this.prefs.preferences, "loadEssentialFavId", WordDetailsPagerAdapter.this.favoriteId);
                // i is the final page position captured when the page was built. Each page's
                // handlers therefore act on their own entry in the list.
                db.setEssentialFavourite(words.get(i).id, favoriteId);
                // The entry keeps the new value, so a rebuilt page shows the same icon.
                WordDetailsPagerAdapter.this.words.get(i).favourite = WordDetailsPagerAdapter.this.favoriteId;
                addToFavouriteIcon.setVisibility(View.GONE);
                removeFromFavouriteIcon.setVisibility(View.VISIBLE);
                // The snackbar gets empty text and is anchored to the icon. The custom view is
                // inserted at index 0 of the snackbar layout with the padding removed, so its text
                // view carries the message: the word, a space, and the "added" string resource.
                Snackbar snackBar = Snackbar.make(removeFromFavouriteIcon, "", Snackbar.LENGTH_SHORT);
                View myView = WordDetailsPagerAdapter.this.inflater.inflate(R.layout.custom_toast_snackbar_exit, null);
                ((TextView) myView.findViewById(R.id.text_view)).setText(WordDetailsPagerAdapter.this.words.get(i).word + " " + WordDetailsPagerAdapter.this.context.getResources().getString(R.string.favorite_added));
                Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) snackBar.getView();
                layout.setPadding(0, 0, 0, 0);
                layout.addView(myView, 0);
                snackBar.show();
            }
        });
        removeFromFavouriteIcon.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                // Clearing sets the entry back to 0, the same value read above as not a favourite.
                // The preferences counter is not decreased, so the next add keeps counting upward
                // from where it stopped.
                db.clearEssentialFavourite(words.get(i).id);
                WordDetailsPagerAdapter.this.words.get(i).favourite = 0;
                removeFromFavouriteIcon.setVisibility(View.GONE);
                addToFavouriteIcon.setVisibility(View.VISIBLE);
                // This is the same custom-snackbar setup as in the add handler, this time with the
                // "removed" string resource.
                Snackbar snackBar = Snackbar.make(removeFromFavouriteIcon, "", Snackbar.LENGTH_SHORT);
                View myView = WordDetailsPagerAdapter.this.inflater.inflate(R.layout.custom_toast_snackbar_exit, null);
                ((TextView) myView.findViewById(R.id.text_view)).setText(WordDetailsPagerAdapter.this.words.get(i).word + " " + WordDetailsPagerAdapter.this.context.getResources().getString(R.string.favorite_removed));
                Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) snackBar.getView();
                layout.setPadding(0, 0, 0, 0);
                layout.addView(myView, 0);
                snackBar.show();
            }
        });
        // The word is read once, when the page is built. Later changes to the entry's word do not
        // reach this listener.
        String textForTTS = this.words.get(i).word;
        speakerIcon.setOnClickListener(new WordSpeakListener(textForTTS));
        // The same view is added and returned, so isViewFromObject can pair the page with its
        // view.
        container.addView(inflate, 0);
        return inflate;
    }

    /**
     * An inner, non-static class, so that its click handler can reach the adapter's tts and
     * context fields.
     */
    public class WordSpeakListener implements View.OnClickListener {
        public final String word;

        public WordSpeakListener(String word) {
            this.word = word;
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View v) {
            // Each tap shuts down the last engine, then creates a new one in the tts field. Speaking
            // waits for the init callback because the engine cannot speak before it is initialised.
            if (tts != null) tts.shutdown();
            // The engine is stored in the field right away, before initialisation finishes. The
            // init listener receives this speak listener so it can read the word once onInit runs.
            tts = new TextToSpeech(context, new TtsInitListener(this));
        }

        /**
         * Nested inside WordSpeakListener, so it can reach both the word through speakListener and
         * the adapter's tts field.
         */
        public class TtsInitListener implements TextToSpeech.OnInitListener {
            public final WordSpeakListener speakListener;

            public TtsInitListener(WordSpeakListener wordSpeakListener) {
                this.speakListener = wordSpeakListener;
            }

            @Override // android.speech.tts.TextToSpeech.OnInitListener
            public void onInit(int status) {
                // Any status other than SUCCESS only shows the toast.
                if (status == TextToSpeech.SUCCESS) {
                    // Speech uses US English at a rate of 0.8, where 1.0 is the normal rate.
                    // QUEUE_FLUSH drops any utterance still queued on this engine before the word
                    // is spoken.
                    WordDetailsPagerAdapter.this.tts.setLanguage(Locale.US);
                    WordDetailsPagerAdapter.this.tts.setSpeechRate(0.8f);
                    WordDetailsPagerAdapter.this.tts.speak(this.speakListener.word, TextToSpeech.QUEUE_FLUSH, null);
                    return;
                }
                Toast.makeText(WordDetailsPagerAdapter.this.context, "Language is not available on your device", Toast.LENGTH_SHORT).show();
            }
        }
    }
}

/*
 * A ViewPager adapter that builds one page per WordEntry. Each page shows the word's text fields,
 * an add or remove favourite icon, and a listen icon that speaks the word through TextToSpeech.
 * instantiateItem inflates the page, opens the shared WordDao, binds the fields, wires click
 * handlers that capture the page position, and returns the page View itself as the pager's key
 * object. isViewFromObject and destroyItem both rely on that key being the View. Adding a
 * favourite takes its value from a counter kept in preferences, while the TextToSpeech engine
 * lives in one adapter field shared by every page.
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

import app.data.WordDao;
import app.model.PrefsManager;
import app.model.WordEntry;
import app.util.StringHelper;

import java.util.List;
import java.util.Locale;

public class IeltsWordPagerAdapter extends PagerAdapter {
    /**
     * Backing list for the pages, indexed by position. The favourite handlers write to its
     * entries' favourite field in place, so a page rebuilt later shows the current icon without
     * reading the database again.
     */
    public List<WordEntry> words;

    /**
     * Replaced on every instantiateItem call. Its preferences hold the favourite counter that the
     * add handler reads and writes.
     */
    public PrefsManager settings;

    public Context context;
    public LayoutInflater inflater;
    /**
     * One engine shared by every page. SpeakClickListener shuts it down and replaces it on each
     * listen tap.
     */
    public TextToSpeech tts;
    /**
     * Holds the last counter value that the add handler computed.
     */
    public int favouriteId;
    public WordDao database;

    public IeltsWordPagerAdapter(List<WordEntry> wordList, Context context) {
        this.words = wordList;
        this.context = context;
    }

    @Override
    public int getCount() {
        // One page per list entry, so an empty list gives a pager with no pages.
        return words.size();
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated View as the key, so a view belongs to its key
        // exactly when it equals that object.
        return (view.equals(object));
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Kept in a field because the favourite click handlers inflate the snackbar layout with it
        // later.
        inflater = LayoutInflater.from(context);
        // attachToRoot is false because the page is added to the container explicitly just before
        // it is returned.
        final View view = inflater.inflate(R.layout.custom_layout_ielts_word_details, container, false);

        TextView wordTv, partsOfSpeach, meaning, example1, example2, example3, example4, example5, example6, example7, example8, example9;

        wordTv = view.findViewById(R.id.word_tv);
        partsOfSpeach = view.findViewById(R.id.parts_of_speech);
        meaning = view.findViewById(R.id.meaning);
        example1 = view.findViewById(R.id.example_1);
        example2 = view.findViewById(R.id.example_2);
        example3 = view.findViewById(R.id.example_3);
        example4 = view.findViewById(R.id.example_4);
        example5 = view.findViewById(R.id.example_5);
        example6 = view.findViewById(R.id.example_6);
        example7 = view.findViewById(R.id.example_7);
        example8 = view.findViewById(R.id.example_8);
        example9 = view.findViewById(R.id.example_9);


        // This runs for every page the pager creates, so the prefs wrapper is rebuilt and
        // openDatabase is called again each time.
        settings = new PrefsManager(context);
        //connect to DB
        database = WordDao.getInstance(context);
        database.openDatabase();
        ImageView listen = view.findViewById(R.id.word_listen_icon);


        final ImageView favouriteIv =  view.findViewById(R.id.word_favourite_iv);
        final ImageView removeIv =  view.findViewById(R.id.word_favourite_remove);

        // Each text view is hidden when its field is null so absent rows take no space. The order
        // is word, part of speech, meaning, then the nine example views.
        if (words.get(position).word != null) {
            wordTv.setVisibility(View.VISIBLE);
            wordTv.setText(words.get(position).word);
        }else{
            wordTv.setVisibility(View.GONE);
        }

        if (words.get(position).partOfSpeech != null) {
            partsOfSpeach.setVisibility(View.VISIBLE);
            partsOfSpeach.setText(words.get(position).partOfSpeech);
        }else{
            partsOfSpeach.setVisibility(View.GONE);
        }

        if (words.get(position).meaning != null) {
            meaning.setVisibility(View.VISIBLE);
            meaning.setText(words.get(position).meaning);
        }else{
            meaning.setVisibility(View.GONE);
        }

        if (words.get(position).example1 != null) {
            example1.setVisibility(View.VISIBLE);
            example1.setText(words.get(position).example1);
        }else{
            example1.setVisibility(View.GONE);
        }

        if (words.get(position).example2 != null) {
            example2.setVisibility(View.VISIBLE);
            example2.setText(words.get(position).example2);
        }else{
            example2.setVisibility(View.GONE);
        }

        if (words.get(position).example3 != null) {
            example3.setVisibility(View.VISIBLE);
            example3.setText(words.get(position).example3);
        }else{
            example3.setVisibility(View.GONE);
        }

        if (words.get(position).example4 != null) {
            example4.setVisibility(View.VISIBLE);
            example4.setText(words.get(position).example4);
        }else{
            example4.setVisibility(View.GONE);
        }

        if (words.get(position).example5 != null) {
            example5.setVisibility(View.VISIBLE);
            example5.setText(words.get(position).example5);
        }else{
            example5.setVisibility(View.GONE);
        }

        if (words.get(position).example6 != null) {
            example6.setVisibility(View.VISIBLE);
            example6.setText(words.get(position).example6);
        }else{
            example6.setVisibility(View.GONE);
        }

        if (words.get(position).example7 != null) {
            example7.setVisibility(View.VISIBLE);
            example7.setText(words.get(position).example7);
        }else{
            example7.setVisibility(View.GONE);
        }

        if (words.get(position).example8 != null) {
            example8.setVisibility(View.VISIBLE);
            example8.setText(words.get(position).example8);
        }else{
            example8.setVisibility(View.GONE);
        }

        if (words.get(position).example9 != null) {
            example9.setVisibility(View.VISIBLE);
            example9.setText(words.get(position).example9);
        }else{
            example9.setVisibility(View.GONE);
        }


        // A favourite value of 0 means not a favourite, and only the add icon shows. Any other
        // value is the counter value stored when the word was added, and only the remove icon
        // shows.
        if (words.get(position).favourite == 0) {
            removeIv.setVisibility(View.GONE);
            favouriteIv.setVisibility(View.VISIBLE);
        } else {
            favouriteIv.setVisibility(View.GONE);
            removeIv.setVisibility(View.VISIBLE);
        }


        favouriteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The counter defaults to 0, is pre-incremented and then saved before it is used.
                // For example, a stored 4 becomes 5, 5 is saved, and the word's row and in-memory
                // entry both get 5. The first add ever stores 1, which keeps it apart from the 0
                // that means not a favourite.
                favouriteId = settings.preferences.getInt("loadIeltsFavId", 0);
                StringHelper.savePrefInt(settings.preferences, "loadIeltsFavId", ++favouriteId);
                database.setIeltsFavourite(words.get(position).id, favouriteId);
                words.get(position).favourite = favouriteId;
                favouriteIv.setVisibility(View.GONE);
                removeIv.setVisibility(View.VISIBLE);
                // The snackbar is made with empty text, its padding is cleared, and a custom view
                // is inserted at index 0, so the inflated message is what the user sees.
                final Snackbar snackbar = Snackbar.make(removeIv, "", Snackbar.LENGTH_SHORT);

                //inflate view
                View custom_view = inflater.inflate(R.layout.custom_toast_snackbar_exit, null);

                TextView text_view = custom_view.findViewById(R.id.text_view);
                text_view.setText(words.get(position).word+" "+context.getResources().getString(R.string.favorite_added));

                Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
                snackbarLayout.setPadding(0,0,0,0);
                snackbarLayout.addView(custom_view, 0);
                snackbar.show();
            }
        });

        removeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the word's favourite is cleared. The preferences counter is not lowered, so
                // later adds keep counting up from its last value.
                database.clearIeltsFavourite(words.get(position).id);
                words.get(position).favourite = 0;
                removeIv.setVisibility(View.GONE);
                favouriteIv.setVisibility(View.VISIBLE);
                final Snackbar snackbar = Snackbar.make(removeIv, "", Snackbar.LENGTH_SHORT);

                //inflate view
                View custom_view = inflater.inflate(R.layout.custom_toast_snackbar_exit, null);

                TextView text_view = custom_view.findViewById(R.id.text_view);
                text_view.setText(words.get(position).word+" "+context.getResources().getString(R.string.favorite_removed));

                Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
                snackbarLayout.setPadding(0,0,0,0);
                snackbarLayout.addView(custom_view, 0);
                snackbar.show();
            }
        });

        // The word is read when the page is built and handed to the listener, which keeps this
        // string rather than the position.
        String spokenWord = words.get(position).word;
        listen.setOnClickListener(new SpeakClickListener(this, spokenWord));

        // Every page view must be attached to the container here before it is returned, or the
        // pager has nothing to show for that position.
        container.addView(view, 0);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the View that instantiateItem returned, so removing it detaches the page.
        container.removeView((View) object);
    }

    /**
     * A static nested class that holds the adapter explicitly and reaches the shared tts field and
     * context through that reference.
     */
    private static class SpeakClickListener implements View.OnClickListener {
        private final IeltsWordPagerAdapter adapter;
        private final String word;

        public SpeakClickListener(IeltsWordPagerAdapter adapter, String word) {
            this.adapter = adapter;
            this.word = word;
        }

        @Override
        public void onClick(View view) {
            // Every tap shuts down the last engine, then creates a new TextToSpeech engine and stores
            // it in the shared adapter field. Speech starts only when onInit reports back.
            if (adapter.tts != null) adapter.tts.shutdown();
            adapter.tts = new TextToSpeech(adapter.context,new SpeakInitListener(this));
        }

        /**
         * The TextToSpeech constructor receives this listener. It reads the engine back through
         * the click listener's adapter, because the engine is not reachable from the callback
         * itself.
         */
        private static class SpeakInitListener implements TextToSpeech.OnInitListener {
            private final SpeakClickListener clickListener;

            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    // Locale.US sets American English, and a rate of 0.8 is slower than the normal
                    // 1.0. QUEUE_FLUSH drops anything still queued, so only this word is spoken.
                    clickListener.adapter.tts.setLanguage(Locale.US);
                    clickListener.adapter.tts.setSpeechRate(0.8f);
                    clickListener.adapter.tts.speak(clickListener.word, TextToSpeech.QUEUE_FLUSH, null);

                } else {
                    // Any init status other than SUCCESS only shows this toast, and the word is
                    // not spoken.
                    Toast.makeText(clickListener.adapter.context,"Language is not available on your device",Toast.LENGTH_SHORT).show();
                }
            }

            public SpeakInitListener(SpeakClickListener speakClickListener) {
                this.clickListener = speakClickListener;
            }
        }
    }
}

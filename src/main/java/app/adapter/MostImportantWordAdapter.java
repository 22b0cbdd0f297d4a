/*
 * A ListView adapter (BaseAdapter) that shows words, each with up to three meaning and usage
 * pairs, an add or remove favourite icon and a listen icon. getView reuses recycled row views
 * through a ViewHolder stored in the view's tag, rebinds every field, and replaces the click
 * listeners so they act on the current position. Adding a favourite increments a counter kept in
 * preferences and stores its value in the database and the in-memory entry. Removing a favourite
 * resets both to 0. The TextToSpeech engine is held in one adapter field shared by all rows and is
 * replaced by SpeakClickListener on each tap.
 */
package app.adapter;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrovo.vocabularybuilder.R;
import com.google.android.material.snackbar.Snackbar;

import app.data.WordDao;
import app.model.PrefsManager;
import app.model.WordEntry;
import app.util.StringHelper;

import java.util.List;
import java.util.Locale;

public class MostImportantWordAdapter extends BaseAdapter {

    /**
     * Backing list indexed by position. The favourite handlers update the favourite field of its
     * entries in place.
     */
    public List<WordEntry> words = null;

    public PrefsManager settings;

    public LayoutInflater inflater;
    public TextToSpeech tts;
    public int favouriteId;
    public WordDao database;

    public MostImportantWordAdapter(Context context, List<WordEntry> words) {
        this.words = words;
        // The inflater's context is the only context kept. Preferences, database, resources,
        // toasts and TextToSpeech all reach it through inflater.getContext().
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The list's size, so an empty list shows no rows.
        return words.size();
    }

    @Override
    public Object getItem(int position) {
        return words.get(position);
    }

    @Override
    public long getItemId(int i) {
        // The item id is simply the position, not the entry's database id.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        // This runs on every getView call, including for recycled rows, so the prefs wrapper is
        // rebuilt and openDatabase is called each time.
        settings = new PrefsManager(inflater.getContext());
        //connect to DB
        database = WordDao.getInstance(inflater.getContext());
        database.openDatabase();

        final MostImportantWordAdapter.ViewHolder holder;
        // A null view means nothing is available to recycle. The row is inflated, its child views
        // are cached in a holder, and the holder is stored as the tag. A reused view instead gets
        // its holder back from the tag and skips the lookups.
        if (view == null) {
            // Inflated with a null parent, so the view is not attached here. The ListView adds the
            // returned view itself.
            view = inflater.inflate(R.layout.custom_layout_most_important_word_details, null);
            holder = new MostImportantWordAdapter.ViewHolder();
            holder.wordView = view.findViewById(R.id.word_tv);
            holder.meaningView1 = view.findViewById(R.id.meaning_1);
            holder.usageView1 = view.findViewById(R.id.usage_1);
            holder.meaningView2 = view.findViewById(R.id.meaning_2);
            holder.usageView2 = view.findViewById(R.id.usage_2);
            holder.meaningView3 = view.findViewById(R.id.mmeaning_3);
            holder.usageView3 = view.findViewById(R.id.usage_3);

            holder.listen = view.findViewById(R.id.word_listen_icon);
            holder.favouriteIv =  view.findViewById(R.id.word_favourite_iv);
            holder.removeIv =  view.findViewById(R.id.word_favourite_remove);
            view.setTag(holder);
        } else {
            holder = (MostImportantWordAdapter.ViewHolder) view.getTag();
        }

        if (words.get(position).word != null) {
            holder.wordView.setVisibility(View.VISIBLE);
            holder.wordView.setText(words.get(position).word);
        }else{
            holder.wordView.setVisibility(View.GONE);
        }

        if (words.get(position).meaning1 != null) {
            holder.meaningView1.setVisibility(View.VISIBLE);
            holder.meaningView1.setText(words.get(position).meaning1);
        }else{
            holder.meaningView1.setVisibility(View.GONE);
        }

        if (words.get(position).usage1 != null) {
            holder.usageView1.setVisibility(View.VISIBLE);
            holder.usageView1.setText(words.get(position).usage1);
        }else{
            holder.usageView1.setVisibility(View.GONE);
        }

        if (words.get(position).meaning2 != null) {
            holder.meaningView2.setVisibility(View.VISIBLE);
            holder.meaningView2.setText(words.get(position).meaning2);
        }else{
            holder.meaningView2.setVisibility(View.GONE);
        }

        if (words.get(position).usage2 != null) {
            holder.usageView2.setVisibility(View.VISIBLE);
            holder.usageView2.setText(words.get(position).usage2);
        }else{
            holder.usageView2.setVisibility(View.GONE);
        }

        if (words.get(position).meaning3 != null) {
            holder.meaningView3.setVisibility(View.VISIBLE);
            holder.meaningView3.setText(words.get(position).meaning3);
        }else{
            holder.meaningView3.setVisibility(View.GONE);
        }

        if (words.get(position).usage3 != null) {
            holder.usageView3.setVisibility(View.VISIBLE);
            holder.usageView3.setText(words.get(position).usage3);
        }else{
            holder.usageView3.setVisibility(View.GONE);
        }


        // Both icons are set every time, because a recycled view may still show the icon state of
        // the row it displayed before.
        if (words.get(position).favourite == 0) {
            holder.removeIv.setVisibility(View.GONE);
            holder.favouriteIv.setVisibility(View.VISIBLE);
        } else {
            holder.favouriteIv.setVisibility(View.GONE);
            holder.removeIv.setVisibility(View.VISIBLE);
        }

        //set listener on listen icon
        holder.listen.setOnClickListener(new MostImportantWordAdapter.SpeakClickListener(MostImportantWordAdapter.this, position));



        final MostImportantWordAdapter.ViewHolder finalHolder = holder;
        holder.favouriteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The counter is read with a default of 0, incremented and saved before use. For
                // example, a stored 0 gives 1, which is saved and written to both the database and
                // the entry. Values stay above 0, apart from the 0 that means not a favourite.
                favouriteId = settings.preferences.getInt("MostimportantFavId", 0);
                ++favouriteId;
                StringHelper.savePrefInt(settings.preferences, "MostimportantFavId", favouriteId);
                database.setGreFavourite(words.get(position).id, favouriteId);
                // The in-memory update lets the next getView for this position show the remove
                // icon without querying the database.
                words.get(position).favourite = favouriteId;

                finalHolder.favouriteIv.setVisibility(View.GONE);
                finalHolder.removeIv.setVisibility(View.VISIBLE);

                // Anchored on the remove icon, which has just been made visible.
                final Snackbar snackbar = Snackbar.make(finalHolder.removeIv, "", Snackbar.LENGTH_SHORT);

                //inflate view
                View custom_view = inflater.inflate(R.layout.custom_toast_snackbar_exit, null);

                TextView text_view = custom_view.findViewById(R.id.text_view);
                text_view.setText(words.get(position).word+" "+inflater.getContext().getResources().getString(R.string.favorite_added));

                Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
                snackbarLayout.setPadding(0,0,0,0);
                snackbarLayout.addView(custom_view, 0);
                snackbar.show();
            }

        });

        finalHolder.removeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the favourite in the database and in memory. The preferences counter is
                // left as it is, so the next add continues from its last value.
                database.clearGreFavourite(words.get(position).id);
                words.get(position).favourite = 0;
                finalHolder.removeIv.setVisibility(View.GONE);
                finalHolder.favouriteIv.setVisibility(View.VISIBLE);
                final Snackbar snackbar = Snackbar.make(finalHolder.removeIv, "", Snackbar.LENGTH_SHORT);

                //inflate view
                View custom_view = inflater.inflate(R.layout.custom_toast_snackbar_exit, null);

                TextView text_view = custom_view.findViewById(R.id.text_view);
                text_view.setText(words.get(position).word+" "+inflater.getContext().getResources().getString(R.string.favorite_removed));

                Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
                snackbarLayout.setPadding(0,0,0,0);
                snackbarLayout.addView(custom_view, 0);
                snackbar.show();
            }
        });
        return view;
    }

    /**
     * Caches a row's child views so that binding a recycled row does not repeat the findViewById
     * calls.
     */
    public static class ViewHolder {
        public TextView wordView, meaningView1, usageView1, meaningView2, usageView2, meaningView3, usageView3;
        public ImageView listen, favouriteIv, removeIv;
    }

    /**
     * wordId holds the list position passed in from getView, not a database id. The word is looked
     * up from it only when the engine is ready.
     */
    private static class SpeakClickListener implements View.OnClickListener {
        private final MostImportantWordAdapter adapter;
        private final int wordId;

        public SpeakClickListener(MostImportantWordAdapter adapter, int wordId) {
            this.adapter = adapter;
            this.wordId = wordId;
        }

        @Override
        public void onClick(View view) {
            // Every tap shuts down the last engine, then creates a new one in the shared adapter
            // field. Speech waits for the asynchronous onInit.
            if (adapter.tts != null) adapter.tts.shutdown();
            // The engine is created with the context held by the adapter's inflater.
            adapter.tts = new TextToSpeech(adapter.inflater.getContext(),new SpeakInitListener(this));
        }

        private static class SpeakInitListener implements TextToSpeech.OnInitListener {
            private final SpeakClickListener clickListener;

            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    clickListener.adapter.tts.setLanguage(Locale.US);
                    clickListener.adapter.tts.setSpeechRate(0.8f);
                    // The word is read from the adapter's list at init time by position, so it is
                    // whatever entry sits at that position when the engine is ready.
                    clickListener.adapter.tts.speak(clickListener.adapter.words.get(clickListener.wordId).word, TextToSpeech.QUEUE_FLUSH, null);

                } else {
                    // Any init status other than SUCCESS only shows this toast, and nothing is
                    // spoken.
                    Toast.makeText(clickListener.adapter.inflater.getContext(),"Language is not available on your device",Toast.LENGTH_SHORT).show();
                }
            }

            public SpeakInitListener(SpeakClickListener speakClickListener) {
                this.clickListener = speakClickListener;
            }
        }
    }
}

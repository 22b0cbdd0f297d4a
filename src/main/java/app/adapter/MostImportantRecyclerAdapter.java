/*
 * A RecyclerView adapter that lists words, each row showing the word, up to three meaning and
 * usage pairs, a listen icon and a remove icon. onCreateViewHolder inflates a row, and the
 * holder's constructor looks up the views, opens the shared WordDao and wires both click handlers
 * once per holder. bindTo later fills the views for whichever entry the holder shows. Tapping
 * remove clears the entry in the database, removes it from items and notifies the RecyclerView.
 * All holders share the adapter's database and tts fields.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrovo.vocabularybuilder.R;

import app.data.WordDao;
import app.model.WordEntry;

import java.util.ArrayList;
import java.util.Locale;

public class MostImportantRecyclerAdapter extends RecyclerView.Adapter<MostImportantRecyclerAdapter.MostImportantRecyclerViewHolder> {
    /**
     * The same list object the caller passed in, so removals made by the remove icon also shrink
     * the caller's list.
     */
    public final ArrayList<WordEntry> items;
    public WordDao database;
    /**
     * One engine shared by every row, replaced on each listen tap.
     */
    public TextToSpeech tts;

    public Activity activity;

    public MostImportantRecyclerAdapter(Activity activity, ArrayList<WordEntry> mWords) {
        this.items = mWords;
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(MostImportantRecyclerAdapter.MostImportantRecyclerViewHolder holder, int position) {
        final WordEntry item = items.get(position);
        holder.bindTo(item);
    }

    @Override
    public MostImportantRecyclerAdapter.MostImportantRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because the RecyclerView attaches row views itself.
        return new MostImportantRecyclerViewHolder(LayoutInflater.from(activity).inflate(R.layout.custom_layout_most_important_word_details, viewGroup,  false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class MostImportantRecyclerViewHolder extends RecyclerView.ViewHolder {

        public TextView wordView, meaning1View, usage1View, meaning2View, usage2View, meaning3View, usage3View;
        public ImageView listenIcon, favouriteIcon, removeIcon;

        public MostImportantRecyclerViewHolder(final View itemView) {
            super(itemView);

            activity.getSharedPreferences("filename",Context.MODE_PRIVATE);
            // Every new holder assigns the same adapter field and calls openDatabase again.
            database = WordDao.getInstance(activity);
            database.openDatabase();

            wordView = itemView.findViewById(R.id.word_tv);
            meaning1View = itemView.findViewById(R.id.meaning_1);
            usage1View = itemView.findViewById(R.id.usage_1);
            meaning2View = itemView.findViewById(R.id.meaning_2);
            usage2View = itemView.findViewById(R.id.usage_2);
            meaning3View = itemView.findViewById(R.id.mmeaning_3);
            usage3View = itemView.findViewById(R.id.usage_3);

            listenIcon = itemView.findViewById(R.id.word_listen_icon);
            favouriteIcon =  itemView.findViewById(R.id.word_favourite_iv);
            removeIcon =  itemView.findViewById(R.id.word_favourite_remove);

            // Icon visibility is fixed here and never changed by bindTo, so every row shows only
            // the remove icon.
            favouriteIcon.setVisibility(View.GONE);
            removeIcon.setVisibility(View.VISIBLE);

            removeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The position is read once: after notifyItemRemoved the holder has none.
                    int position = getAdapterPosition();

                    //delete from favourite
                    getAdapter().database.clearGreFavourite(getAdapter().items.get(position).id);

                    //remove from view
                    getAdapter().items.remove(position);

                    getAdapter().notifyItemRemoved(position);
                    // Rows after the removed one have moved up by one, so they are rebound. For
                    // example, with 5 items, a tap at position 1 leaves 4, and the range starts at
                    // 1 with a count of 3, covering the new positions 1 to 3.
                    getAdapter().notifyItemRangeChanged(position, items.size() - position);
                }
            });

            listenIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Every tap shuts down the last engine, then creates a new one in the shared
                    // tts field. Speech waits for the asynchronous onInit. The word is taken now,
                    // so removing the row before then changes nothing.
                    final String word = getAdapter().items.get(getAdapterPosition()).word;
                    if (tts != null) tts.shutdown();
                    tts = new TextToSpeech(activity,new TextToSpeech.OnInitListener() {
                        @Override
                        public void onInit(int status) {
                            if (status == TextToSpeech.SUCCESS) {
                                tts.setLanguage(Locale.US);
                                tts.setSpeechRate(0.8f);
                                tts.speak(word, TextToSpeech.QUEUE_FLUSH, null);

                            } else {
                                Toast.makeText(activity,"Language is not available on your device",Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            });
        }

        /**
         * Returns the enclosing adapter instance, the same object the handlers could reach through
         * the implicit outer reference.
         */
        private MostImportantRecyclerAdapter getAdapter() {
            return MostImportantRecyclerAdapter.this;
        }

        /**
         * Called from onBindViewHolder for each row. Every field that is null hides its view, and
         * any other value shows and sets it. A recycled holder is always reset this way, so it
         * never keeps text from its previous row.
         */
        void bindTo(final WordEntry words){
            if (words.word != null) {
                wordView.setVisibility(View.VISIBLE);
                wordView.setText(words.word);
            }else{
                wordView.setVisibility(View.GONE);
            }

            if (words.meaning1 != null) {
                meaning1View.setVisibility(View.VISIBLE);
                meaning1View.setText(words.meaning1);
            }else{
                meaning1View.setVisibility(View.GONE);
            }

            if (words.usage1 != null) {
                usage1View.setVisibility(View.VISIBLE);
                usage1View.setText(words.usage1);
            }else{
                usage1View.setVisibility(View.GONE);
            }

            if (words.meaning2 != null) {
                meaning2View.setVisibility(View.VISIBLE);
                meaning2View.setText(words.meaning2);
            }else{
                meaning2View.setVisibility(View.GONE);
            }

            if (words.usage2 != null) {
                usage2View.setVisibility(View.VISIBLE);
                usage2View.setText(words.usage2);
            }else{
                usage2View.setVisibility(View.GONE);
            }

            if (words.meaning3 != null) {
                meaning3View.setVisibility(View.VISIBLE);
                meaning3View.setText(words.meaning3);
            }else{
                meaning3View.setVisibility(View.GONE);
            }

            if (words.usage3 != null) {
                usage3View.setVisibility(View.VISIBLE);
                usage3View.setText(words.usage3);
            }else{
                usage3View.setVisibility(View.GONE);
            }

            // The row's database id is boxed as a Long and stored as the view's tag, so code
            // holding only the view can recover which entry it shows.
            itemView.setTag(Long.valueOf(words.id));
        }
    }
}

/*
 * Drives a RecyclerView of WordEntry rows. onCreateViewHolder inflates the row into a
 * WordViewHolder, whose constructor finds the views and also fetches and opens the WordDao
 * instance into the adapter's db field. onBindViewHolder fills the texts, attaches an
 * IeltsWordClickListener for the entry, and tags the row with the entry id. Because the holder is
 * an inner class, every holder shares the adapter's activity, and the click handlers start the
 * details screen from it.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrovo.vocabularybuilder.R;

import java.util.ArrayList;

import app.data.WordDao;
import app.model.WordEntry;

/**
 * Same row layout and mapping as IeltsWordListAdapter: the entry's word, part of speech and
 * meaning fill the word, type and meaning views.
 */
public class IeltsWordRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used both as the context for inflation and, through getAdapterActivity, as the context that
     * starts the details screen.
     */
    public Activity activity;
    public WordDao db;
    /**
     * The reference is final, but the list is not copied, so changes made by the caller show on
     * the next bind.
     */
    public final ArrayList<WordEntry> words;

    /**
     * Both arguments are stored as given. words must be non-null for getItemCount.
     */
    public IeltsWordRecyclerAdapter(Activity activity, ArrayList<WordEntry> words) {
        this.words = words;
        this.activity = activity;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets a WordViewHolder, which is what makes the cast in onBindViewHolder
        // hold.
        return new WordViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.custom_layout_ils_word_list, parent, false));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        WordViewHolder holder = (WordViewHolder) viewHolder;
        WordEntry entry = this.words.get(i);
        holder.wordTv.setText(entry.word);
        holder.typeTv.setText(entry.partOfSpeech);
        holder.meaningTv.setText(entry.meaning);
        // The listener captures the bound entry, not the position, so a tap opens the entry shown
        // at bind time even if the list shifts later.
        holder.exampleCard.setOnClickListener(new IeltsWordClickListener(holder, entry));
        // The int id is widened and boxed as a Long, so anything reading this tag must cast to
        // Long, not Integer.
        holder.itemView.setTag(Long.valueOf(entry.id));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.words.size();
    }

    /**
     * An inner class, so each holder keeps a reference to its adapter and reads its activity when
     * needed.
     */
    public class WordViewHolder extends RecyclerView.ViewHolder {
        public CardView exampleCard;
        public TextView meaningTv;
        public TextView typeTv;
        public TextView wordTv;

        /**
         * Runs once per created holder, not once per bind, so the lookups and the database fetch
         * happen only when RecyclerView needs a new holder.
         */
        public WordViewHolder(View view) {
            super(view);
            activity.getSharedPreferences("filename", Context.MODE_PRIVATE);
            // Writes the outer adapter's db field, so each new holder overwrites the same field.
            db = WordDao.getInstance(activity);
            db.openDatabase();
            this.wordTv = view.findViewById(R.id.word_tv);
            this.typeTv = view.findViewById(R.id.type_tv);
            this.meaningTv = view.findViewById(R.id.meaning);
            this.exampleCard = view.findViewById(R.id.example_card_view);
        }

        // the activity of the adapter that created this holder
        public Activity getAdapterActivity() {
            return activity;
        }
    }
}

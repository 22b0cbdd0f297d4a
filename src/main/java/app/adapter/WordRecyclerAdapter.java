/*
 * Feeds a RecyclerView with word cards that show the word, its part of speech and its meaning.
 * onCreateViewHolder inflates a card, and the ViewHolder constructor looks up its child views
 * once. onBindViewHolder fills those views from the word at the position and attaches a
 * WordClickListener that opens the details screen. Each new holder also stores the WordDao
 * singleton in db and opens its database.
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

public class WordRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public WordDao db;

    public final ArrayList<WordEntry> words;
    public Activity activity;

    public WordRecyclerAdapter(Activity activity, ArrayList<WordEntry> words) {
        this.words = words;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the card's layout params resolve against the
        // RecyclerView, which then adds the view itself.
        View v = LayoutInflater.from(activity).inflate(R.layout.custom_layout_ils_word_list, parent, false);
        return new ViewHolder(v);
    }

    /**
     * Declared as an inner class so it can reach the adapter's activity and db fields.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        // Owning adapter, used by WordClickListener to reach the activity
        public final WordRecyclerAdapter adapter = WordRecyclerAdapter.this;

        public TextView wordView;
        public TextView typeView;
        public TextView meaningView;
        public CardView cardView;

        public ViewHolder(View view) {
            super(view);

            activity.getSharedPreferences("filename", Context.MODE_PRIVATE);
            db = WordDao.getInstance(activity);
            db.openDatabase();

            wordView = view.findViewById(R.id.word_tv);
            typeView = view.findViewById(R.id.type_tv);
            meaningView = view.findViewById(R.id.meaning);
            cardView = view.findViewById(R.id.example_card_view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever creates this ViewHolder type.
        ViewHolder holder = (ViewHolder) viewHolder;
        final WordEntry word = words.get(position);
        holder.wordView.setText(word.word);
        holder.typeView.setText(word.partOfSpeech);
        holder.meaningView.setText(word.meaning);
        // A fresh listener on each bind means a reused holder opens the word it is now bound to.
        holder.cardView.setOnClickListener(new WordClickListener(holder, word));
        // Tags the item view with the word's id as a Long, so code holding only the view can tell
        // which word it shows.
        holder.itemView.setTag(Long.valueOf(word.id));
    }

    @Override
    public int getItemCount() {
        return words.size();
    }

}

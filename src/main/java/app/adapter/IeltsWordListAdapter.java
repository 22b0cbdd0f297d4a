/*
 * Feeds a ListView with WordEntry rows. getView inflates a row or reuses one through
 * WordListViewHolder, fills its three texts from the entry at that position, and sets a tap
 * handler that opens IeltsWordsDetailsActivity. The list is kept by reference, and both binding
 * and tapping read it at the moment they run. Each getView call also fetches the WordDao instance
 * into db and calls openDatabase on it before the row is built.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.dalrovo.vocabularybuilder.R;
import com.dalrovo.vocabularybuilder.activity.IeltsWordsDetailsActivity;

import java.util.List;

import app.data.WordDao;
import app.model.WordEntry;

/**
 * A list of entries whose rows show each entry's word, part of speech and meaning.
 */
public class IeltsWordListAdapter extends BaseAdapter {
    public WordDao db;
    public LayoutInflater inflater;
    /**
     * Must not be null, because getCount calls size() on it directly.
     */
    public List<WordEntry> words = null;

    /**
     * Only the inflater is built from the context. The context is later read back from it to start
     * the details screen.
     */
    public IeltsWordListAdapter(Context context, List<WordEntry> words) {
        this.words = words;
        this.inflater = LayoutInflater.from(context);
    }

    @Override // android.widget.Adapter
    public int getCount() {
        return this.words.size();
    }

    @Override // android.widget.Adapter
    public Object getItem(int position) {
        // Returns the WordEntry itself, which callers cast back, as AllWordsTest does when it
        // reads the shown words.
        return this.words.get(position);
    }

    @Override // android.widget.Adapter
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list changes.
        return position;
    }

    /**
     * Stored on each row as its tag. It holds the row's text views and the card that takes taps.
     */
    public static class WordListViewHolder {
        public CardView exampleCard;
        public TextView meaningTv;
        public TextView typeTv;
        public TextView wordTv;

        public WordListViewHolder() {
        }
    }

    @Override // android.widget.Adapter
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Filled by one of the two branches below before any binding happens.
        WordListViewHolder holder;
        this.inflater.getContext().getSharedPreferences("filename", Context.MODE_PRIVATE);
        this.db = WordDao.getInstance(this.inflater.getContext());
        this.db.openDatabase();
        // A recycled row must come from this adapter, since its tag is cast to WordListViewHolder.
        if (convertView == null) {
            // Each new row gets a fresh holder, so the lookups below run once per inflated row,
            // not once per bind.
            convertView = this.inflater.inflate(R.layout.custom_layout_ils_word_list, null);
            holder = new WordListViewHolder();
            holder.wordTv = convertView.findViewById(R.id.word_tv);
            holder.typeTv = convertView.findViewById(R.id.type_tv);
            holder.meaningTv = convertView.findViewById(R.id.meaning);
            holder.exampleCard = convertView.findViewById(R.id.example_card_view);
            convertView.setTag(holder);
        } else {
            holder = (WordListViewHolder) convertView.getTag();
        }
        // All three texts are set on every bind, so a reused row never keeps text from its earlier
        // entry.
        holder.wordTv.setText(this.words.get(position).word);
        holder.typeTv.setText(this.words.get(position).partOfSpeech);
        holder.meaningTv.setText(this.words.get(position).meaning);
        // The listener is set again on every call because recycled rows would otherwise keep the
        // previous row's handler. It captures the position and reads the list when tapped.
        holder.exampleCard.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                int id = words.get(position).id;
                String word = words.get(position).word;
                Intent i = new Intent(inflater.getContext(), IeltsWordsDetailsActivity.class);
                i.putExtra("id", id);
                i.putExtra("word", word);
                inflater.getContext().startActivity(i);
            }
        });
        return convertView;
    }
}

/*
 * Shows words in a list, each row giving the word, its part of speech and its meaning. A row is
 * inflated only when no recycled view is offered, and its child views are cached in a ViewHolder
 * tag. Tapping a row's card opens the word details screen with that word's id and text. Each
 * getView call also gets the WordDao singleton into db and opens its database.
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
import com.dalrovo.vocabularybuilder.activity.EssentialWordDetailsActivity;

import java.util.List;

import app.data.WordDao;
import app.model.WordEntry;

public class WordListAdapter extends BaseAdapter {
    public WordDao db;

    public List<WordEntry> words = null;
    public LayoutInflater inflater;

    /**
     * Caches a row's child views so a recycled row skips the lookups.
     */
    public static class ViewHolder {
        public TextView wordView;
        public TextView typeView;
        public TextView meaningView;
        public CardView cardView;
    }

    public WordListAdapter(Context context, List<WordEntry> words) {
        this.words = words;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return words.size();
    }

    @Override
    public Object getItem(int position) {
        return words.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        inflater.getContext().getSharedPreferences("filename", Context.MODE_PRIVATE);
        db = WordDao.getInstance(inflater.getContext());
        db.openDatabase();

        ViewHolder holder = null;
        if (convertView == null) {
            // With a null parent, the layout root's params are not resolved against the list view.
            convertView = inflater.inflate(R.layout.custom_layout_ils_word_list, null);
            holder = new ViewHolder();
            holder.wordView = convertView.findViewById(R.id.word_tv);
            holder.typeView = convertView.findViewById(R.id.type_tv);
            holder.meaningView = convertView.findViewById(R.id.meaning);
            holder.cardView = convertView.findViewById(R.id.example_card_view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.wordView.setText(words.get(position).word);
        holder.typeView.setText(words.get(position).partOfSpeech);
        holder.meaningView.setText(words.get(position).meaning);
        // A new listener replaces the one from the row's earlier position on every bind, so a
        // recycled card opens the word it now shows.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The list is read at click time, so if the list changed after binding, the click
                // opens whatever entry is now at this position.
                int id = words.get(position).id;
                String word = words.get(position).word;
                Intent i = new Intent(inflater.getContext(), EssentialWordDetailsActivity.class);
                i.putExtra("id", id);
                i.putExtra("word", word);
                inflater.getContext().startActivity(i);
            }
        });
        return convertView;
    }

}

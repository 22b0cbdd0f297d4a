/*
 * Opens the word details screen for one word when its card is clicked, passing the word's id and
 * text. It reaches the activity to start from through the holder's owning WordRecyclerAdapter.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.dalrovo.vocabularybuilder.activity.EssentialWordDetailsActivity;

import app.model.WordEntry;

public class WordClickListener implements View.OnClickListener {

    public final WordRecyclerAdapter.ViewHolder holder;

    public final WordEntry word;

    public WordClickListener(WordRecyclerAdapter.ViewHolder holder, WordEntry word) {
        this.holder = holder;
        this.word = word;
    }

    @Override
    public void onClick(View v) {
        int id = word.id;
        // This local shadows the field, so the field is read through this.
        String word = this.word.word;
        Intent i = new Intent(holder.adapter.activity, EssentialWordDetailsActivity.class);
        i.putExtra("id", id);
        i.putExtra("word", word);
        holder.adapter.activity.startActivity(i);
    }
}

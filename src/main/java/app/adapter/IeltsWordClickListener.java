/*
 * Handles a tap on one bound row of IeltsWordRecyclerAdapter. It keeps the holder and the entry it
 * was built with, and on a click starts the details screen from the holder's adapter activity.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.dalrovo.vocabularybuilder.activity.IeltsWordsDetailsActivity;

import app.model.WordEntry;

/**
 * Opens the details screen with the entry's id and its word under "word", the same extras as
 * IeltsWordListAdapter's row click.
 */
public class IeltsWordClickListener implements View.OnClickListener {
    /**
     * Used only to reach the adapter's activity when a click arrives.
     */
    public final IeltsWordRecyclerAdapter.WordViewHolder holder;
    /**
     * Fixed at bind time, so the extras describe the entry the row showed when it was bound.
     */
    public final WordEntry word;

    public IeltsWordClickListener(IeltsWordRecyclerAdapter.WordViewHolder holder, WordEntry word) {
        this.holder = holder;
        this.word = word;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        int id = this.word.id;
        String word = this.word.word;
        // The adapter's activity is read on each click, not stored here.
        Intent i = new Intent(this.holder.getAdapterActivity(), IeltsWordsDetailsActivity.class);
        i.putExtra("id", id);
        i.putExtra("word", word);
        this.holder.getAdapterActivity().startActivity(i);
    }
}

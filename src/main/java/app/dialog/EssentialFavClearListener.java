/*
 * Clears all favourites when clicked by setting fav to '0' on every row of essentail_words. It
 * then reloads the favourites into the activity and gives the activity's RecyclerView a new
 * WordRecyclerAdapter over them. The activity's public fields are replaced directly, and the
 * dialog is closed last.
 */
package app.dialog;

import android.app.AlertDialog;
import android.view.View;

import com.dalrovo.vocabularybuilder.activity.EssentialFavActivity;

import app.adapter.WordRecyclerAdapter;

public class EssentialFavClearListener implements View.OnClickListener {

    public final EssentialFavActivity activity;
    public final AlertDialog dialog;

    public EssentialFavClearListener(EssentialFavActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.wordDatabase.database.execSQL("UPDATE essentail_words set fav = '0'");
        activity.favoriteWords = activity.wordDatabase.getFavouriteEssentialWords();
        activity.adapter = new WordRecyclerAdapter(activity, activity.favoriteWords);
        activity.recyclerView.setAdapter(activity.adapter);
        activity.adapter.notifyDataSetChanged();
        activity.recyclerView.setAdapter(activity.adapter);
        dialog.dismiss();
    }

}

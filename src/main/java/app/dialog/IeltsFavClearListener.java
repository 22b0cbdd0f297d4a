/*
 * Clears all favourites when clicked by setting fav to '0' on every row of ielts_words. It then
 * reloads the favourites into the activity and gives its favouriteList a new
 * IeltsWordRecyclerAdapter over them. The activity's public fields are replaced directly, and the
 * dialog is closed last.
 */
package app.dialog;

import android.app.AlertDialog;
import android.view.View;

import com.dalrovo.vocabularybuilder.activity.IeltsFavActivity;

import app.adapter.IeltsWordRecyclerAdapter;

public class IeltsFavClearListener implements View.OnClickListener {

    public final IeltsFavActivity activity;
    public final AlertDialog dialog;

    public IeltsFavClearListener(IeltsFavActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.wordDatabase.database.execSQL("UPDATE ielts_words set fav = '0'");
        activity.favourites = activity.wordDatabase.getFavouriteIeltsWords();
        activity.favouriteAdapter = new IeltsWordRecyclerAdapter(activity, activity.favourites);
        activity.favouriteList.setAdapter(activity.favouriteAdapter);
        activity.favouriteAdapter.notifyDataSetChanged();
        activity.favouriteList.setAdapter(activity.favouriteAdapter);
        dialog.dismiss();
    }

}

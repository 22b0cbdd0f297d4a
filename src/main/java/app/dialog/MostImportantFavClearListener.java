/*
 * Clears all favourites when clicked by setting fav to '0' on every row of gredailywords. It then
 * reloads them through getFavouriteGreWords and gives the activity's favoritesList a new
 * MostImportantRecyclerAdapter over them. The activity's public fields are replaced directly, and
 * the dialog is closed last.
 */
package app.dialog;

import android.app.AlertDialog;
import android.view.View;

import com.dalrovo.vocabularybuilder.activity.MostimportantFavActivity;

import app.adapter.MostImportantRecyclerAdapter;

public class MostImportantFavClearListener implements View.OnClickListener {

    public final MostimportantFavActivity activity;
    public final AlertDialog dialog;

    public MostImportantFavClearListener(MostimportantFavActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.database.database.execSQL("UPDATE gredailywords set fav = '0'");
        activity.favorites = activity.database.getFavouriteGreWords();
        activity.favoritesAdapter = new MostImportantRecyclerAdapter(activity, activity.favorites);
        activity.favoritesList.setAdapter(activity.favoritesAdapter);
        activity.favoritesAdapter.notifyDataSetChanged();
        activity.favoritesList.setAdapter(activity.favoritesAdapter);
        dialog.dismiss();
    }

}

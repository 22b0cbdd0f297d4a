/*
 * Shows the favourites returned by getFavouriteGreWords in a vertical RecyclerView. A swipe in
 * either direction removes one entry from the database and the list, and the clear icon opens a
 * confirmation dialog whose buttons are handled by MostImportantFavDismissListener and
 * MostImportantFavClearListener. The adapter is attached only when there is at least one
 * favourite.
 */
package com.dalrovo.vocabularybuilder.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.dalrovo.vocabularybuilder.R;

import app.adapter.MostImportantRecyclerAdapter;
import app.data.WordDao;
import app.dialog.MostImportantFavClearListener;
import app.dialog.MostImportantFavDismissListener;
import app.model.WordEntry;

import java.util.ArrayList;

public class MostimportantFavActivity extends AppCompatActivity {

    public static final int defaultPosition;
    public ArrayList<WordEntry> favorites;
    public ImageView backButton;
    public ImageView clearButton;
    public WordDao database;
    public RecyclerView favoritesList;
    public MostImportantRecyclerAdapter favoritesAdapter;
    public TextView titleView;

    static {
        defaultPosition = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The night mode is applied before super.onCreate so the first layout inflation uses it.
        if (getSharedPreferences("filename", Context.MODE_PRIVATE).getBoolean("night_mode", false))
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        else
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mostimportant_fav);
        this.database = WordDao.getInstance(this);
        this.database.openDatabase();
        this.favoritesList = (RecyclerView) findViewById(R.id.list_view);
        this.backButton = (ImageView) findViewById(R.id.back_arrow);
        this.clearButton = (ImageView) findViewById(R.id.clear_btn);
        this.titleView = (TextView) findViewById(R.id.search_bar);
        this.titleView.setText(getResources().getString(R.string.favorite));
        // 1 is LinearLayoutManager.VERTICAL, and false keeps the normal top-to-bottom order.
        this.favoritesList.setLayoutManager(new LinearLayoutManager(this, 1, false));
        this.favorites = this.database.getFavouriteGreWords();
        // A null or empty result attaches no adapter, so the list stays blank and favoritesAdapter
        // stays null.
        if (!(this.favorites == null || this.favorites.size() == 0)) {
            this.favoritesAdapter = new MostImportantRecyclerAdapter(this, this.favorites);
            this.favoritesList.setAdapter(this.favoritesAdapter);
        }
        // swiping an item to either side removes it from the favourites
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            // Returning false refuses moves; the drag flags are 0, so only swipes are handled.
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                // The cast requires each item view's tag to hold a Long, which is passed to
                // clearGreFavourite.
                MostimportantFavActivity.this.database.clearGreFavourite((Long) viewHolder.itemView.getTag());
                // Removes the entry at the swiped row's position and notifies that position so the
                // row animates out.
                MostimportantFavActivity.this.favorites.remove(viewHolder.getAdapterPosition());
                MostimportantFavActivity.this.favoritesAdapter.notifyItemRemoved(viewHolder.getAdapterPosition());
            }
        }).attachToRecyclerView(this.favoritesList);
        this.clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MostimportantFavActivity activity = MostimportantFavActivity.this;
                // Builds the dialog from history_fav_del_dialog, with its prompt text replaced by
                // the clear_favorite string.
                AlertDialog dialog = new AlertDialog.Builder(activity).create();
                View view = LayoutInflater.from(activity).inflate(R.layout.history_fav_del_dialog, null);
                ((TextView) view.findViewById(R.id.all_delete_tv)).setText(activity.getResources().getString(R.string.clear_favorite));
                TextView cancel = (TextView) view.findViewById(R.id.cancel_tv);
                TextView clear = (TextView) view.findViewById(R.id.clear_tv);
                // Both listeners receive this activity and the dialog.
                cancel.setOnClickListener(new MostImportantFavDismissListener(activity, dialog));
                clear.setOnClickListener(new MostImportantFavClearListener(activity, dialog));
                dialog.setView(view);
                dialog.show();
            }
        });
        // The on-screen back icon behaves like the system back button.
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MostimportantFavActivity.this.onBackPressed();
            }
        });
    }
}

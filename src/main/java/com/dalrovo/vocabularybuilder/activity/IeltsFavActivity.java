/*
 * Lists the favourite IELTS words. onCreate opens the shared WordDao, loads the favourites into an
 * ArrayList, and binds that list to the RecyclerView through IeltsWordRecyclerAdapter only when it
 * is non-empty. A swipe in either direction clears one favourite in the database and removes it
 * from the same list the adapter shows, so the list and the adapter's data must be the same
 * object. The clear button opens a confirmation dialog whose two buttons are handled by
 * IeltsFavDismissListener and IeltsFavClearListener, each given this activity and the dialog.
 */
package com.dalrovo.vocabularybuilder.activity;

import android.app.AlertDialog;
import android.content.SharedPreferences;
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

import app.dialog.IeltsFavClearListener;
import app.dialog.IeltsFavDismissListener;
import app.adapter.IeltsWordRecyclerAdapter;
import app.data.WordDao;
import app.model.WordEntry;

import java.util.ArrayList;

public class IeltsFavActivity extends AppCompatActivity {
    public static final int defaultPosition = 0;
    public WordDao wordDatabase;
    public ArrayList<WordEntry> favourites;
    public RecyclerView favouriteList;
    public TextView searchBarView;
    public ImageView clearButton, backArrow;
    public IeltsWordRecyclerAdapter favouriteAdapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Night mode comes from night_mode in the "filename" preferences, defaults to off, and is
        // set before super.onCreate.
        SharedPreferences prefs = getSharedPreferences("filename", MODE_PRIVATE);
        if (prefs.getBoolean("night_mode", false)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ielts_fav);

        wordDatabase = WordDao.getInstance(this);
        // The database is opened before getFavouriteIeltsWords is called below.
        wordDatabase.openDatabase();

        favouriteList = findViewById(R.id.list_view);
        backArrow = findViewById(R.id.back_arrow);
        clearButton = findViewById(R.id.clear_btn);
        searchBarView = findViewById(R.id.search_bar);
        searchBarView.setText(getResources().getString(R.string.favorite));
        // Orientation 1 is LinearLayoutManager.VERTICAL, and false keeps the first item at the
        // top.
        favouriteList.setLayoutManager(new LinearLayoutManager(this, 1, false));
        favourites = wordDatabase.getFavouriteIeltsWords();

        // A null or empty result leaves the RecyclerView without an adapter and favouriteAdapter
        // null. With no rows, no swipe can fire.
        if (favourites != null && favourites.size() != 0) {
            favouriteAdapter = new IeltsWordRecyclerAdapter(this, favourites);
            favouriteList.setAdapter(favouriteAdapter);
        }

        // no drag, swipe left or right to remove
        ItemTouchHelper helper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0,
                ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // Returning false rejects every move; the callback also passes 0 as its drag
                // directions.
                return false;
            }
            @Override
            public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
                // The cast requires the adapter to tag each item view with a Long, and that Long
                // is passed to clearIeltsFavourite. Any other tag type throws ClassCastException.
                wordDatabase.clearIeltsFavourite((Long) holder.itemView.getTag());
                // The row leaves the backing list before the adapter is notified, and both calls
                // use the same position. For example, swiping the third row removes index 2 from
                // favourites, then reports index 2 as removed.
                favourites.remove(holder.getAdapterPosition());
                favouriteAdapter.notifyItemRemoved(holder.getAdapterPosition());
            }
        });
        helper.attachToRecyclerView(favouriteList);

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is created first so that both button listeners can be handed the
                // dialog they act on.
                AlertDialog alertDialog = new AlertDialog.Builder(IeltsFavActivity.this).create();
                LayoutInflater li = LayoutInflater.from(IeltsFavActivity.this);
                // The layout is inflated with a null parent and becomes the dialog's content
                // through setView.
                View promptsView = li.inflate(R.layout.history_fav_del_dialog, null);
                TextView all_delete_tv = promptsView.findViewById(R.id.all_delete_tv);
                all_delete_tv.setText(getResources().getString(R.string.clear_favorite));
                TextView cancel_tv = promptsView.findViewById(R.id.cancel_tv);
                TextView clear_tv = promptsView.findViewById(R.id.clear_tv);
                cancel_tv.setOnClickListener(new IeltsFavDismissListener(IeltsFavActivity.this,alertDialog));
                clear_tv.setOnClickListener(new IeltsFavClearListener(IeltsFavActivity.this,alertDialog));
                alertDialog.setView(promptsView);
                alertDialog.show();

            }
        });

        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }
}

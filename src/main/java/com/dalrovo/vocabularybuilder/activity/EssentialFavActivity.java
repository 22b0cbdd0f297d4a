/*
 * Lists the favourite essential words in a RecyclerView and lets the user remove them one at a
 * time by swiping or all at once through a confirmation dialog. onCreate loads the favourites
 * through WordDao. A swipe clears the favourite flag in the database, then drops the row from
 * favoriteWords and tells the adapter, keeping list and screen in step. The clear button inflates
 * a dialog whose cancel and confirm buttons are handled by EssentialFavDismissListener and
 * EssentialFavClearListener, each given this activity and the dialog.
 */
package com.dalrovo.vocabularybuilder.activity;

import android.app.AlertDialog;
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

import app.adapter.WordRecyclerAdapter;
import app.data.WordDao;
import app.dialog.EssentialFavClearListener;
import app.dialog.EssentialFavDismissListener;
import app.model.PrefsManager;
import app.model.WordEntry;

import java.util.ArrayList;

public class EssentialFavActivity extends AppCompatActivity {

    public ImageView backButton;
    public ImageView clearButton;
    public static final int defaultPosition=0;
    public RecyclerView recyclerView;
    public WordDao wordDatabase;
    public WordRecyclerAdapter adapter;
    /**
     * Backing list shared with the adapter; swipe removal edits it in place, so the adapter must
     * be built on this same list.
     */
    public ArrayList<WordEntry> favoriteWords;
    public TextView titleText;
    public PrefsManager settingsHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        settingsHelper = new PrefsManager(this);
        if (settingsHelper.isNightMode()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_essential_fav);

        wordDatabase = WordDao.getInstance(this);
        wordDatabase.openDatabase();

        recyclerView=findViewById(R.id.list_view);
        backButton=findViewById(R.id.back_arrow);

        clearButton=findViewById(R.id.clear_btn);
        titleText=findViewById(R.id.search_bar);


        titleText.setText(getResources().getString(R.string.favorite));

        // Vertical list (LinearLayoutManager.VERTICAL is 1), not reversed.
        LinearLayoutManager layoutManager= new LinearLayoutManager(this, 1,false);
        recyclerView.setLayoutManager(layoutManager);



        favoriteWords = wordDatabase.getFavouriteEssentialWords();
        // The adapter is attached only when there is at least one favourite; with none the view
        // has no adapter and no rows to swipe.
        if (favoriteWords != null){
            if (favoriteWords.size() != 0) {

                adapter = new WordRecyclerAdapter(this, favoriteWords);
                recyclerView.setAdapter(adapter);
            }
        }



        // Drag flags of 0 turn off reordering, and the swipe flags allow removal in either
        // horizontal direction.
        ItemTouchHelper.SimpleCallback simpleCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                // The row's tag is read as a Long id, so each item view must be tagged with a
                // Long; the database is updated before the in-memory list.
                wordDatabase.clearEssentialFavourite((Long)viewHolder.itemView.getTag());


                favoriteWords.remove(viewHolder.getAdapterPosition());

                adapter.notifyItemRemoved(viewHolder.getAdapterPosition());
            }
        };


        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);


        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is created before its content view so this same instance can be
                // handed to both button listeners.
                final AlertDialog myQuittingDialogBox = new AlertDialog.Builder(EssentialFavActivity.this).create();
                View view = LayoutInflater.from(EssentialFavActivity.this).inflate(R.layout.history_fav_del_dialog, null);
                TextView allDeleteTitle=view.findViewById(R.id.all_delete_tv);
                allDeleteTitle.setText(getResources().getString(R.string.clear_favorite));


                TextView cancelBtn = view.findViewById(R.id.cancel_tv);
                TextView yesBtn = view.findViewById(R.id.clear_tv);


                cancelBtn.setOnClickListener(new EssentialFavDismissListener(EssentialFavActivity.this, myQuittingDialogBox));
                yesBtn.setOnClickListener(new EssentialFavClearListener(EssentialFavActivity.this, myQuittingDialogBox));
                myQuittingDialogBox.setView(view);
                myQuittingDialogBox.show();


            }
        });


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


}

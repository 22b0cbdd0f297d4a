/*
 * Lists the lessons returned by getGreDailyLessons and scrolls to and highlights the one stored
 * under "mostimportantword" in preferences. The list and the highlight are rebuilt in onResume, so
 * database or preference changes made while the screen was in the background show when it returns.
 * The highlight goes through MostImportantLessonListAdapter's static selectedPosition.
 */
package com.dalrovo.vocabularybuilder.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.dalrovo.vocabularybuilder.R;

import app.adapter.MostImportantLessonListAdapter;
import app.data.WordDao;
import app.model.PrefsManager;
import app.model.WordEntry;

import java.util.ArrayList;

public class MostImportantWordsActivity extends AppCompatActivity {

    /**
     * The saved value is treated as one-based: 5 gives selectedPosition 4 and scrolls so row 3 is
     * at the top, with the highlighted row second. A missing value gives 0, so selectedPosition
     * becomes -1.
     */
    public static int savedWordPosition;
    public ArrayList<WordEntry> words;
    public WordDao database;
    public PrefsManager preferenceHelper;
    public MostImportantLessonListAdapter wordAdapter;
    public ListView wordList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        preferenceHelper = new PrefsManager(this);
        // The night mode comes from PrefsManager and is applied before super.onCreate so the first
        // layout uses it.
        boolean nightMode = this.preferenceHelper.isNightMode();
        if (nightMode)
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        else
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_most_important_words);
        ImageView back = findViewById(R.id.back_arrow);

        ((TextView) findViewById(R.id.search_bar)).setText(getResources().getString(R.string.most_important_vocabulary));
        savedWordPosition = this.preferenceHelper.preferences.getInt("mostimportantword", 0);
        this.wordList = findViewById(R.id.mostimportantWordLv);
        this.database = WordDao.getInstance(this);
        this.database.openDatabase();
        this.words = this.database.getGreDailyLessons();
        // selectedPosition is static on the adapter class, so it holds for every adapter instance.
        this.wordAdapter = new MostImportantLessonListAdapter(this, this.words);
        this.wordList.setAdapter(this.wordAdapter);
        try {
            this.wordList.setSelection(savedWordPosition - 2);
            MostImportantLessonListAdapter.selectedPosition = savedWordPosition - 1;
            // Redraws the rows so the new selectedPosition is drawn.
            wordAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MostImportantWordsActivity.this.onBackPressed();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        this.words = this.database.getGreDailyLessons();
        this.wordAdapter = new MostImportantLessonListAdapter(this, this.words);
        this.wordList.setAdapter(this.wordAdapter);
        try {
            // The position is re-read here because it may have changed while this screen was
            // hidden.
            savedWordPosition = this.preferenceHelper.preferences.getInt("mostimportantword", 0);
            this.wordList.setSelection(savedWordPosition - 2);
            MostImportantLessonListAdapter.selectedPosition = savedWordPosition - 1;
            wordAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

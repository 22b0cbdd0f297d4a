/*
 * Pages through the words of one lesson, one word per page. The lesson id and title arrive as the
 * intent extras "id" and "lesson"; rows whose sublevel equals that id become WordEntry objects for
 * a WordPagerAdapter on a ViewPager. A page-change listener keeps a "current of total" label in
 * step with the pager, counting pages from 1.
 */
package com.dalrovo.vocabularybuilder.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.dalrovo.vocabularybuilder.R;

import app.adapter.WordPagerAdapter;
import app.data.WordDao;
import app.model.WordEntry;

import java.util.ArrayList;

public class MostImportantLessonStudyActivity extends AppCompatActivity {

    public WordDao database;
    public ViewPager pager;
    public WordPagerAdapter pagerAdapter;
    public ArrayList<WordEntry> words;

    /**
     * One-based number of the visible page; it starts at 1 because the pager opens on its first
     * page.
     */
    public int currentPage = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        boolean nightMode = getSharedPreferences("filename", Context.MODE_PRIVATE).getBoolean("night_mode", false);
        if (nightMode)
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        else
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_this_lesson);
        this.database = WordDao.getInstance(this);
        this.database.openDatabase();
        this.pager = findViewById(R.id.viewPager);
        // setPadding takes pixels, so each side gets 10 px whatever the screen density.
        this.pager.setPadding(10, 0, 10, 0);
        Intent i = getIntent();
        // With no "id" extra the lesson id is 0, and the query then matches rows with sublevel=0.
        int id = i.getIntExtra("id", 0);
        String title = i.getStringExtra("lesson");
        ArrayList<WordEntry> lessonWords = new ArrayList<>();
        // The int id is concatenated straight into the SQL; without ORDER BY the words appear in
        // whatever order SQLite returns them.
        Cursor cursor = this.database.database.rawQuery("SELECT * FROM gredailywords WHERE sublevel=" + id, null);
        if (cursor != null) {
            // An empty lesson skips the loop, leaving the pager without pages and the label
            // reading "1 of 0".
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                int wordId = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                int fav = cursor.getInt(cursor.getColumnIndexOrThrow("fav"));
                String word = cursor.getString(cursor.getColumnIndexOrThrow("word"));
                String meaning1 = cursor.getString(cursor.getColumnIndexOrThrow("meaning1"));
                String usage1 = cursor.getString(cursor.getColumnIndexOrThrow("usage1"));
                String meaning2 = cursor.getString(cursor.getColumnIndexOrThrow("meaning2"));
                String usage2 = cursor.getString(cursor.getColumnIndexOrThrow("usage2"));
                String meaning3 = cursor.getString(cursor.getColumnIndexOrThrow("meaning3"));
                String usage3 = cursor.getString(cursor.getColumnIndexOrThrow("usage3"));
                lessonWords.add(new WordEntry(wordId, fav, word, meaning1, usage1, meaning2, usage2, meaning3, usage3));
                cursor.moveToNext();
            }
            cursor.close();
        } else {
            lessonWords = null;
        }
        this.words = lessonWords;
        // The pager and the counter share the same list, so the label's total equals the number of
        // pages.
        this.pagerAdapter = new WordPagerAdapter(lessonWords, this);
        this.pager.setAdapter(this.pagerAdapter);
        ImageView back = findViewById(R.id.back_arrow);
        TextView scoreRangeView = findViewById(R.id.score_range_bar);
        ((TextView) findViewById(R.id.search_bar)).setText(title);
        // The total is the number of words loaded.
        scoreRangeView.setText(this.currentPage + " of " + this.words.size());
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MostImportantLessonStudyActivity.this.onBackPressed();
            }
        });
        // Only onPageSelected does anything; the other two callbacks are empty because the
        // interface requires them.
        this.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The position is zero-based, so position 4 shows "5 of 20" in a lesson of 20.
                MostImportantLessonStudyActivity.this.currentPage = position + 1;
                // The total is re-read from words.size() on every page change, not cached.
                scoreRangeView.setText(MostImportantLessonStudyActivity.this.currentPage + " of "
                        + MostImportantLessonStudyActivity.this.words.size());
            }
        });
    }
}

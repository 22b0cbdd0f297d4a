/*
 * Shows one lesson's words as swipeable pages. onCreate loads every column of the lesson's
 * ielts_words rows into WordEntry objects and hands the list to IeltsWordPagerAdapter on the
 * ViewPager. It also keeps a "position of total" label in step with the selected page through a
 * page-change listener. currentPosition is the one piece of state shared between onCreate and that
 * listener.
 */
package com.dalrovo.vocabularybuilder.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.viewpager.widget.ViewPager;

import com.dalrovo.vocabularybuilder.R;

import app.adapter.IeltsWordPagerAdapter;
import app.data.WordDao;
import app.model.WordEntry;

import java.util.ArrayList;

public class IeltsLessonStudyActivity extends AppCompatActivity {

    public ArrayList<WordEntry> words;
    public WordDao dbHelper;
    public ViewPager viewPager;
    public IeltsWordPagerAdapter adapter;
    /**
     * One-based page number shown in the counter; it starts at 1 to match the first page.
     */
    public int currentPosition=1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SharedPreferences sp = getSharedPreferences("filename", Context.MODE_PRIVATE);

        // Night mode comes from the night_mode flag in the private filename preferences and is set
        // before super.onCreate so this activity is created in that mode.
        if (sp.getBoolean("night_mode", false)){
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ielts_lesson_study);

        dbHelper = WordDao.getInstance(this);
        dbHelper.openDatabase();
        viewPager = findViewById(R.id.viewPager);
        viewPager.setPadding(10, 0, 10, 0);

        final Intent i = getIntent();
        // lessonId defaults to 0 when the extra is missing and selects rows by their sublevel
        // column.
        int lessonId = i.getIntExtra("id", 0);
        String lesson = i.getStringExtra("lesson");

        // full word entries of this lesson
        ArrayList<WordEntry> list = new ArrayList<>();
        // The cursor is walked from first to after-last, so an empty result yields an empty list.
        // Each row is read by column name, and getColumnIndexOrThrow throws if a column is absent.
        Cursor cursor = dbHelper.database.rawQuery("SELECT * FROM ielts_words WHERE sublevel=" + lessonId, null);
        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                int fav = cursor.getInt(cursor.getColumnIndexOrThrow("fav"));
                String wordText = cursor.getString(cursor.getColumnIndexOrThrow("word"));
                String partOfSpeech = cursor.getString(cursor.getColumnIndexOrThrow("part_of_speech"));
                String meaning = cursor.getString(cursor.getColumnIndexOrThrow("meaning"));
                String example1 = cursor.getString(cursor.getColumnIndexOrThrow("example_1"));
                String example2 = cursor.getString(cursor.getColumnIndexOrThrow("example_2"));
                String example3 = cursor.getString(cursor.getColumnIndexOrThrow("example_3"));
                String example4 = cursor.getString(cursor.getColumnIndexOrThrow("example_4"));
                String example5 = cursor.getString(cursor.getColumnIndexOrThrow("example_5"));
                String example6 = cursor.getString(cursor.getColumnIndexOrThrow("example_6"));
                String example7 = cursor.getString(cursor.getColumnIndexOrThrow("example_7"));
                String example8 = cursor.getString(cursor.getColumnIndexOrThrow("example_8"));
                String example9 = cursor.getString(cursor.getColumnIndexOrThrow("example_9"));
                list.add(new WordEntry(id, fav, wordText, partOfSpeech, meaning, example1, example2, example3, example4,
                        example5, example6, example7, example8, example9));
                cursor.moveToNext();
            }
            cursor.close();
        } else {
            list = null;
        }
        words = list;

        // The adapter is built from words, the same list the counter's total is taken from.
        adapter = new IeltsWordPagerAdapter(words, this);
        viewPager.setAdapter(adapter);

        ImageView backArrow = findViewById(R.id.back_arrow);
        final TextView score_never_shown = findViewById(R.id.score_range_bar);
        TextView textBar = findViewById(R.id.search_bar);
        textBar.setText(lesson);
        // The total is the number of words: a lesson with 15 words shows "1 of 15".
        score_never_shown.setText(currentPosition + " of " + words.size());

        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Only onPageSelected does any work; the two scroll callbacks are left empty.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageSelected(int i) {
                // i is the zero-based selected page, so page 4 shows "5 of 20" in a lesson of 20.
                currentPosition = i + 1;
                score_never_shown.setText(currentPosition + " of " + words.size());
            }
        });

    }
}

/*
 * Shows the words of one lesson as swipeable detail pages with a position label. onCreate reads
 * every column of the lesson's rows, chosen by the id extra as sublevel, into WordEntry objects
 * carrying nine example sentences each. It hands the list to WordDetailsPagerAdapter and sets the
 * title from the lesson extra. A page change listener keeps currentPosition and the "n of total"
 * label in step with the visible page.
 */
package com.dalrovo.vocabularybuilder.activity;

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

import app.adapter.WordDetailsPagerAdapter;
import app.data.WordDao;
import app.model.PrefsManager;
import app.model.WordEntry;

import java.util.ArrayList;

public class EssentialLessonStudyActivity extends AppCompatActivity {

    public ViewPager viewPager;
    public WordDetailsPagerAdapter adapter;
    public WordDao wordDatabase;
    public ArrayList<WordEntry> words;
    /**
     * 1-based page number for the label; starts at 1 because the pager opens on page 0.
     */
    public int currentPosition = 1;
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
        setContentView(R.layout.activity_essential_lesson_study);

        wordDatabase = WordDao.getInstance(this);
        wordDatabase.openDatabase();


        viewPager = findViewById(R.id.viewPager);
        // setPadding takes pixels, so this is 10 px on the left and right of the pager.
        viewPager.setPadding(10,0,10,0);

        Intent intent = getIntent();
        int getId = intent.getIntExtra("id",0);
        String lesson = intent.getStringExtra("lesson");


        ArrayList<WordEntry> lessonWords = new ArrayList<>();
        // The id extra defaults to 0 when absent, which selects rows with sublevel 0.
        Cursor cursor = wordDatabase.database.rawQuery("SELECT * FROM essentail_words WHERE sublevel=" + getId, null);
        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                // Columns are found by name with getColumnIndexOrThrow, so a missing column throws
                // instead of reading the wrong one.
                int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                int fav = cursor.getInt(cursor.getColumnIndexOrThrow("fav"));
                String word = cursor.getString(cursor.getColumnIndexOrThrow("word"));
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
                // Each entry carries the fav flag, part of speech and all nine examples for the
                // pager adapter.
                lessonWords.add(new WordEntry(id, fav, word, partOfSpeech, meaning, example1, example2, example3,
                        example4, example5, example6, example7, example8, example9));
                cursor.moveToNext();
            }
            cursor.close();
        } else {
            lessonWords = null;
        }
        words = lessonWords;

        // words is shared with the label below, which uses its size as the total.
        adapter = new WordDetailsPagerAdapter(words, this);

        viewPager.setAdapter(adapter);

        ImageView backButton=findViewById(R.id.back_arrow);
        TextView scoreRangeText = findViewById(R.id.score_range_bar);
        TextView titleText=findViewById(R.id.search_bar);
        titleText.setText(lesson);

        // The total is the number of words in the lesson.
        scoreRangeText.setText(String.valueOf(currentPosition)+" of "+words.size() );

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // In a lesson of 20 words, page 0 shows "1 of 20" and page 19 shows "20 of 20".
                currentPosition = position + 1;

                scoreRangeText.setText(String.valueOf(currentPosition)+" of "+words.size() );
            }
        });



    }
}

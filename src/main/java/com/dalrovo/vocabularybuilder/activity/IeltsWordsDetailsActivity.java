/*
 * Shows one word's full entry and lets the user mark it as a favourite and hear it spoken.
 * onCreate reads the id and word extras, fetches that row of ielts_words into wordEntry, and shows
 * each text field only when it is non-null. The two favourite icons are swapped by their click
 * handlers, which call setIeltsFavourite or clearIeltsFavourite on dbHelper and confirm with a
 * custom snackbar. The listen icon gets a SpeakOnClickListener, which replaces the tts engine held
 * by this activity on each tap.
 */
package com.dalrovo.vocabularybuilder.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.dalrovo.vocabularybuilder.R;
import com.google.android.material.snackbar.Snackbar;

import app.data.WordDao;
import app.model.PrefsManager;
import app.model.WordEntry;

public class IeltsWordsDetailsActivity extends AppCompatActivity {

    public WordDao dbHelper;
    public TextView partOfSpeechTv,
            meaningTv,
            example1Tv,
            example2Tv,
            example3Tv,
            example4Tv,
            example5Tv,
            example6Tv,
            example7Tv,
            example8Tv,
            example9Tv;
    /**
     * Set once in onCreate from the lookup; the click handlers read its id and word.
     */
    public WordEntry wordEntry = null;
    /**
     * Assigned by SpeakOnClickListener, which shuts down any earlier engine before creating a new
     * one.
     */
    public TextToSpeech tts;
    public String word;
    public ImageView listenIcon,favIcon,removeFavIcon;
    public PrefsManager prefs;
    /**
     * favId holds the last counter value passed to setIeltsFavourite, and wordId holds the id
     * extra.
     */
    public int favId,wordId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        prefs = new PrefsManager(this);
        // Night mode comes from PrefsManager and is applied before super.onCreate so this activity
        // is created in that mode.
        AppCompatDelegate.setDefaultNightMode(prefs.isNightMode()?AppCompatDelegate.MODE_NIGHT_YES:AppCompatDelegate.MODE_NIGHT_NO);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ielts_words_details);

        Intent intent = getIntent();
         // Missing extras give id 0 and a null word, and an id of 0 skips the lookup below.
         wordId = intent.getIntExtra("id", 0);
         word = intent.getStringExtra("word");

        dbHelper = WordDao.getInstance(this);
        dbHelper.openDatabase();

        TextView mainWord = findViewById(R.id.word_tv);
        partOfSpeechTv = findViewById(R.id.parts_of_speech);
        meaningTv = findViewById(R.id.meaning);
        example1Tv = findViewById(R.id.example_1);
        example2Tv = findViewById(R.id.example_2);
        example3Tv = findViewById(R.id.example_3);
        example4Tv = findViewById(R.id.example_4);
        example5Tv = findViewById(R.id.example_5);
        example6Tv = findViewById(R.id.example_6);
        example7Tv = findViewById(R.id.example_7);
        example8Tv = findViewById(R.id.example_8);
        example9Tv = findViewById(R.id.example_9);

        listenIcon = findViewById(R.id.word_listen_icon);
        favIcon = findViewById(R.id.word_favourite_iv);
        removeFavIcon = findViewById(R.id.word_favourite_remove);

        // look up the full entry of this word; stays null when the id is not found
        WordEntry entry = null;
        // Only positive ids are queried. The first matching row is used, and an empty cursor
        // leaves entry null.
        if (wordId > 0) {
            Cursor cursor = dbHelper.database.rawQuery("SELECT * FROM ielts_words WHERE id=" + wordId, null);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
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
                entry = new WordEntry(id, fav, wordText, partOfSpeech, meaning, example1, example2, example3, example4,
                        example5, example6, example7, example8, example9);
            }
            cursor.close();
        }
      wordEntry  = entry;
        // The heading shows the word passed in the intent, while the snackbars and speech use
        // wordEntry.word read from the database.
        mainWord.setText(word);
        // Each field follows one pattern: a non-null value is shown in its view, and a null one
        // hides the view with GONE so it takes no space. An empty string is not null, so it still
        // shows as an empty view.
        if (wordEntry.partOfSpeech != null) {
            partOfSpeechTv.setVisibility(View.VISIBLE);
            partOfSpeechTv.setText(wordEntry.partOfSpeech);
        }else{
            partOfSpeechTv.setVisibility(View.GONE);
        }

        if (wordEntry.meaning != null) {
            meaningTv.setVisibility(View.VISIBLE);
            meaningTv.setText(wordEntry.meaning);
        }else{
            meaningTv.setVisibility(View.GONE);
        }

        if (wordEntry.example1 != null) {
            example1Tv.setVisibility(View.VISIBLE);
            example1Tv.setText(wordEntry.example1);
        }else{
            example1Tv.setVisibility(View.GONE);
        }

        if (wordEntry.example2 != null) {
            example2Tv.setVisibility(View.VISIBLE);
            example2Tv.setText(wordEntry.example2);
        }else{
            example2Tv.setVisibility(View.GONE);
        }

        if (wordEntry.example3 != null) {
            example3Tv.setVisibility(View.VISIBLE);
            example3Tv.setText(wordEntry.example3);
        }else{
            example3Tv.setVisibility(View.GONE);
        }

        if (wordEntry.example4 != null) {
            example4Tv.setVisibility(View.VISIBLE);
            example4Tv.setText(wordEntry.example4);
        }else{
            example4Tv.setVisibility(View.GONE);
        }

        if (wordEntry.example5 != null) {
            example5Tv.setVisibility(View.VISIBLE);
            example5Tv.setText(wordEntry.example5);
        }else{
            example5Tv.setVisibility(View.GONE);
        }

        if (wordEntry.example6 != null) {
            example6Tv.setVisibility(View.VISIBLE);
            example6Tv.setText(wordEntry.example6);
        }else{
            example6Tv.setVisibility(View.GONE);
        }

        if (wordEntry.example7 != null) {
            example7Tv.setVisibility(View.VISIBLE);
            example7Tv.setText(wordEntry.example7);
        }else{
            example7Tv.setVisibility(View.GONE);
        }

        if (wordEntry.example8 != null) {
            example8Tv.setVisibility(View.VISIBLE);
            example8Tv.setText(wordEntry.example8);
        }else{
            example8Tv.setVisibility(View.GONE);
        }

        if (wordEntry.example9 != null) {
            example9Tv.setVisibility(View.VISIBLE);
            example9Tv.setText(wordEntry.example9);
        }else{
            example9Tv.setVisibility(View.GONE);
        }

        // A favourite value of 0 shows only the add icon; any other value shows only the remove
        // icon.
        if (wordEntry.favourite == 0) {
            removeFavIcon.setVisibility(View.GONE);
            favIcon.setVisibility(View.VISIBLE);
        } else {
            favIcon.setVisibility(View.GONE);
            removeFavIcon.setVisibility(View.VISIBLE);
        }

        favIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each add takes the next value of a counter kept in preferences under
                // loadIeltsFavId. With no stored value the first add stores and passes 1, the next
                // passes 2, and so on. The remove handler leaves this counter unchanged.
                favId = prefs.preferences.getInt("loadIeltsFavId", 0);
                favId++;
                prefs.preferences.edit().putInt("loadIeltsFavId", favId).apply();
                // The row is identified by wordEntry.id, the id of the looked-up entry, rather
                // than by the wordId extra.
                dbHelper.setIeltsFavourite(wordEntry.id, favId);
                favIcon.setVisibility(View.GONE);
                removeFavIcon.setVisibility(View.VISIBLE);

                // The snackbar is made with empty text, and the inflated custom view is inserted
                // at child index 0 of its layout with the padding zeroed. That custom view carries
                // the message: the word followed by the favorite_added string.
                Snackbar snackbar = Snackbar.make(removeFavIcon, "", Snackbar.LENGTH_SHORT);
                //inflate the custom_toast_snackbar_exit.xml layout
                View custom = getLayoutInflater().inflate(R.layout.custom_toast_snackbar_exit, null);
                TextView tv = custom.findViewById(R.id.text_view);
                tv.setText(wordEntry.word + " " + getResources().getString(R.string.favorite_added));
                Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) snackbar.getView();
                layout.setPadding(0, 0, 0, 0);
                layout.addView(custom, 0);
                snackbar.show();
            }
        });

        removeFavIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icons are swapped right after the database call; wordEntry.favourite keeps
                // its value from when the screen was opened.
                dbHelper.clearIeltsFavourite(wordEntry.id);
                removeFavIcon.setVisibility(View.GONE);
                favIcon.setVisibility(View.VISIBLE);
                // Same snackbar setup as the add handler, with the favorite_removed string
                // instead.
                Snackbar snackbar = Snackbar.make(removeFavIcon, "", Snackbar.LENGTH_SHORT);
                //inflate the custom_toast_snackbar_exit.xml layout
                View custom = getLayoutInflater().inflate(R.layout.custom_toast_snackbar_exit, null);
                TextView tv = custom.findViewById(R.id.text_view);
                tv.setText(wordEntry.word + " " + getResources().getString(R.string.favorite_removed));
                Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) snackbar.getView();
                layout.setPadding(0, 0, 0, 0);
                layout.addView(custom, 0);
                snackbar.show();
            }
        });

        // The spoken text is fixed here. The listener only holds this activity and the word, and
        // does nothing until the icon is tapped.
        String myWord=wordEntry.word;

        listenIcon.setOnClickListener(new SpeakOnClickListener(IeltsWordsDetailsActivity.this, myWord));

        ImageView backArrow = findViewById(R.id.details__back_arrow);
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

}

/*
 * Shows a searchable list of every row in the gredailywords table. onCreate applies the stored
 * night-mode choice, loads all rows sorted by word into allWords, and binds them to the ListView
 * through a MostImportantWordAdapter. On each change to the search box, the watcher either runs a
 * prefix query and attaches a new adapter over the matches, or reattaches one over the cached
 * allWords when the box is empty. clearBtnClicked empties the box, which goes through the same
 * watcher and so brings back the full list.
 */
package com.dalrovo.vocabularybuilder.activity;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.dalrovo.vocabularybuilder.R;

import app.adapter.MostImportantWordAdapter;
import app.data.WordDao;
import app.model.WordEntry;

import java.util.ArrayList;

public class MostImportantAllwordsActivity extends AppCompatActivity {

    /**
     * Full word-ordered list, loaded once in onCreate; it is reused without a query whenever the
     * search text becomes empty.
     */
    public ArrayList<WordEntry> allWords;
    public WordDao database;
    public EditText searchBox;
    /**
     * Matches for the latest non-empty search text, replaced on every text change.
     */
    public ArrayList<WordEntry> searchResults;
    public ListView resultsList;
    /**
     * Adapter currently attached to resultsList; each text change creates a new one rather than
     * updating this one in place.
     */
    public MostImportantWordAdapter wordAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reads the night-mode flag from the "filename" preferences, defaulting to day mode; it is
        // applied before super.onCreate so the first layout inflation already uses the chosen
        // mode.
        boolean nightMode = getSharedPreferences("filename", Context.MODE_PRIVATE).getBoolean("night_mode", false);
        if (nightMode)
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        else
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_most_important_allwords);

        this.resultsList = findViewById(R.id.listViewSearch);
        this.searchBox = findViewById(R.id.etSearch);

        // Raw queries below go through the DAO's database field directly, so openDatabase has to
        // run before them.
        this.database = WordDao.getInstance(this);
        this.database.openDatabase();

        ArrayList<WordEntry> words = new ArrayList<>();
        // ORDER BY word makes the initial list alphabetical.
        Cursor cursor = this.database.database.rawQuery("SELECT * FROM gredailywords ORDER BY word", null);
        if (cursor != null) {
            // On an empty result, moveToFirst leaves the cursor after the last row, so the loop
            // body never runs and the list shows nothing.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                int fav = cursor.getInt(cursor.getColumnIndexOrThrow("fav"));
                String word = cursor.getString(cursor.getColumnIndexOrThrow("word"));
                String meaning1 = cursor.getString(cursor.getColumnIndexOrThrow("meaning1"));
                String usage1 = cursor.getString(cursor.getColumnIndexOrThrow("usage1"));
                String meaning2 = cursor.getString(cursor.getColumnIndexOrThrow("meaning2"));
                String usage2 = cursor.getString(cursor.getColumnIndexOrThrow("usage2"));
                String meaning3 = cursor.getString(cursor.getColumnIndexOrThrow("meaning3"));
                String usage3 = cursor.getString(cursor.getColumnIndexOrThrow("usage3"));
                // Each row copies the id, the fav flag, the word and three meaning/usage pairs
                // into a plain WordEntry, so the cursor can be closed afterwards.
                words.add(new WordEntry(id, fav, word, meaning1, usage1, meaning2, usage2, meaning3, usage3));
                cursor.moveToNext();
            }
            cursor.close();
        } else {
            // A null cursor leaves allWords null, and that null is what the adapter receives.
            words = null;
        }
        allWords = words;
        wordAdapter = new MostImportantWordAdapter(this, this.allWords);
        resultsList.setAdapter(this.wordAdapter);

        this.searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
                // The text is used as typed, with no trimming; for example "ab" queries word LIKE
                // 'ab%', which under SQLite's default ASCII case-insensitive LIKE matches both
                // "abate" and "Abase".
                String input = cs.toString();
                if (!input.isEmpty()) {
                    // words starting with the typed text
                    ArrayList<WordEntry> results = new ArrayList<>();
                    // The text is passed as a bound argument, but a % or _ typed by the user still
                    // acts as a LIKE wildcard inside it.
                    Cursor cursor = MostImportantAllwordsActivity.this.database.database.rawQuery(
                            "SELECT * FROM gredailywords WHERE word LIKE ? ORDER BY word", new String[]{input + "%"});
                    if (cursor != null) {
                        cursor.moveToFirst();
                        while (!cursor.isAfterLast()) {
                            int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                            int fav = cursor.getInt(cursor.getColumnIndexOrThrow("fav"));
                            String word = cursor.getString(cursor.getColumnIndexOrThrow("word"));
                            String meaning1 = cursor.getString(cursor.getColumnIndexOrThrow("meaning1"));
                            String usage1 = cursor.getString(cursor.getColumnIndexOrThrow("usage1"));
                            String meaning2 = cursor.getString(cursor.getColumnIndexOrThrow("meaning2"));
                            String usage2 = cursor.getString(cursor.getColumnIndexOrThrow("usage2"));
                            String meaning3 = cursor.getString(cursor.getColumnIndexOrThrow("meaning3"));
                            String usage3 = cursor.getString(cursor.getColumnIndexOrThrow("usage3"));
                            results.add(new WordEntry(id, fav, word, meaning1, usage1, meaning2, usage2, meaning3, usage3));
                            cursor.moveToNext();
                        }
                        cursor.close();
                    } else {
                        results = null;
                    }
                    MostImportantAllwordsActivity.this.searchResults = results;
                    MostImportantAllwordsActivity.this.wordAdapter = new MostImportantWordAdapter(MostImportantAllwordsActivity.this, MostImportantAllwordsActivity.this.searchResults);
                } else {
                    // An empty box, including after clearBtnClicked, restores the cached full list
                    // without touching the database.
                    MostImportantAllwordsActivity.this.wordAdapter = new MostImportantWordAdapter(MostImportantAllwordsActivity.this, MostImportantAllwordsActivity.this.allWords);
                }

                MostImportantAllwordsActivity.this.resultsList.setAdapter(MostImportantAllwordsActivity.this.wordAdapter);
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
        // The on-screen back icon behaves like the system back button.
        findViewById(R.id.ibBackFromSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MostImportantAllwordsActivity.this.onBackPressed();
            }
        });
    }

    /**
     * Takes a View parameter, the signature the framework expects for an onClick attribute in XML;
     * setting empty text fires onTextChanged with empty input, which restores allWords.
     */
    public void clearBtnClicked(View view) {
        this.searchBox.setText("");
    }
}

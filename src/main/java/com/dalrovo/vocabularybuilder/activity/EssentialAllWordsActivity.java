/*
 * Shows every row of the essentail_words table in a list and narrows it as the user types.
 * onCreate loads all rows once into allWords. Each text change either runs a prefix query into
 * filteredWords or falls back to allWords, and either way builds a fresh WordListAdapter and sets
 * it on the list. The clear button empties the search box, which fires the same text listener and
 * so restores the full list. The night mode flag from PrefsManager is applied before the activity
 * is created.
 */
package com.dalrovo.vocabularybuilder.activity;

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

import app.adapter.WordListAdapter;
import app.data.WordDao;
import app.model.PrefsManager;
import app.model.WordEntry;

import java.util.ArrayList;

public class EssentialAllWordsActivity extends AppCompatActivity {
    public EditText searchEditText;
    public ImageView backButton,clearButton;
    public WordDao wordDatabase;
    /**
     * Full table loaded once in onCreate and reused whenever the search text becomes empty, so it
     * is not queried again.
     */
    public ArrayList<WordEntry> allWords;
    /**
     * Result of the latest non-empty search; replaced on every keystroke that leaves text in the
     * box.
     */
    public ArrayList<WordEntry> filteredWords;
    public WordListAdapter adapter;
    public PrefsManager settingsHelper;
    public ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        settingsHelper = new PrefsManager(this);
        // Night mode is set before super.onCreate so the activity is created with the chosen mode
        // instead of switching afterwards.
        if (settingsHelper.isNightMode()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_essential_all_words);


        listView = findViewById(R.id.listViewSearch);
        searchEditText= findViewById(R.id.etSearch);
        wordDatabase = WordDao.getInstance(this);
        // The database must be open before the raw queries below read wordDatabase.database.
        wordDatabase.openDatabase();



        ArrayList<WordEntry> words = new ArrayList<>();
        Cursor cursor = wordDatabase.database.rawQuery("SELECT id, part_of_speech, word, meaning FROM essentail_words", null);
        if (cursor != null) {
            // On an empty table moveToFirst fails and isAfterLast is already true, so the loop
            // adds nothing and allWords ends up as an empty list rather than null.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                String word = cursor.getString(cursor.getColumnIndexOrThrow("word"));
                String partOfSpeech = cursor.getString(cursor.getColumnIndexOrThrow("part_of_speech"));
                String meaning = cursor.getString(cursor.getColumnIndexOrThrow("meaning"));
                words.add(new WordEntry(id, word, partOfSpeech, meaning));
                cursor.moveToNext();
            }
            cursor.close();
        } else {
            words = null;
        }
        allWords = words;

        adapter = new WordListAdapter(this, allWords);

        listView.setAdapter(adapter);

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, so each keystroke issues one query and builds one new
                // adapter.
                String query = s.toString();

                if (!query.isEmpty()) {
                    // Prefix search on the word column
                    ArrayList<WordEntry> matches = new ArrayList<>();
                    // The typed text is bound as a parameter with % appended, so "ab" becomes
                    // "ab%" and matches words starting with ab; a % or _ the user types also acts
                    // as a wildcard.
                    Cursor cursor = wordDatabase.database.rawQuery(
                            "SELECT id, part_of_speech, word, meaning FROM essentail_words where word LIKE ?",
                            new String[]{query + "%"});
                    if (cursor != null) {
                        cursor.moveToFirst();
                        while (!cursor.isAfterLast()) {
                            int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                            String word = cursor.getString(cursor.getColumnIndexOrThrow("word"));
                            String partOfSpeech = cursor.getString(cursor.getColumnIndexOrThrow("part_of_speech"));
                            String meaning = cursor.getString(cursor.getColumnIndexOrThrow("meaning"));
                            matches.add(new WordEntry(id, word, partOfSpeech, meaning));
                            cursor.moveToNext();
                        }
                        cursor.close();
                    } else {
                        matches = null;
                    }
                    filteredWords = matches;

                    adapter = new WordListAdapter(EssentialAllWordsActivity.this, filteredWords);
                } else {
                    // An empty box, including the one left by the clear button, shows the
                    // preloaded full list without querying.
                    adapter = new WordListAdapter(EssentialAllWordsActivity.this, allWords);
                }

                listView.setAdapter(adapter);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        backButton=findViewById(R.id.ibBackFromSearch);
        clearButton = findViewById(R.id.clear_text);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires onTextChanged, which swaps the full list back in.
                searchEditText.setText("");
            }
        });

    }
}

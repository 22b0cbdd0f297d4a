/*
 * Shows one entry from the essentail_words table: onCreate reads the row for the id passed in the
 * launching intent, fills the title, part of speech, meaning and up to nine example views, and
 * hides each view whose column is null. Favourite state comes from the row's fav column and is
 * toggled by two icons, of which exactly one is visible at a time. Each click on an icon writes to
 * the database through WordDao and shows a custom snackbar. The speaker icon hands wordEntry.word
 * to WordSpeakClickListener, which keeps its engine in the public tts field. The row must be
 * loaded before any listener is set, because every listener reads wordEntry.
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

public class EssentialWordDetailsActivity extends AppCompatActivity {

    /**
     * There is one view per nullable column, and onCreate either shows each view with its text or
     * sets it GONE. A row with five examples therefore leaves example6View to example9View hidden.
     */
    public TextView
            partsOfSpeechView,
            meaningView,
            example1View,
            example2View,
            example3View,
            example4View,
            example5View,
            example6View,
            example7View,
            example8View,
            example9View;

    /**
     * favouriteIcon and removeFavouriteIcon form a two-state toggle: the start-up code and both
     * click handlers make one of them VISIBLE and the other GONE.
     */
    public ImageView
            listenIcon,
            favouriteIcon,
            removeFavouriteIcon;

    public WordDao wordDatabase;
    public WordEntry wordEntry = null;
    public PrefsManager prefs;
    /**
     * This field is null until the first speaker click. WordSpeakClickListener replaces it on each
     * click, and TtsInitListener uses it once the engine is ready.
     */
    public TextToSpeech tts;
    /**
     * wordId comes from the intent. favouriteId holds the last value taken from the favourite
     * counter kept in preferences.
     */
    public int wordId, favouriteId;
    public String wordText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        prefs = new PrefsManager(this);
        // The night mode is set before super.onCreate, so the activity is created in the mode
        // stored in PrefsManager.
        if (prefs.isNightMode()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_essential_word_details);

        final Intent intent = getIntent();
        // If the "id" extra is missing, wordId is 0. That skips the query below and leaves
        // wordEntry null.
        wordId = intent.getIntExtra("id", 0);
        // The title shows this intent text, while the speaker and the snackbars use the word read
        // from the row.
        wordText = intent.getStringExtra("word");

        wordDatabase = WordDao.getInstance(this);
        // The database is opened before the rawQuery below, which reads WordDao's database field
        // directly.
        wordDatabase.openDatabase();

        TextView word = findViewById(R.id.word_tv);
        partsOfSpeechView = findViewById(R.id.parts_of_speech);
        meaningView = findViewById(R.id.meaning);
        example1View = findViewById(R.id.example_1);
        example2View = findViewById(R.id.example_2);
        example3View = findViewById(R.id.example_3);
        example4View = findViewById(R.id.example_4);
        example5View = findViewById(R.id.example_5);
        example6View = findViewById(R.id.example_6);
        example7View = findViewById(R.id.example_7);
        example8View = findViewById(R.id.example_8);
        example9View = findViewById(R.id.example_9);

        listenIcon = findViewById(R.id.word_listen_icon);
        favouriteIcon = findViewById(R.id.word_favourite_iv);
        removeFavouriteIcon = findViewById(R.id.word_favourite_remove);

        WordEntry entry = null;
        if (wordId > 0) {
            // wordId is a positive int here, so only digits follow id= in the query text.
            String query = "SELECT * FROM essentail_words WHERE id=" + wordId;
            Cursor cursor = wordDatabase.database.rawQuery(query, null);
            // An id with no matching row gives a count of 0 and leaves entry null.
            if (cursor.getCount() > 0) {
                // Only the first row is read. Columns are located by name, and
                // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing.
                cursor.moveToFirst();
                int entryId = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                int entryFavourite = cursor.getInt(cursor.getColumnIndexOrThrow("fav"));
                String entryWord = cursor.getString(cursor.getColumnIndexOrThrow("word"));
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
                entry = new WordEntry(entryId, entryFavourite, entryWord, partOfSpeech, meaning, example1, example2,
                        example3, example4, example5, example6, example7, example8, example9);
            }
            // The cursor is closed whether or not a row was found, after every value has been
            // copied into entry.
            cursor.close();
        }
        wordEntry = entry;
        word.setText(wordText);
        // From here on, wordEntry is dereferenced without a check, so these steps rely on the
        // query above having produced an entry.
        if (wordEntry.partOfSpeech != null) {
            partsOfSpeechView.setVisibility(View.VISIBLE);
            partsOfSpeechView.setText(wordEntry.partOfSpeech);
        } else partsOfSpeechView.setVisibility(View.GONE);

        if (wordEntry.meaning != null) {
            meaningView.setVisibility(View.VISIBLE);
            meaningView.setText(wordEntry.meaning);
        } else meaningView.setVisibility(View.GONE);

        if (wordEntry.example1 != null) {
            example1View.setVisibility(View.VISIBLE);
            example1View.setText(wordEntry.example1);
        } else
            example1View.setVisibility(View.GONE);

        if (wordEntry.example2 != null) {
            example2View.setVisibility(View.VISIBLE);
            example2View.setText(wordEntry.example2);
        }else
            example2View.setVisibility(View.GONE);

        if (wordEntry.example3 != null ){
            example3View.setVisibility(View.VISIBLE);
            example3View.setText(wordEntry.example3);
        }else
            example3View.setVisibility(View.GONE);

        if (wordEntry.example4 != null) {
            example4View.setVisibility(View.VISIBLE);
            example4View.setText(wordEntry.example4);
        }else
            example4View.setVisibility(View.GONE);

        if (wordEntry.example5 != null) {
            example5View.setVisibility(View.VISIBLE);
            example5View.setText(wordEntry.example5);
        }else
            example5View.setVisibility(View.GONE);

        if (wordEntry.example6 != null){
            example6View.setVisibility(View.VISIBLE);
            example6View.setText(wordEntry.example6);
        }else
            example6View.setVisibility(View.GONE);

        if (wordEntry.example7 != null){
            example7View.setVisibility(View.VISIBLE);
            example7View.setText(wordEntry.example7);
        }else
            example7View.setVisibility(View.GONE);

        if (wordEntry.example8 != null) {
            example8View.setVisibility(View.VISIBLE);
            example8View.setText(wordEntry.example8);
        }else
            example8View.setVisibility(View.GONE);

        if (wordEntry.example9 != null) {
            example9View.setVisibility(View.VISIBLE);
            example9View.setText(wordEntry.example9);
        }else
            example9View.setVisibility(View.GONE);

        // A fav value of 0 shows the add icon. Any non-zero value, such as a number stored by the
        // add handler, shows the remove icon.
        if (wordEntry.favourite == 0) {
            removeFavouriteIcon.setVisibility(View.GONE);
            favouriteIcon.setVisibility(View.VISIBLE);
        } else {
            favouriteIcon.setVisibility(View.GONE);
            removeFavouriteIcon.setVisibility(View.VISIBLE);
        }

        favouriteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A counter stored under loadEssentialFavId gives each add the next number. For
                // example, with a stored 3, this click saves 4 in preferences and passes 4 to
                // setEssentialFavourite for this word. The remove handler below never touches the
                // counter.
                favouriteId = prefs.preferences.getInt("loadEssentialFavId", 0);
                ++favouriteId;
                // apply updates the in-memory preferences at once and writes them to disk in the
                // background.
                prefs.preferences.edit().putInt("loadEssentialFavId", favouriteId).apply();
                wordDatabase.setEssentialFavourite(wordEntry.id, favouriteId);
                favouriteIcon.setVisibility(View.GONE);
                removeFavouriteIcon.setVisibility(View.VISIBLE);

                // The snackbar is made with empty text and anchored on removeFavouriteIcon, which
                // has just become visible. The inflated layout supplies the message instead of the
                // empty text.
                Snackbar snackbar = Snackbar.make(removeFavouriteIcon, "", Snackbar.LENGTH_SHORT);
                View view = getLayoutInflater().inflate(R.layout.custom_toast_snackbar_exit, null);
                TextView textView = view.findViewById(R.id.text_view);
                textView.setText(wordEntry.word + " " + getResources().getString(R.string.favorite_added));

                // The cast requires the view to be a Snackbar.SnackbarLayout. Padding is zeroed and
                // the custom view goes in at index 0.
                Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
                snackbarLayout.setPadding(0, 0, 0, 0);
                snackbarLayout.addView(view, 0);
                snackbar.show();
            }
        });

        removeFavouriteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's favourite is cleared through WordDao and the toggle flips back,
                // mirroring the add handler except that the counter is left alone.
                wordDatabase.clearEssentialFavourite(wordEntry.id);
                removeFavouriteIcon.setVisibility(View.GONE);
                favouriteIcon.setVisibility(View.VISIBLE);

                Snackbar snackbar = Snackbar.make(removeFavouriteIcon, "", Snackbar.LENGTH_SHORT);
                View view = getLayoutInflater().inflate(R.layout.custom_toast_snackbar_exit, null);
                TextView textView = view.findViewById(R.id.text_view);
                textView.setText(wordEntry.word + " " + getResources().getString(R.string.favorite_removed));

                // This snackbar is built the same way as the one in the add handler; only the
                // message string differs.
                Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
                snackbarLayout.setPadding(0, 0, 0, 0);
                snackbarLayout.addView(view, 0);
                snackbar.show();
            }
        });

         // The word is captured now. Each click shuts down any earlier engine and starts a new
         // one, which speaks the word when it is ready.
         listenIcon.setOnClickListener(new WordSpeakClickListener(this,wordEntry.word));

        ImageView backArrow = findViewById(R.id.details__back_arrow);
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

}

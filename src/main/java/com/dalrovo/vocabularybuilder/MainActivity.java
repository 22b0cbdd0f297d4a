/*
 * The start screen. It applies the saved night mode app-wide before the activity is created, then
 * links each card to the screen it opens. It then opens the word database and shows a dialog only
 * if a random word comes back.
 */
package com.dalrovo.vocabularybuilder;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.dalrovo.vocabularybuilder.activity.EssentialAllWordsActivity;
import com.dalrovo.vocabularybuilder.activity.EssentialFavActivity;
import com.dalrovo.vocabularybuilder.activity.EssentialWordsActivity;
import com.dalrovo.vocabularybuilder.activity.IeltsActivity;
import com.dalrovo.vocabularybuilder.activity.IeltsAllWordActivity;
import com.dalrovo.vocabularybuilder.activity.IeltsFavActivity;
import com.dalrovo.vocabularybuilder.activity.MostImportantAllwordsActivity;
import com.dalrovo.vocabularybuilder.activity.MostImportantWordsActivity;
import com.dalrovo.vocabularybuilder.activity.MostimportantFavActivity;
import com.dalrovo.vocabularybuilder.activity.SettingsActivity;

import java.util.Random;

import app.data.WordDao;
import app.model.WordEntry;
import app.ui.DismissClickListener;

/**
 * Start screen: one card per part of the app, and on opening a dialog with a random word and its
 * meaning.
 */
public class MainActivity extends AppCompatActivity {
    public WordDao wordDatabase;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SharedPreferences prefs = getSharedPreferences("filename", MODE_PRIVATE);
        // Same key and same false default as PrefsManager.isNightMode, read here directly from the
        // preferences.
        if (prefs.getBoolean("night_mode", false)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        // Called after setDefaultNightMode, so this activity is first created in the chosen mode.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        openOnClick(R.id.essential_words_card, EssentialWordsActivity.class);
        openOnClick(R.id.essential_all_words_card, EssentialAllWordsActivity.class);
        openOnClick(R.id.essential_fav_card, EssentialFavActivity.class);
        openOnClick(R.id.ielts_card, IeltsActivity.class);
        openOnClick(R.id.ielts_all_words_card, IeltsAllWordActivity.class);
        openOnClick(R.id.ielts_fav_card, IeltsFavActivity.class);
        openOnClick(R.id.most_important_card, MostImportantWordsActivity.class);
        openOnClick(R.id.most_important_all_words_card, MostImportantAllwordsActivity.class);
        openOnClick(R.id.most_important_fav_card, MostimportantFavActivity.class);
        openOnClick(R.id.settings_card, SettingsActivity.class);

        wordDatabase = WordDao.getInstance(this);
        wordDatabase.openDatabase();
        // Key 1 draws an IELTS word, 0 an essential word.
        WordEntry randomWord = wordDatabase.getRandomWord(new Random().nextInt(2));
        // When the database returns null for the drawn key, no dialog is shown.
        if (randomWord != null) {
            AlertDialog dialog = new AlertDialog.Builder(this).setTitle(randomWord.word)
                    .setMessage(randomWord.meaning).setNegativeButton("Close", null).create();
            dialog.show();
            // getButton returns the button only after show(), so the listener must be replaced
            // after that call. DismissClickListener receives the activity and the dialog.
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new DismissClickListener(this, dialog));
        }
    }

    // A click on the card starts its screen.
    public void openOnClick(int cardId, Class<?> screen) {
        // Each click builds a new Intent for the captured screen class. The card ids must exist in
        // activity_main, or findViewById returns null here.
        findViewById(cardId).setOnClickListener(v -> startActivity(new Intent(this, screen)));
    }
}

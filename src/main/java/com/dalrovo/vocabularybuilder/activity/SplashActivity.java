/*
 * Start screen that applies the saved night mode, prepares the word database on a worker thread,
 * then opens MainActivity. The "night_mode" flag is read from the "filename" preferences and
 * applied before super.onCreate, so this screen is built in the chosen mode. onPause finishes the
 * activity, so the splash does not stay behind MainActivity in the back stack.
 */
package com.dalrovo.vocabularybuilder.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.dalrovo.vocabularybuilder.MainActivity;
import com.dalrovo.vocabularybuilder.R;
import app.data.WordDao;

public class SplashActivity extends AppCompatActivity {
    public WordDao db;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SharedPreferences prefs = getSharedPreferences("filename", MODE_PRIVATE);
        // A missing key means day mode.
        boolean night_mode = prefs.getBoolean("night_mode", false);

        // 2 = night mode, 1 = day mode
        if (night_mode) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Prepare the word database in the background, then open the main screen
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    db = WordDao.getInstance(SplashActivity.this);
                    db.openDatabase();
                    db.getFirstGreLesson();

                    // The null check skips the close when openDatabase left database unset.
                    if (db.database != null) {
                        db.database.close();
                    }

                } finally {
                    // Being in finally, MainActivity starts even if the database work throws; the
                    // exception still ends the thread afterwards.
                    Intent i = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(i);
                }
            }
        };
        thread.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        finish();
    }

}

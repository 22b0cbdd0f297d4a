/*
 * Menu screen for the IELTS words, built like the essential-words menu. It applies the stored
 * night-mode flag, sets the search-bar view as a title, and makes three cards each open
 * IeltsLessonListActivity with a "lessonrange" extra of phaseone, phasetwo or phasethree. That
 * activity loads its lessons and its saved list position from this value, and it treats any value
 * other than the first two as phase three.
 */
package com.dalrovo.vocabularybuilder.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.dalrovo.vocabularybuilder.R;

public class IeltsActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The flag is read from night_mode in the preferences file named "filename", defaulting to
        // false. The mode is set before super.onCreate so the first layout already uses it.
        SharedPreferences prefs = getSharedPreferences("filename", MODE_PRIVATE);
        if (prefs.getBoolean("night_mode", false)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ielts);

        final ImageView backArrow = findViewById(R.id.back_arrow);

        TextView textView = findViewById(R.id.search_bar);
        textView.setText(getResources().getString(R.string.ielts_word));

        // The three cards map, in order, to phases one to three, whatever their view ids say.
        final CardView phaseOneCard = findViewById(R.id.idioms_cat_card_view);
        final CardView PhaseTwoCard = findViewById(R.id.all_idioms_card_view);
        final CardView phaseThreeCard = findViewById(R.id.favorite_idioms_card_view);


       phaseOneCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(IeltsActivity.this, IeltsLessonListActivity.class);
                // IeltsLessonListActivity compares this string with equals, so the spelling must
                // match the one it checks.
                intent.putExtra("lessonrange", "phaseone");
                startActivity(intent);
            }
        });
        PhaseTwoCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(IeltsActivity.this, IeltsLessonListActivity.class);
                intent.putExtra("lessonrange", "phasetwo");
                startActivity(intent);
            }
        });
        phaseThreeCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(IeltsActivity.this, IeltsLessonListActivity.class);
                intent.putExtra("lessonrange", "phasethree");
                startActivity(intent);
            }
        });


        // Back closes this menu and returns to the previous screen.
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
}

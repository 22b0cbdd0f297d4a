/*
 * Menu screen for the essential words. It applies the stored night-mode flag, sets the search-bar
 * view's text as a title, and turns three cards into entry points for EssentialLessonListActivity.
 * Each card sends a different "lessonrange" extra (phaseone, phasetwo or phasethree), and the back
 * arrow closes the screen.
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

public class EssentialWordsActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Night mode is read from the preferences file "filename" under the key night_mode,
        // defaulting to off. It is applied before super.onCreate so the screen is created in that
        // mode.
        SharedPreferences prefs = getSharedPreferences("filename", MODE_PRIVATE);
        if (prefs.getBoolean("night_mode", false)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_essentail_words);

        final ImageView backArrow = findViewById(R.id.back_arrow);

        TextView textView = findViewById(R.id.search_bar);
        textView.setText(getResources().getString(R.string.essentail_word));



        // The cards map, in order, to phase one, two and three, whatever their ids suggest.
        final CardView phaseOneCard = findViewById(R.id.idioms_cat_card_view);
        final CardView PhaseTwoCard = findViewById(R.id.cardView2);
        final CardView phaseThreeCard = findViewById(R.id.cardView3);


       phaseOneCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EssentialWordsActivity.this, EssentialLessonListActivity.class);
                // The receiving screen reads this value under the key lessonrange, so the key and
                // the three values here must stay in step with it.
                intent.putExtra("lessonrange", "phaseone");
                startActivity(intent);
            }
        });
        PhaseTwoCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(EssentialWordsActivity.this, EssentialLessonListActivity.class);
                intent.putExtra("lessonrange", "phasetwo");
                startActivity(intent);
            }
        });
        phaseThreeCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(EssentialWordsActivity.this, EssentialLessonListActivity.class);
                intent.putExtra("lessonrange", "phasethree");
                startActivity(intent);
            }
        });


        // The back arrow behaves like the system back action.
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
}

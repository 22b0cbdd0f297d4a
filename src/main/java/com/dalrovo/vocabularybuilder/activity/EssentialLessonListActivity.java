/*
 * Shows the lessons of one phase of essential words and scrolls back to the lesson last saved for
 * that phase. The phase comes from the lessonrange extra, and its saved position is read from one
 * of three preference keys. onResume rebuilds the list and re-applies the position, so data
 * changed while the screen was hidden appears on return. lessonRange, lessonPosition and
 * LessonListAdapter.selectedPos are static and shared across instances.
 */
package com.dalrovo.vocabularybuilder.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.dalrovo.vocabularybuilder.R;

import app.adapter.LessonListAdapter;
import app.data.WordDao;
import app.model.PrefsManager;
import app.model.WordEntry;

import java.util.ArrayList;

public class EssentialLessonListActivity extends AppCompatActivity {

    public ListView listView;
    public WordDao wordDatabase;
    public LessonListAdapter adapter;
    public ArrayList<WordEntry> lessons;
    /**
     * Static, so it keeps the last phase opened; onResume relies on onCreate having set it.
     */
    public static String lessonRange;
    public static int lessonPosition;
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
        setContentView(R.layout.activity_essential_lesson_list);


        // The launching intent must carry a lessonrange extra; if the extras or the string are
        // null, the calls below throw.
        Bundle bn = getIntent().getExtras();

        lessonRange = bn.getString("lessonrange");

        ImageView backButton=findViewById(R.id.back_arrow);
        TextView titleText=findViewById(R.id.search_bar);
        titleText.setText(getResources().getString(R.string.essentail_word));

        // phaseone and phasetwo each have their own key; any other value uses the phase 3 key, and
        // a missing key gives 0.
        if (lessonRange.equals("phaseone")) {
            lessonPosition = settingsHelper.preferences.getInt("setEssentialPhase1ListPos", 0);
        } else {
            lessonPosition = lessonRange.equals("phasetwo") ? settingsHelper.preferences.getInt("setEssentialPhase2ListPos", 0) : settingsHelper.preferences.getInt("setEssentialPhase3ListPos", 0);
        }

        listView = findViewById(R.id.ieltslessonLv);

        wordDatabase = WordDao.getInstance(this);
        wordDatabase.openDatabase();


        lessons  = wordDatabase.getEssentialLessons(lessonRange);

        adapter = new LessonListAdapter(this,lessons);
        listView.setAdapter(adapter);



        try {
            // The saved position is treated as 1-based: a saved 5 selects row 3 and highlights row
            // 4 through the static selectedPos. Failures here are only logged, so the screen still
            // opens.
            listView.setSelection(lessonPosition - 2);
            LessonListAdapter.selectedPos = lessonPosition - 1;

            adapter.notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so on first show the list and position are
        // built twice; on return from another screen this picks up fresh lessons and the latest
        // saved position.
        lessons  = wordDatabase.getEssentialLessons(lessonRange);
        adapter = new LessonListAdapter(this,lessons);
        listView.setAdapter(adapter);

        try {
            if (lessonRange.equals("phaseone")) {
                lessonPosition = settingsHelper.preferences.getInt("setEssentialPhase1ListPos", 0);
            } else {
                lessonPosition = lessonRange.equals("phasetwo") ? settingsHelper.preferences.getInt("setEssentialPhase2ListPos", 0) : settingsHelper.preferences.getInt("setEssentialPhase3ListPos", 0);
            }
            listView.setSelection(lessonPosition -2);
            LessonListAdapter.selectedPos = lessonPosition - 1;
            adapter.notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }




    }

}

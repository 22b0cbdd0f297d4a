/*
 * Lists the IELTS lessons for one phase and scrolls back to the last saved position. The
 * "lessonrange" extra selects both the lessons read through WordDao and the preference key that
 * holds the saved position. onCreate and onResume both rebuild the adapter, scroll the list and
 * set the adapter's static highlightedPosition, so a position saved while this screen was hidden
 * shows on return. lessonRange and listPosition are static, so every instance of this activity
 * shares them.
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

import app.adapter.IeltsLessonListAdapter;
import app.data.WordDao;
import app.model.PrefsManager;
import app.model.WordEntry;

import java.util.ArrayList;

public class IeltsLessonListActivity extends AppCompatActivity {
    public ListView lessonListView;
    /**
     * Because this field is static, the value set by the latest onCreate or onResume is what any
     * instance sees.
     */
    public static int listPosition;
    public static String lessonRange;
    public WordDao wordDatabase;
    public ArrayList<WordEntry> lessons;
    public IeltsLessonListAdapter lessonAdapter;
    public PrefsManager prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        prefs = new PrefsManager(this);
        if (prefs.isNightMode()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ielts_lesson_list);
        Bundle bundle = getIntent().getExtras();
        // The value is compared with equals below, so the extra must be present.
        lessonRange = bundle.getString("lessonrange");
        int scrollPosition;

        final ImageView backArrow = findViewById(R.id.back_arrow);
        TextView textView = findViewById(R.id.search_bar);
        textView.setText(getResources().getString(R.string.ielts_word));

        // phaseone and phasetwo have their own keys; every other value, phasethree included, reads
        // the phase-3 key. A missing key gives 0.
        if (lessonRange.equals("phaseone")) {
            listPosition = prefs.preferences.getInt("setisLisPhase1ListPos", 0);
        } else if (lessonRange.equals("phasetwo")) {
            listPosition = prefs.preferences.getInt("setisLisPhase2ListPos", 0);
        } else {
            listPosition = prefs.preferences.getInt("setisLisPhase3ListPos", 0);
        }

        lessonListView = findViewById(R.id.ieltslessonLv);
        wordDatabase = WordDao.getInstance(this);
        wordDatabase.openDatabase();

        // getIeltsLessons takes the raw range string, and onResume passes the same value again.
        lessons = wordDatabase.getIeltsLessons(lessonRange);
        lessonAdapter = new IeltsLessonListAdapter(IeltsLessonListActivity.this, lessons);
        lessonListView.setAdapter(lessonAdapter);
        try {
            scrollPosition = listPosition;
            // The list scrolls to two rows before the saved value and highlights the row one
            // before it. A stored 5 puts index 3 at the top and highlights index 4, the second
            // visible row.
            lessonListView.setSelection(scrollPosition - 2);
            // highlightedPosition is static on IeltsLessonListAdapter, so it applies to every
            // instance of that adapter.
            IeltsLessonListAdapter.highlightedPosition= scrollPosition-1;
            lessonAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        int scrollPosition;
        lessons = wordDatabase.getIeltsLessons(lessonRange);
        // A new adapter is built instead of refreshing the old one, so lessonAdapter always refers
        // to the adapter holding the latest list.
        lessonAdapter = new IeltsLessonListAdapter(IeltsLessonListActivity.this, lessons);
        lessonListView.setAdapter(lessonAdapter);

        try {
            // The key choice is the same as in onCreate, and the two blocks must stay in step.
            if (lessonRange.equals("phaseone")) {
                listPosition = prefs.preferences.getInt("setisLisPhase1ListPos", 0);
            } else if (lessonRange.equals("phasetwo")) {
                listPosition  = prefs.preferences.getInt("setisLisPhase2ListPos", 0);
            } else {
                listPosition  = prefs.preferences.getInt("setisLisPhase3ListPos", 0);
            }

            scrollPosition = listPosition ;
            lessonListView.setSelection(scrollPosition - 2);
            IeltsLessonListAdapter.highlightedPosition = scrollPosition - 1;
            lessonAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

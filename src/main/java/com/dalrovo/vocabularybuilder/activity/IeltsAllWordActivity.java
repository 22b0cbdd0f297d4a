/*
 * Shows all IELTS words as pages of a ViewPager2, with a TabLayout above it. IeltsPagerAdapter
 * supplies the pages, and TabLayoutMediator keeps the selected tab and the visible page in step,
 * with IeltsAllWordListener configuring each tab. The night mode stored in PrefsManager is applied
 * before super.onCreate.
 */
package com.dalrovo.vocabularybuilder.activity;

import android.os.Bundle;

import androidx.viewpager2.widget.ViewPager2;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.dalrovo.vocabularybuilder.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.adapter.IeltsPagerAdapter;
import app.dialog.IeltsAllWordListener;
import app.model.PrefsManager;

public class IeltsAllWordActivity extends AppCompatActivity {
    public ViewPager2 viewPager;
    public TabLayout tabLayout;
    public IeltsPagerAdapter pagerAdapter;
    /**
     * Nothing in this class reads these titles. IeltsAllWordListener receives the activity, which
     * exposes this public array.
     */
    public String[] tabTitles = {"IELTS Academic", "IELTS General"};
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
        setContentView(R.layout.activity_ielts_all_word);

        tabLayout = findViewById(R.id.tablayout);
        viewPager = findViewById(R.id.viewpager2);
        // The adapter is given this activity and is set on the pager right away.
        pagerAdapter = new IeltsPagerAdapter(IeltsAllWordActivity.this);
        viewPager.setAdapter(pagerAdapter);

        // link the tab layout with the pager; the pager must already hold its adapter
        new TabLayoutMediator(tabLayout, viewPager, new IeltsAllWordListener(IeltsAllWordActivity.this)).attach();
    }
}

package com.dalrovo.vocabularybuilder.activity;

import android.os.Bundle;

import androidx.viewpager2.widget.ViewPager2;

import c.b.c.j;
import c.b.c.l;

import com.dalrovo.vocabularybuilder.R;
import com.google.android.material.tabs.TabLayout;

import d.c.a.c.a0.e_2;

import app.adapter.IeltsPagerAdapter;
import app.dialog.IeltsAllWordListener;
import app.vocab.core.model.PrefsManager;

/**
 * Two-tab pager of IELTS word lists, with tab titles taken by position from tabTitles.
 */
public class IeltsAllWordActivity extends j {
    public ViewPager2 viewPager;
    public TabLayout tabLayout;
    public IeltsPagerAdapter pagerAdapter;
    public String[] tabTitles = {"IELTS Academic", "IELTS General"};
    public PrefsManager prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        prefs = new PrefsManager(this);
        if (prefs.isNightMode()) {
            l.y(2);
        } else {
            l.y(1);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ielts_all_word);

        tabLayout = findViewById(R.id.tablayout);
        viewPager = findViewById(R.id.viewpager2);
        pagerAdapter = new IeltsPagerAdapter(IeltsAllWordActivity.this);
        viewPager.setAdapter(pagerAdapter);

        // link the tab layout with the pager
        e_2 mediator = new e_2(tabLayout, viewPager, new IeltsAllWordListener(IeltsAllWordActivity.this));
        // Attaching twice is refused, and the pager must already hold an adapter. That is why
        // setAdapter has to run above, before this block.
        if (mediator.e) {
            throw new IllegalStateException("TabLayoutMediator is already attached");
        }
        // d is set from the pager before the observer is registered on it below.
        mediator.d = viewPager.getAdapter();
        if (mediator.d == null) {
            throw new IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter");
        }
        mediator.e = true;
        e_2.c_2 pageCallback = new e_2.c_2(mediator.a);
        mediator.f = pageCallback;
        mediator.b.d.a.add(pageCallback);
        e_2.d_2 tabSelectedListener = new e_2.d_2(mediator.b, true);
        mediator.g = tabSelectedListener;
        TabLayout mediatorTabs = mediator.a;
        // The check keeps the listener from being added to the tab list more than once.
        if (!mediatorTabs.I.contains(tabSelectedListener)) {
            mediatorTabs.I.add(tabSelectedListener);
        }
        e_2.a adapterObserver = mediator.new a();
        mediator.h = adapterObserver;
        mediator.d.a_4.registerObserver(adapterObserver);
        mediator.a();
        // Starts the tabs at the pager's current item with a zero offset.
        mediator.a.m(mediator.b.getCurrentItem(), 0.0F, true, true);
    }
}

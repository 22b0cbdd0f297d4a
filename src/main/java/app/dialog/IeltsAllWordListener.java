/*
 * Used as a TabLayoutMediator strategy. The title array is read each time a tab is configured, so
 * tabTitles needs an entry for every tab the mediator creates.
 */
package app.dialog;

import androidx.annotation.NonNull;

import com.dalrovo.vocabularybuilder.activity.IeltsAllWordActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Titles each tab of the IELTS word list activity from its tabTitles.
 */
public final class IeltsAllWordListener implements TabLayoutMediator.TabConfigurationStrategy {

    public final IeltsAllWordActivity activity;

    public IeltsAllWordListener(IeltsAllWordActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        // A position past the end of tabTitles throws ArrayIndexOutOfBoundsException.
        tab.setText(activity.tabTitles[position]);
    }

}

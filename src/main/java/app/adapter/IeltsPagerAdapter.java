/*
 * Builds the two pages of a ViewPager2 as word-list fragments and tells each fragment which IELTS
 * module to show through a "module" string argument. The tabTitles array sets the page count.
 */
package app.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.dalrovo.vocabularybuilder.activity.IeltsWordListFragment;

public class IeltsPagerAdapter extends FragmentStateAdapter {
    /**
     * The array length is the page count read by getItemCount. A third title would add position 2,
     * and createFragment would map it to "general", because every position other than 0 gets that
     * value.
     */
    public String[] tabTitles = {"IELTS Academic", "IELTS General"};

    public IeltsPagerAdapter(FragmentActivity activity) {
        super(activity);
    }

    @Override // androidx.viewpager2.adapter.FragmentStateAdapter
    public Fragment createFragment(int position) {
        // Page 0 lists the academic module and page 1 the general one.
        Bundle arguments = new Bundle();
        arguments.putString("module", position == 0 ? "academic" : "general");
        Fragment page = new IeltsWordListFragment();
        page.setArguments(arguments);
        return page;
    }

    @Override // androidx.viewpager2.adapter.FragmentStateAdapter
    public int getItemCount() {
        return this.tabTitles.length;
    }
}

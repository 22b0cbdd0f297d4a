package app.adapter;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import c.l.b.p;

public class IeltsPagerAdapter extends FragmentStateAdapter {
    /**
     * The page count follows this array's length, so each title adds one page.
     */
    public String[] tabTitles = {"IELTS Academic", "IELTS General"};

    public IeltsPagerAdapter(p activity) {
        super(activity);
    }

    @Override // androidx.viewpager2.adapter.FragmentStateAdapter
    public int getItemCount() {
        return this.tabTitles.length;
    }
}

/*
 * Supplies the tutorial pager with pre-built page fragments kept in a list, in the order they were
 * added; the pager asks for a fragment by position and for the page count.
 */
package com.alrelin.veepnnew.presentation.tutorial;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public final class TutorialPagerAdapter extends FragmentStatePagerAdapter {

    private final ArrayList<TutorialPageFragment> pages = new ArrayList<>();

    public TutorialPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public void addPage(TutorialPageFragment fragment) {
        pages.add(fragment);
    }

    @Override
    public Fragment getItem(int position) {
        // Positions outside 0 to getCount() - 1 throw IndexOutOfBoundsException.
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

}

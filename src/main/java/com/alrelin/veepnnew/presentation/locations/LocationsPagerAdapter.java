package com.alrelin.veepnnew.presentation.locations;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import kotlin.jvm.internal.Intrinsics;

import com.alrelin.veepnnew.presentation.global.base.ListenableFragment;
import com.alrelin.veepnnew.presentation.locations.list2.LocationsListFragment;

import java.util.ArrayList;

/**
 * Holds the tabs in two parallel lists, where index i of fragments matches index i of titles.
 */
public final class LocationsPagerAdapter extends FragmentStatePagerAdapter {
    private final ArrayList<LocationsListFragment> fragments = new ArrayList<>();

    public String getTitle(int position) {
        // Throws IndexOutOfBoundsException for a position outside the added tabs.
        Object obj = titles.get(position);
        Intrinsics.checkExpressionValueIsNotNull(obj, "tabsTitles[position]");
        return (String) obj;
    }

    private final ArrayList<String> titles = new ArrayList<>();

    public LocationsPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        Intrinsics.checkParameterIsNotNull(fragmentManager, "fragmentManager");
    }

    /**
     * Appends to both lists together to keep them aligned. The listener is attached before the
     * fragment can be returned by getItem.
     */
    public final void addTab(LocationsListFragment fragment, String title, ListenableFragment.Listener onViewCreatedListener) {
        Intrinsics.checkParameterIsNotNull(fragment, "fragment");
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(onViewCreatedListener, "onViewCreatedListener");
        fragment.setListener(onViewCreatedListener);
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        // Returns the held instance rather than creating a new one.
        Object obj = fragments.get(i);
        Intrinsics.checkExpressionValueIsNotNull(obj, "tabs[position]");
        return (Fragment) obj;
    }

    @Override
    public CharSequence getPageTitle(int i) {
        return getTitle(i);
    }
}

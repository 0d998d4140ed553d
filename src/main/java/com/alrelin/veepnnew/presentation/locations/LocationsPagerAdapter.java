/*
 * Pager adapter over a fixed set of location tabs: addTab stores a fragment, its title and its
 * ready listener, and the pager then reads count, fragment and title by position. Fragments and
 * titles sit in two lists kept in step, so index i of each belongs to the same tab.
 */
package com.alrelin.veepnnew.presentation.locations;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import kotlin.jvm.internal.Intrinsics;

import com.alrelin.veepnnew.presentation.global.base.ListenableFragment;
import com.alrelin.veepnnew.presentation.locations.list2.LocationsListFragment;

import java.util.ArrayList;

public final class LocationsPagerAdapter extends FragmentStatePagerAdapter {
    private final ArrayList<LocationsListFragment> fragments = new ArrayList<>();

    public String getTitle(int position) {
        // A position outside the added tabs throws IndexOutOfBoundsException from the list.
        Object title = titles.get(position);
        Intrinsics.checkExpressionValueIsNotNull(title, "tabsTitles[position]");
        return (String) title;
    }

    private final ArrayList<String> titles = new ArrayList<>();

    public LocationsPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        Intrinsics.checkParameterIsNotNull(fragmentManager, "fragmentManager");
    }

    /**
     * Appends to both lists together and does not call notifyDataSetChanged, so LocationsFragment
     * adds all tabs before giving the adapter to the pager.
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
    public Fragment getItem(int position) {
        // Returns the instance given to addTab rather than creating a new one.
        Object fragment = fragments.get(position);
        Intrinsics.checkExpressionValueIsNotNull(fragment, "tabs[position]");
        return (Fragment) fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getTitle(position);
    }
}

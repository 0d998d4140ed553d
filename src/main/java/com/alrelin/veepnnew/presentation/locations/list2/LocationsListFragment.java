/*
 * Shows a list of locations in a RecyclerView fed by one LocationsAdapter that lives as long as
 * the fragment. onCreateView asks getListLayout() for a layout, has it build its views under the
 * activity, then gives the list a linear layout manager and the adapter and returns the layout's
 * root. setLocations and setLocationClickListener pass straight to the adapter, and updateSearch
 * drives the layout's empty-state text.
 */
package com.alrelin.veepnnew.presentation.locations.list2;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;
import com.alrelin.veepnnew.model.Location;
import com.alrelin.veepnnew.presentation.global.base.ListenableFragment;
import com.alrelin.veepnnew.presentation.locations.list.LocationsAdapter;

import java.util.HashMap;
import java.util.List;

import org.jetbrains.anko.AnkoContext;

/**
 * Fragment that shows locations through a LocationsAdapter. Its views come from the layout that
 * getListLayout() returns, and subclasses override that method to supply their own layout.
 */
public class LocationsListFragment extends ListenableFragment {
    private HashMap viewCache;
    /**
     * Used only while getListLayout is not overridden; created with the fragment, but its views
     * are built only in onCreateView.
     */
    private final LocationsListLayout layout = new SearchEmptyLayout();
    /**
     * A field of the fragment, so locations and the click listener can be given to it before the
     * views exist and it stays across view rebuilds.
     */
    private final LocationsAdapter adapter = new LocationsAdapter();

    /**
     * Reads the list through getListLayout(), so createView must have run first or
     * getLocationsList throws.
     */
    private final void setupLocationsList() {
        getListLayout().getLocationsList().setLayoutManager(new LinearLayoutManager(getListLayout().getRoot().getContext()));
        // The list shows no overscroll effect.
        getListLayout().getLocationsList().setOverScrollMode(View.OVER_SCROLL_NEVER);
        getListLayout().getLocationsList().setAdapter(this.adapter);
    }

    @Override
    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    public final void setLocationClickListener(LocationClickListener listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        this.adapter.setLocationClickListener(listener);
    }

    public final void updateSearch(boolean nothingFound, String query) {
        Intrinsics.checkParameterIsNotNull(query, "query");
        // nothingFound true shows the message with the query filled in; false hides it.
        getListLayout().showEmptyState(nothingFound, query);
    }

    public final void setLocations(List<Location> list) {
        Intrinsics.checkParameterIsNotNull(list, "locations");
        this.adapter.setLocations(list);
    }

    public LocationsListLayout getListLayout() {
        return this.layout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        FragmentActivity activity = getActivity();
        if (activity != null) {
            LocationsListLayout listLayout = getListLayout();
            AnkoContext.Companion companion = AnkoContext.Companion;
            Intrinsics.checkExpressionValueIsNotNull(activity, "it");
            // Passing false keeps the built view off the activity's content, since the fragment
            // returns it instead; with no activity no views are built here.
            listLayout.createView(companion.create(activity, activity, false));
        }
        setupLocationsList();
        return getListLayout().getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * Passed to the adapter through setLocationClickListener, with one callback for a click and
     * one for a long click on a location.
     */
    public interface LocationClickListener {
        void onLocationClick(Location location);

        void onLocationLongClick(Location location);
    }
}

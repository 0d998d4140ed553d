package com.alrelin.veepnnew.presentation.locations.list2;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
 * observeViewModel() returns, and subclasses override that method to supply their own layout.
 */
public class LocationsListFragment extends ListenableFragment {
    private HashMap viewCache10;
    /**
     * This layout is created along with the fragment, but its view fields are set only when
     * onCreateView calls createView.
     */
    private final LocationsListLayout layout = (LocationsListLayout) new SearchEmptyLayout();
    private final LocationsAdapter adapter = new LocationsAdapter();

    /**
     * This must run after createView has assigned locationsList; before that the list field has
     * never been set.
     */
    private final void setupLocationsList() {
        observeViewModel().getLocationsList().setLayoutManager((RecyclerView.LayoutManager) new LinearLayoutManager(observeViewModel().getRoot().getContext()));
        // 2 is View.OVER_SCROLL_NEVER, so the list shows no overscroll effect.
        observeViewModel().getLocationsList().setOverScrollMode(2);
        observeViewModel().getLocationsList().setAdapter((RecyclerView.Adapter) this.adapter);
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache10;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public final void setLocationClickListener(LocationClickListener listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        this.adapter.setLocationClickListener(listener);
    }

    public final void updateSearch(boolean z, String str) {
        Intrinsics.checkParameterIsNotNull(str, "query");
        observeViewModel().showEmptyState(z, str);
    }

    public final void setLocations(List<Location> list) {
        Intrinsics.checkParameterIsNotNull(list, "locations");
        this.adapter.setLocations(list);
    }

    public LocationsListLayout observeViewModel() {
        return this.layout;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        FragmentActivity it = getActivity();
        // createView runs only while an activity is attached. The two calls after this block read
        // the fields that createView sets.
        if (it != null) {
            LocationsListLayout observeViewModel = observeViewModel();
            AnkoContext.Companion companion = AnkoContext.Companion;
            Intrinsics.checkExpressionValueIsNotNull(it, "it");
            observeViewModel.createView(companion.create((Context) it, it, false));
        }
        // The list has to exist before the layout manager and adapter are attached.
        setupLocationsList();
        return observeViewModel().getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * The host gets both taps and long presses for a single Location.
     */
    public interface LocationClickListener {
        void onLocationClick(Location location);

        void onLocationLongClick(Location location);
    }
}

/*
 * Shows favourite locations through the parent's list fragment, using a FavoritesLayout that adds
 * an empty placeholder with an add-location button. The button's listener is stored by
 * setAddLocationClickListener and attached in onViewCreated, after the parent's onCreateView has
 * built the views, so it has to be set before the view is created. setEmptyViewVisible works only
 * once those views exist.
 */
package com.alrelin.veepnnew.presentation.locations.favorites;

import android.os.Bundle;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.alrelin.veepnnew.presentation.locations.list2.LocationsListFragment;
import com.alrelin.veepnnew.presentation.locations.list2.LocationsListLayout;

import java.util.HashMap;

/**
 * Reuses the parent's list setup with a FavoritesLayout. Because getListLayout is overridden
 * here, the parent's own layout field never gets its views built.
 */
public final class FavoritesFragment extends LocationsListFragment {
    /**
     * Read only in onViewCreated, so a listener set later reaches the button only when the view is
     * next created.
     */
    private View.OnClickListener addLocationClickListener;
    private HashMap viewCache;
    private FavoritesLayout layout = new FavoritesLayout();

    @Override
    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    public final void setAddLocationClickListener(View.OnClickListener listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        this.addLocationClickListener = listener;
    }

    /**
     * GONE rather than INVISIBLE, so a hidden placeholder takes no space; getEmptyView throws if
     * createView has not yet set the empty view.
     */
    public final void setEmptyViewVisible(boolean visible) {
        getFavoritesLayout().getEmptyView().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public LocationsListLayout getListLayout() {
        return getFavoritesLayout();
    }

    public FavoritesLayout getFavoritesLayout() {
        return this.layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // A null listener leaves the button without a click handler.
        if (this.addLocationClickListener != null) {
            getFavoritesLayout().getAddLocationButton().setOnClickListener(this.addLocationClickListener);
        }
    }
}

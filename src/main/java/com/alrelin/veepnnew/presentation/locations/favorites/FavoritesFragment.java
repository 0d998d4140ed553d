package com.alrelin.veepnnew.presentation.locations.favorites;

import android.os.Bundle;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.alrelin.veepnnew.presentation.locations.list2.LocationsListFragment;
import com.alrelin.veepnnew.presentation.locations.list2.LocationsListLayout;

import java.util.HashMap;

/**
 * Reuses the parent's list setup with a FavoritesLayout. Because observeViewModel is overridden
 * here, the parent's own layout field never gets its views built.
 */
public final class FavoritesFragment extends LocationsListFragment {
    private View.OnClickListener addLocationClickListener;
    private HashMap viewCache11;
    private FavoritesLayout layout = new FavoritesLayout();

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache11;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * The listener is only stored at this point. It reaches the button in onViewCreated, so
     * setting it after the view exists has no effect until the view is created again.
     */
    public final void setAddLocationClickListener(View.OnClickListener onClickListener) {
        Intrinsics.checkParameterIsNotNull(onClickListener, "listener");
        this.addLocationClickListener = onClickListener;
    }

    public final void setEmptyViewVisible(boolean z) {
        // 0 is View.VISIBLE and 8 is View.GONE.
        createDefaultDismissListener().getEmptyView().setVisibility(z ? 0 : 8);
    }

    @Override
    public LocationsListLayout observeViewModel() {
        return (LocationsListLayout) createDefaultDismissListener();
    }

    public FavoritesLayout createDefaultDismissListener() {
        return this.layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        // With no listener set, the add-location button is left without a click handler.
        if (this.addLocationClickListener != null) {
            createDefaultDismissListener().getAddLocationButton().setOnClickListener(this.addLocationClickListener);
        }
    }
}

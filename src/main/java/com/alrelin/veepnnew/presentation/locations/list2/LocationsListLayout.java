/*
 * Base for the Anko layouts behind the locations list: it holds the root view, the RecyclerView
 * and the nothing-found text, which a subclass's createView must set. The accessors throw when a
 * field is read before it is set, and showEmptyState uses the text and root to show or hide a
 * query-specific message.
 */
package com.alrelin.veepnnew.presentation.locations.list2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import com.alrelin.veepnnew.R;

import org.jetbrains.anko.AnkoComponent;

public abstract class LocationsListLayout implements AnkoComponent<Context> {
    /**
     * All three are null until a subclass's createView assigns them through the setters.
     */
    public RecyclerView locationsList;
    public TextView noFoundView;
    public View root;

    public final View getRoot() {
        View root = this.root;
        if (root == null) {
            Intrinsics.throwUninitializedPropertyAccessException("root");
        }
        return root;
    }

    /**
     * Rejects null, matching the getters that never hand back null.
     */
    public final void setRoot(View root) {
        Intrinsics.checkParameterIsNotNull(root, "<set-?>");
        this.root = root;
    }

    public final void setNoFoundView(TextView noFoundView) {
        Intrinsics.checkParameterIsNotNull(noFoundView, "<set-?>");
        this.noFoundView = noFoundView;
    }

    public final RecyclerView getLocationsList() {
        RecyclerView locationsList = this.locationsList;
        if (locationsList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("locationsList");
        }
        return locationsList;
    }

    public final void setLocationsList(RecyclerView locationsList) {
        Intrinsics.checkParameterIsNotNull(locationsList, "<set-?>");
        this.locationsList = locationsList;
    }

    /**
     * When visible is true, the message is rebuilt with the query as its format argument and then
     * shown. When visible is false, the view is only hidden (GONE) and keeps its last text.
     */
    public final void showEmptyState(boolean visible, String query) {
        Intrinsics.checkParameterIsNotNull(query, "query");
        if (visible) {
            TextView noFound = this.noFoundView;
            if (noFound == null) {
                Intrinsics.throwUninitializedPropertyAccessException("noFoundView");
            }
            View rootView = this.root;
            if (rootView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("root");
            }
            // The string is read through the root's context, so root must be set as well or this
            // throws.
            noFound.setText(rootView.getContext().getString(R.string.locations_all_empty, new Object[]{query}));
        }
        TextView noFoundText = this.noFoundView;
        if (noFoundText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("noFoundView");
        }
        // A hidden message is GONE, so it takes no space in the frame.
        noFoundText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}

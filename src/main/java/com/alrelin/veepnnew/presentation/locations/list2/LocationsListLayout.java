package com.alrelin.veepnnew.presentation.locations.list2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import com.alrelin.veepnnew.R;

import org.jetbrains.anko.AnkoComponent;

/**
 * Base for layouts that keep references to the views they build. Subclasses assign root,
 * locationsList and noFoundView in createView, and the getters return usable views only after
 * that.
 */
public abstract class LocationsListLayout implements AnkoComponent<Context> {
    public RecyclerView locationsList;
    public TextView noFoundView;
    public View root;

    public final View getRoot() {
        View view = this.root;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("root");
        }
        return view;
    }

    public final void setRoot(View view) {
        Intrinsics.checkParameterIsNotNull(view, "<set-?>");
        this.root = view;
    }

    public final void setNoFoundView(TextView textView) {
        Intrinsics.checkParameterIsNotNull(textView, "<set-?>");
        this.noFoundView = textView;
    }

    public final RecyclerView getLocationsList() {
        RecyclerView recyclerView = this.locationsList;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("locationsList");
        }
        return recyclerView;
    }

    public final void setLocationsList(RecyclerView recyclerView) {
        Intrinsics.checkParameterIsNotNull(recyclerView, "<set-?>");
        this.locationsList = recyclerView;
    }

    /**
     * When z is true, the message is rebuilt with the query as its format argument and then shown.
     * When z is false, the view is only hidden (8 is View.GONE) and keeps its last text.
     */
    public final void showEmptyState(boolean z, String str) {
        Intrinsics.checkParameterIsNotNull(str, "query");
        if (z) {
            TextView textView = this.noFoundView;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("noFoundView");
            }
            View view = this.root;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("root");
            }
            textView.setText(view.getContext().getString(R.string.locations_all_empty, new Object[]{str}));
        }
        TextView textView2 = this.noFoundView;
        if (textView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("noFoundView");
        }
        // 0 is View.VISIBLE and 8 is View.GONE, so a hidden message takes no space in the frame.
        textView2.setVisibility(z ? 0 : 8);
    }
}

package com.alrelin.veepnnew.presentation.locations.list2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import com.alrelin.veepnnew.R;

import org.a.a.AnkoContext;
import org.a.a.h;
import org.a.a.i;
import org.a.a.q;

import uk.co.chrisjenx.calligraphy.CalligraphyUtils;

/**
 * Builds a frame that holds a centered "nothing found" text and the locations list. Children of a
 * frame overlap, and the text is added first, so the list is drawn on top of it.
 */
public class SearchEmptyLayout extends LocationsListLayout {
    @Override
    public View createView(AnkoContext<? extends Context> ui) {
        Intrinsics.checkParameterIsNotNull(ui, "ui");
        ViewManager uiManager = (ViewManager) ui;
        // Root frame holding the "nothing found" text and the locations list
        View rootView = (View) org.a.a.c_2.a_5.a().a(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(uiManager), 0));
        q frame = (q) rootView;
        View frameView = (View) frame;
        int frameWidth = h.a();
        int frameHeight = h.a();
        frameView.setLayoutParams((ViewGroup.LayoutParams) new FrameLayout.LayoutParams(frameWidth, frameHeight));
        ViewManager frameManager = (ViewManager) frame;
        View textChild = (View) org.a.a.b_2.a_5.i().a(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(frameManager), 0));
        TextView noFoundText = (TextView) textChild;
        i.a(noFoundText, R.dimen.text_large_x);
        // 4 is View.TEXT_ALIGNMENT_CENTER.
        noFoundText.setTextAlignment(4);
        i.b(noFoundText, R.color.locations_empty_text);
        CalligraphyUtils.applyFontToTextView(ui.getCtx(), noFoundText, ui.getCtx().getString(R.string.font_regular));
        // The text is set here without a format argument. showEmptyState later replaces it with
        // the version formatted with the query.
        noFoundText.setText(R.string.locations_all_empty);
        org.a.a.d.a_2.a.a(frameManager, textChild);
        View noFoundChild = (View) noFoundText;
        int textWidth = h.b();
        int textHeight = h.b();
        FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(textWidth, textHeight);
        Context leftContext = frameView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(leftContext, "context");
        int leftMargin = org.a.a.j.a(leftContext, 32);
        Context topContext = frameView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(topContext, "context");
        int topMargin = org.a.a.j.a(topContext, 32);
        Context rightContext = frameView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(rightContext, "context");
        // The text gets the same value on the left, top and right sides, and no bottom margin.
        textParams.setMargins(leftMargin, topMargin, org.a.a.j.a(rightContext, 32), 0);
        // 1 is Gravity.CENTER_HORIZONTAL.
        textParams.gravity = 1;
        noFoundChild.setLayoutParams((ViewGroup.LayoutParams) textParams);
        // The text is kept so showEmptyState can change its text and visibility later.
        setNoFoundView((TextView) noFoundChild);
        View listChild = (View) org.a.a.e.a.a_2.a_5.a().a(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(frameManager), 0));
        ((org.a.a.e.a.b_2) listChild).setVerticalScrollBarEnabled(true);
        org.a.a.d.a_2.a.a(frameManager, listChild);
        View listView = (View) (RecyclerView) listChild;
        int listWidth = h.a();
        int listHeight = h.a();
        listView.setLayoutParams((ViewGroup.LayoutParams) new FrameLayout.LayoutParams(listWidth, listHeight));
        setLocationsList((RecyclerView) listView);
        org.a.a.d.a_2.a.a(uiManager, rootView);
        // The stored root is the view held by ui, which is what onCreateView returns.
        setRoot(ui.getView());
        return getRoot();
    }
}

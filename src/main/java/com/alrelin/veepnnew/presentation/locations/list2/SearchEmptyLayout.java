/*
 * Builds the plain list screen in code with Anko: a full-size frame holding a centred
 * nothing-found text near the top and a full-size RecyclerView drawn above it. createView stores
 * the text, list and root through the parent's setters; LocationsListFragment then reads them to
 * attach the adapter, and showEmptyState reads them to update the message. Nothing here hides the
 * text at first, so it shows the raw resource text until showEmptyState is called.
 */
package com.alrelin.veepnnew.presentation.locations.list2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import com.alrelin.veepnnew.R;

import org.jetbrains.anko.AnkoContext;
import org.jetbrains.anko.CustomLayoutPropertiesKt;
import org.jetbrains.anko.CustomViewPropertiesKt;
import org.jetbrains.anko._FrameLayout;

import uk.co.chrisjenx.calligraphy.CalligraphyUtils;
import org.jetbrains.anko.$$Anko$Factories$Sdk15View;
import org.jetbrains.anko.$$Anko$Factories$Sdk15ViewGroup;
import org.jetbrains.anko.DimensionsKt;
import org.jetbrains.anko.internals.AnkoInternals;
import org.jetbrains.anko.recyclerview.v7.$$Anko$Factories$RecyclerviewV7ViewGroup;

/**
 * Default layout for LocationsListFragment; createView must run before any of the parent's getters
 * is read.
 */
public class SearchEmptyLayout extends LocationsListLayout {
    @Override
    public View createView(AnkoContext<? extends Context> ui) {
        Intrinsics.checkParameterIsNotNull(ui, "ui");
        ViewManager uiManager = ui;
        // Root frame holding the "nothing found" text and the locations list
        View rootView = (View) $$Anko$Factories$Sdk15ViewGroup.INSTANCE.getFRAME_LAYOUT().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(uiManager), 0));
        _FrameLayout frame = (_FrameLayout) rootView;
        int frameWidth = CustomLayoutPropertiesKt.getMatchParent();
        int frameHeight = CustomLayoutPropertiesKt.getMatchParent();
        // The frame fills its container in both directions.
        rootView.setLayoutParams(new FrameLayout.LayoutParams(frameWidth, frameHeight));
        ViewManager frameManager = frame;
        // Made from the frame's context with theme 0, which asks for no theme wrapper.
        View textChild = (View) $$Anko$Factories$Sdk15View.INSTANCE.getTEXT_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(frameManager), 0));
        TextView noFoundText = (TextView) textChild;
        CustomViewPropertiesKt.setTextSizeDimen(noFoundText, R.dimen.text_large_x);
        noFoundText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        CustomViewPropertiesKt.setTextColorResource(noFoundText, R.color.locations_empty_text);
        // Calligraphy applies the font whose name the font_regular string holds.
        CalligraphyUtils.applyFontToTextView(ui.getCtx(), noFoundText, ui.getCtx().getString(R.string.font_regular));
        noFoundText.setText(R.string.locations_all_empty);
        AnkoInternals.INSTANCE.addView(frameManager, textChild);
        int textWidth = CustomLayoutPropertiesKt.getWrapContent();
        int textHeight = CustomLayoutPropertiesKt.getWrapContent();
        FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(textWidth, textHeight);
        Context leftContext = rootView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(leftContext, "context");
        // 32 dp on the left, top and right, converted by screen density, e.g. 64 px each at
        // density 2.0; there is no bottom margin.
        int leftMargin = DimensionsKt.dip(leftContext, 32);
        Context topContext = rootView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(topContext, "context");
        int topMargin = DimensionsKt.dip(topContext, 32);
        Context rightContext = rootView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(rightContext, "context");
        textParams.setMargins(leftMargin, topMargin, DimensionsKt.dip(rightContext, 32), 0);
        // Centred across the frame's width; its vertical place comes from the top margin alone.
        textParams.gravity = Gravity.CENTER_HORIZONTAL;
        noFoundText.setLayoutParams(textParams);
        // Registers the text so showEmptyState can later change and hide it.
        setNoFoundView(noFoundText);
        // Added after the text, so the frame draws the list on top of it.
        View listChild = (View) $$Anko$Factories$RecyclerviewV7ViewGroup.INSTANCE.getRECYCLER_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(frameManager), 0));
        listChild.setVerticalScrollBarEnabled(true);
        AnkoInternals.INSTANCE.addView(frameManager, listChild);
        int listWidth = CustomLayoutPropertiesKt.getMatchParent();
        int listHeight = CustomLayoutPropertiesKt.getMatchParent();
        // The match-parent list fills the whole frame, including the area under the text.
        listChild.setLayoutParams(new FrameLayout.LayoutParams(listWidth, listHeight));
        // The cast fits because the factory makes a RecyclerView; the fragment adds the layout
        // manager and adapter.
        setLocationsList((RecyclerView) listChild);
        // The frame is added to the AnkoContext only after its children, so ui.getView() below
        // returns the finished frame as root.
        AnkoInternals.INSTANCE.addView(uiManager, rootView);
        setRoot(ui.getView());
        return getRoot();
    }
}

/*
 * Builds the unable-to-connect view tree in code. It is a full-size vertical root with the main
 * background, a toolbar component, and a centered column holding a status text and a horizontal
 * progress bar. createView fills the root, progressBar and toolbarComponent fields, and their
 * getters throw until it has run. The fragment uses getProgressBar for progress updates and
 * getToolbarComponent for the back-button listener. ToolbarSetup runs during addComponent, and it
 * is what stores the toolbar.
 */
package com.alrelin.veepnnew.presentation.unable_to_connect;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alrelin.veepnnew.R;
import com.alrelin.veepnnew.presentation.global.snackbar.ToolbarView;
import com.alrelin.veepnnew.ui.ViewGroupKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.CustomLayoutPropertiesKt;
import org.jetbrains.anko.CustomViewPropertiesKt;
import org.jetbrains.anko.Sdk15PropertiesKt;
import org.jetbrains.anko._LinearLayout;
import org.jetbrains.anko.AnkoComponent;
import org.jetbrains.anko.AnkoContext;
import org.jetbrains.anko.DimensionsKt;
import org.jetbrains.anko.internals.AnkoInternals;

import uk.co.chrisjenx.calligraphy.CalligraphyUtils;
import org.jetbrains.anko.$$Anko$Factories$CustomViews;
import org.jetbrains.anko.$$Anko$Factories$Sdk15View;

public final class UnableToConnectUi
        implements AnkoComponent<Context>
{
    /**
     * Null until createView runs; getRoot throws if it is read before then.
     */
    public View root;

    /**
     * Assigned inside createView once the bar has been configured; the values the fragment passes
     * in are measured against its max of 100.
     */
    public ProgressBar progressBar;

    public ToolbarView toolbarComponent;

    public final View getRoot()
    {
        View root = this.root;
        if (root == null) {
            Intrinsics.throwUninitializedPropertyAccessException("root");
        }
        return root;
    }

    /**
     * Each view is made by an Anko factory with its parent's context, configured, then added to
     * its parent with AnkoInternals.addView, inner views first: the text and bar into the column,
     * the column into the root, and the root into the AnkoContext. Calling it again builds a new
     * tree and overwrites the stored fields.
     */
    @Override
    public View createView(AnkoContext<? extends Context> ui)
    {
        Intrinsics.checkParameterIsNotNull(ui, "ui");
        ViewManager uiManager = ui;
        View rootView = (View)$$Anko$Factories$CustomViews.INSTANCE.getVERTICAL_LAYOUT_FACTORY().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(uiManager), 0));
        _LinearLayout rootLayout = (_LinearLayout)rootView;
        rootLayout.setLayoutParams(new ViewGroup.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getMatchParent()));
        Sdk15PropertiesKt.setBackgroundResource(rootLayout, R.drawable.bg_main);
        // ToolbarSetup keeps this instance so it can store the toolbar before createView returns.
        ToolbarSetup toolbarSetup = new ToolbarSetup(ui, this);
        ViewGroupKt.addComponent(rootLayout, new ToolbarView(), toolbarSetup);
        ViewManager rootManager = rootLayout;
        View contentView = (View)$$Anko$Factories$CustomViews.INSTANCE.getVERTICAL_LAYOUT_FACTORY().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(rootManager), 0));
        _LinearLayout contentLayout = (_LinearLayout)contentView;
        // Centers the status text and the progress bar inside the column.
        contentLayout.setGravity(Gravity.CENTER);
        ViewManager contentManager = contentLayout;
        View statusView = (View)$$Anko$Factories$Sdk15View.INSTANCE.getTEXT_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(contentManager), 0));
        TextView statusText = (TextView)statusView;
        CustomViewPropertiesKt.setTextSizeDimen(statusText, R.dimen.text_large_x);
        CustomViewPropertiesKt.setTextColorResource(statusText, R.color.unable_to_connect_text_dark);
        // Sets the semibold font, whose asset is named by a string resource, on the status text
        // through Calligraphy.
        CalligraphyUtils.applyFontToTextView(ui.getCtx(), statusText, ui.getCtx().getString(R.string.font_semibold));
        statusText.setLayoutParams(new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent()));
        statusText.setText(R.string.unable_to_connect_generating);
        AnkoInternals.INSTANCE.addView(contentManager, statusView);
        View progressView = (View)$$Anko$Factories$CustomViews.INSTANCE.getHORIZONTAL_PROGRESS_BAR_FACTORY().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(contentManager), 0));
        ProgressBar progressBar = (ProgressBar)progressView;
        // The bar starts partly filled, before any progress has been reported.
        progressBar.setProgress(69);
        progressBar.setMax(100);
        // Full width and wrap height, with 32dp side margins and 24dp top and bottom margins, each
        // converted to pixels through the bar's context. At a density of 2.0, 32dp gives 64px and
        // 24dp gives 48px.
        LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent());
        Context leftContext = progressBar.getContext();
        Intrinsics.checkExpressionValueIsNotNull(leftContext, "context");
        int leftMargin = DimensionsKt.dip(leftContext, 32);
        Context topContext = progressBar.getContext();
        Intrinsics.checkExpressionValueIsNotNull(topContext, "context");
        int topMargin = DimensionsKt.dip(topContext, 24);
        Context rightContext = progressBar.getContext();
        Intrinsics.checkExpressionValueIsNotNull(rightContext, "context");
        int rightMargin = DimensionsKt.dip(rightContext, 32);
        Context bottomContext = progressBar.getContext();
        Intrinsics.checkExpressionValueIsNotNull(bottomContext, "context");
        int bottomMargin = DimensionsKt.dip(bottomContext, 24);
        progressParams.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
        progressBar.setLayoutParams(progressParams);
        AnkoInternals.INSTANCE.addView(contentManager, progressView);
        this.progressBar = progressBar;
        // Matches the root's width and height and sits below the toolbar in the vertical root.
        contentLayout.setLayoutParams(new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getMatchParent()));
        AnkoInternals.INSTANCE.addView(rootManager, contentView);
        AnkoInternals.INSTANCE.addView(uiManager, rootView);
        // The root is read back from the AnkoContext after the vertical layout has been added to
        // it, and that is the view the fragment returns.
        this.root = ui.getView();
        View root = this.root;
        if (root == null) {
            Intrinsics.throwUninitializedPropertyAccessException("root");
        }
        return root;
    }

    /**
     * Rejects null; ToolbarSetup calls it while the toolbar is being added.
     */
    public final void setToolbarComponent(ToolbarView toolbarComponent)
    {
        Intrinsics.checkParameterIsNotNull(toolbarComponent, "<set-?>");
        this.toolbarComponent = toolbarComponent;
    }

    /**
     * Throws until createView has run ToolbarSetup; the fragment calls it to reach the start
     * button.
     */
    public final ToolbarView getToolbarComponent()
    {
        ToolbarView toolbarComponent = this.toolbarComponent;
        if (toolbarComponent == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolbarComponent");
        }
        return toolbarComponent;
    }

    public final ProgressBar getProgressBar()
    {
        ProgressBar progressBar = this.progressBar;
        if (progressBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressBar");
        }
        return progressBar;
    }

    /**
     * Stores the toolbar component and configures its title, colors and back button.
     */
    static final class ToolbarSetup
            extends Lambda
            implements Function1
    {
        final AnkoContext ankoContext;

        final UnableToConnectUi ui;

        ToolbarSetup(AnkoContext ankoContext, UnableToConnectUi ui)
        {
            super(1);
            this.ankoContext = ankoContext;
            this.ui = ui;
        }

        /**
         * The generic Function1 entry point casts its argument, calls the typed overload, and
         * returns Unit.
         */
        @Override
        public Object invoke(Object toolbar)
        {
            invoke((ToolbarView)toolbar);
            return Unit.INSTANCE;
        }

        /**
         * Stores the toolbar on the UI first, so getToolbarComponent works as soon as addComponent
         * returns. It then sets the title, title color, back-arrow start icon and background, and
         * shows the start button that the fragment wires to closeScreen.
         */
        public final void invoke(ToolbarView toolbar)
        {
            Intrinsics.checkParameterIsNotNull(toolbar, "receiver$0");
            this.ui.setToolbarComponent(toolbar);
            toolbar.setTitle(R.string.unable_to_connect_title);
            toolbar.setTitleColor(R.color.unable_to_connect_title);
            toolbar.setStartIcon(R.drawable.ic_back_arrow);
            toolbar.setBackgroundColorRes(R.color.unable_to_connect_title_bg);
            toolbar.setStartButtonVisible(true);
        }
    }
}

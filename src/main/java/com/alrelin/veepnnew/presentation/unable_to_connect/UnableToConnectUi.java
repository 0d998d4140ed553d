package com.alrelin.veepnnew.presentation.unable_to_connect;

import android.content.Context;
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

/**
 * Builds the screen in code. The outer layout holds the toolbar and an inner centered layout,
 * which holds the status text and the progress bar. root, progressBar and toolbarComponent are
 * unset until createView runs; their getters throw UninitializedPropertyAccessException before
 * then.
 */
public final class UnableToConnectUi
        implements AnkoComponent<Context>
{
    public View root;

    public ProgressBar progressBar;

    public ToolbarView toolbarComponent;

    public final View getRoot()
    {
        View localView = this.root;
        if (localView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("root");
        }
        return localView;
    }

    @Override
    public View createView(AnkoContext<? extends Context> paramAnkoContext)
    {
        Intrinsics.checkParameterIsNotNull(paramAnkoContext, "ui");
        ViewManager localViewManager4 = (ViewManager)paramAnkoContext;
        // A theme of 0 makes wrapContextIfNeeded keep the parent context instead of applying a
        // theme.
        View localView5 = (View)$$Anko$Factories$CustomViews.INSTANCE.getVERTICAL_LAYOUT_FACTORY().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(localViewManager4), 0));
        _LinearLayout localLinearLayout1 = (_LinearLayout)localView5;
        localLinearLayout1.setLayoutParams(new ViewGroup.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getMatchParent()));
        Sdk15PropertiesKt.setBackgroundResource((View)localLinearLayout1, R.drawable.bg_main);
        ToolbarSetup local1 = new ToolbarSetup(paramAnkoContext, this);
        // ToolbarSetup is the only code that assigns toolbarComponent.
        ViewGroupKt.addComponent((ViewGroup)localLinearLayout1, (AnkoComponent)new ToolbarView(), local1);
        ViewManager localViewManager6 = (ViewManager)localLinearLayout1;
        View localView6 = (View)$$Anko$Factories$CustomViews.INSTANCE.getVERTICAL_LAYOUT_FACTORY().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(localViewManager6), 0));
        _LinearLayout localLinearLayout3 = (_LinearLayout)localView6;
        // 17 is Gravity.CENTER, which is CENTER_HORIZONTAL (1) combined with CENTER_VERTICAL (16).
        localLinearLayout3.setGravity(17);
        ViewManager localViewManager7 = (ViewManager)localLinearLayout3;
        View localView8 = (View)$$Anko$Factories$Sdk15View.INSTANCE.getTEXT_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(localViewManager7), 0));
        TextView localTextView1 = (TextView)localView8;
        CustomViewPropertiesKt.setTextSizeDimen(localTextView1, R.dimen.text_large_x);
        CustomViewPropertiesKt.setTextColorResource(localTextView1, R.color.unable_to_connect_text_dark);
        Context localContext2 = paramAnkoContext.getCtx();
        Context localContext3 = paramAnkoContext.getCtx();
        int i = R.string.font_semibold;
        String str = localContext3.getString(i);
        // The font path is read from the font_semibold string resource rather than hard-coded.
        CalligraphyUtils.applyFontToTextView(localContext2, localTextView1, str);
        localTextView1.setLayoutParams((ViewGroup.LayoutParams)new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent()));
        localTextView1.setText(R.string.unable_to_connect_generating);
        AnkoInternals.INSTANCE.addView(localViewManager7, localView8);
        View localView9 = (View)$$Anko$Factories$CustomViews.INSTANCE.getHORIZONTAL_PROGRESS_BAR_FACTORY().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(localViewManager7), 0));
        ProgressBar localProgressBar1 = (ProgressBar)localView9;
        localProgressBar1.setProgress(69);
        // Progress values from the view model are read against a maximum of 100.
        localProgressBar1.setMax(100);
        LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent());
        View localView2 = (View)localProgressBar1;
        Context localContext4 = localView2.getContext();
        Intrinsics.checkExpressionValueIsNotNull(localContext4, "context");
        // Margins are 32dp left and right and 24dp top and bottom, converted with screen density.
        // At density 2.0 that gives 64px and 48px.
        int j = DimensionsKt.dip(localContext4, 32);
        Context localContext5 = localView2.getContext();
        Intrinsics.checkExpressionValueIsNotNull(localContext5, "context");
        int k = DimensionsKt.dip(localContext5, 24);
        Context localContext6 = localView2.getContext();
        Intrinsics.checkExpressionValueIsNotNull(localContext6, "context");
        int m = DimensionsKt.dip(localContext6, 32);
        Context localContext7 = localView2.getContext();
        Intrinsics.checkExpressionValueIsNotNull(localContext7, "context");
        int n = DimensionsKt.dip(localContext7, 24);
        localLayoutParams.setMargins(j, k, m, n);
        localProgressBar1.setLayoutParams((ViewGroup.LayoutParams)localLayoutParams);
        AnkoInternals.INSTANCE.addView(localViewManager7, localView9);
        // Exposed so the fragment's updateProgress can drive the bar.
        this.progressBar = localProgressBar1;
        localLinearLayout3.setLayoutParams((ViewGroup.LayoutParams)new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getMatchParent()));
        // Views are added innermost first: text and bar into the inner layout, the inner layout
        // into the outer one, and the outer one into the AnkoContext.
        AnkoInternals.INSTANCE.addView(localViewManager6, localView6);
        AnkoInternals.INSTANCE.addView(localViewManager4, localView5);
        // Must come after the outer layout is added, since getView returns the view added to the
        // AnkoContext.
        this.root = paramAnkoContext.getView();
        View localView11 = this.root;
        if (localView11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("root");
        }
        return localView11;
    }

    public final void setToolbarComponent(ToolbarView paramToolbarView)
    {
        Intrinsics.checkParameterIsNotNull(paramToolbarView, "<set-?>");
        this.toolbarComponent = paramToolbarView;
    }

    public final ToolbarView getToolbarComponent()
    {
        ToolbarView localToolbarView = this.toolbarComponent;
        if (localToolbarView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolbarComponent");
        }
        return localToolbarView;
    }

    public final ProgressBar getProgressBar()
    {
        ProgressBar localProgressBar = this.progressBar;
        if (localProgressBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressBar");
        }
        return localProgressBar;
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

        ToolbarSetup(AnkoContext paramAnkoContext, UnableToConnectUi paramUnableToConnectUi)
        {
            super(1);
            this.ankoContext = paramAnkoContext;
            this.ui = paramUnableToConnectUi;
        }

        @Override
        public Object invoke(Object paramObject)
        {
            invoke((ToolbarView)paramObject);
            return Unit.INSTANCE;
        }

        public final void invoke(ToolbarView paramToolbarView)
        {
            Intrinsics.checkParameterIsNotNull(paramToolbarView, "receiver$0");
            // Stored before the other setters, so the toolbar is reachable even if one of them
            // throws.
            this.ui.setToolbarComponent(paramToolbarView);
            paramToolbarView.setTitle(R.string.unable_to_connect_title);
            paramToolbarView.setTitleColor(R.color.unable_to_connect_title);
            paramToolbarView.setStartIcon(R.drawable.ic_back_arrow);
            paramToolbarView.setBackgroundColorRes(R.color.unable_to_connect_title_bg);
            // This makes visible the start button that the fragment wires to closeScreen.
            paramToolbarView.setStartButtonVisible(true);
        }
    }
}

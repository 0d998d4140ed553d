package com.alrelin.veepnnew.presentation.global.snackbar;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.alrelin.veepnnew.R;
import com.alrelin.veepnnew.util.DeviceUtils;
import com.alrelin.veepnnew.ui.ViewUtilsKt;

import org.jetbrains.anko.AnkoComponent;
import org.jetbrains.anko.AnkoContext;
import org.jetbrains.anko.CustomLayoutPropertiesKt;
import org.jetbrains.anko.CustomViewPropertiesKt;
import org.jetbrains.anko.DimensionsKt;
import org.jetbrains.anko._FrameLayout;
import org.jetbrains.anko.internals.AnkoInternals;

import uk.co.chrisjenx.calligraphy.CalligraphyUtils;
import org.jetbrains.anko.$$Anko$Factories$Sdk15View;
import org.jetbrains.anko.$$Anko$Factories$Sdk15ViewGroup;
import org.jetbrains.anko.Sdk15PropertiesKt;

/**
 * Toolbar as tall as the action bar, holding a start icon button, a centered title and an end icon
 * button. The fields are filled only by createView. Every setter throws
 * UninitializedPropertyAccessException if called before it.
 */
public final class ToolbarView implements AnkoComponent<Context> {
    public TextView titleView;
    public ImageButton startButton;
    public ImageButton endButton;
    public View rootView;

    @Override
    public View createView(AnkoContext<? extends Context> ui) {
        Intrinsics.checkParameterIsNotNull(ui, "ui");
        int actionBarHeight = DeviceUtils.INSTANCE.getActionBarHeight(ui.getCtx());
        ViewManager manager = (ViewManager) ui;
        View view = (View) $$Anko$Factories$Sdk15ViewGroup.INSTANCE.getFRAME_LAYOUT().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(manager), 0));
        _FrameLayout frameLayout = (_FrameLayout) view;
        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), actionBarHeight));
        ViewManager layoutManager = frameLayout;
        View imageButtonRaw = (View) $$Anko$Factories$Sdk15View.INSTANCE.getIMAGE_BUTTON().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(layoutManager), 0));
        ImageButton imageButton = (ImageButton) imageButtonRaw;
        // Only the start button gets the borderless ripple.
        ViewUtilsKt.setBorderlessRipple(imageButton);
        imageButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        AnkoInternals.INSTANCE.addView(layoutManager, imageButtonRaw);
        Context context = frameLayout.getContext();
        Intrinsics.checkExpressionValueIsNotNull((Object) context, "context");
        // Icon buttons are square and 16dp smaller than the bar height. With a 56dp bar each
        // button is 40dp, leaving 8dp above and below when centered.
        int startWidth = actionBarHeight - DimensionsKt.dip(context, 16);
        Context context1 = frameLayout.getContext();
        Intrinsics.checkExpressionValueIsNotNull((Object) context1, "context");
        int startHeight = actionBarHeight - DimensionsKt.dip(context1, 16);
        // 8388627 is Gravity.START | CENTER_VERTICAL. A 12dp margin is set on all sides.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(startWidth, startHeight, 8388627);
        Context context2 = frameLayout.getContext();
        Intrinsics.checkExpressionValueIsNotNull((Object) context2, "context");
        CustomLayoutPropertiesKt.setMargin(layoutParams, DimensionsKt.dip(context2, 12));
        imageButton.setLayoutParams(layoutParams);
        this.startButton = imageButton;
        View textViewRaw = (View) $$Anko$Factories$Sdk15View.INSTANCE.getTEXT_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(layoutManager), 0));
        TextView textView = (TextView) textViewRaw;
        Sdk15PropertiesKt.setTextColor(textView, -1);
        CustomViewPropertiesKt.setTextSizeDimen(textView, R.dimen.text_large_x);
        CalligraphyUtils.applyFontToTextView(ui.getCtx(), textView, ui.getCtx().getString(R.string.font_bold));
        AnkoInternals.INSTANCE.addView(layoutManager, textViewRaw);
        // 17 is Gravity.CENTER, so the title centers across the whole bar whichever buttons are
        // shown.
        textView.setLayoutParams(new FrameLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent(), 17));
        this.titleView = textView;
        View imageButtonRaw2 = (View) $$Anko$Factories$Sdk15View.INSTANCE.getIMAGE_BUTTON().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(layoutManager), 0));
        ImageButton imageButton2 = (ImageButton) imageButtonRaw2;
        imageButton2.setScaleType(ImageView.ScaleType.FIT_CENTER);
        View imageButtonView2 = imageButton2;
        Sdk15PropertiesKt.setBackgroundColor(imageButtonView2, 0);
        AnkoInternals.INSTANCE.addView(layoutManager, imageButtonRaw2);
        Context context3 = frameLayout.getContext();
        Intrinsics.checkExpressionValueIsNotNull((Object) context3, "context");
        int endWidth = actionBarHeight - DimensionsKt.dip(context3, 16);
        Context context4 = frameLayout.getContext();
        Intrinsics.checkExpressionValueIsNotNull((Object) context4, "context");
        int endHeight = actionBarHeight - DimensionsKt.dip(context4, 16);
        // 8388629 is Gravity.END | CENTER_VERTICAL, mirroring the start button.
        FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(endWidth, endHeight, 8388629);
        Context context5 = frameLayout.getContext();
        Intrinsics.checkExpressionValueIsNotNull((Object) context5, "context");
        CustomLayoutPropertiesKt.setMargin(layoutParams3, DimensionsKt.dip(context5, 12));
        imageButton2.setLayoutParams(layoutParams3);
        this.endButton = imageButton2;
        AnkoInternals.INSTANCE.addView(manager, view);
        this.rootView = ui.getView();
        View root = this.rootView;
        if (root == null) {
            Intrinsics.throwUninitializedPropertyAccessException("root");
        }
        return root;
    }

    /**
     * Both title setters make the title visible before setting its text.
     */
    public final void setTitle(String text) {
        Intrinsics.checkParameterIsNotNull(text, "text");
        TextView textView = this.titleView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("title");
        }
        textView.setVisibility(View.VISIBLE);
        TextView textView2 = this.titleView;
        if (textView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("title");
        }
        textView2.setText(text);
    }

    public final void setStartButtonIcon(int iconResId) {
        ImageButton imageButton = this.startButton;
        if (imageButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("startButton");
        }
        imageButton.setVisibility(View.VISIBLE);
        ImageButton imageButton2 = this.startButton;
        if (imageButton2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("startButton");
        }
        imageButton2.setImageResource(iconResId);
    }

    public final ImageButton getStartButton() {
        ImageButton imageButton = this.startButton;
        if (imageButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("startButton");
        }
        return imageButton;
    }

    public final void setTitleRes(int textResId) {
        TextView textView = this.titleView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("title");
        }
        textView.setVisibility(View.VISIBLE);
        TextView textView2 = this.titleView;
        if (textView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("title");
        }
        textView2.setText(textResId);
    }

    public final void setTitleColor(int textColorResId) {
        TextView textView = this.titleView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("title");
        }
        CustomViewPropertiesKt.setTextColorResource(textView, textColorResId);
    }

    public final void setElevationEnabled(boolean withElevation) {
        // setElevation exists only from API 21. Older versions return with no change.
        if ((Build.VERSION.SDK_INT >= 21 ? 1 : 0) == 0) {
            return;
        }
        // Elevation is 6 when enabled and 0 otherwise, so disabling clears a shadow set earlier.
        float f = 0.0f;
        if (withElevation) {
            f = withElevation ? 6.0f : 0.0f;
        }
        View view = this.rootView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("root");
        }
        view.setElevation(f);
    }

    /**
     * true pads the top of the root by the status bar height so content sits below it. false
     * resets the top padding to 0 instead of leaving it as it was.
     */
    public final void setStatusBarPadding(boolean withStatusBar) {
        View view = this.rootView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("root");
        }
        int statusBarHeight = 0;
        if (withStatusBar) {
            DeviceUtils deviceUtils = DeviceUtils.INSTANCE;
            View view2 = this.rootView;
            if (view2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("root");
            }
            Context context = view2.getContext();
            Intrinsics.checkExpressionValueIsNotNull((Object) context, "root.context");
            statusBarHeight = deviceUtils.getStatusBarHeight(context);
        }
        // Only the top padding changes; the other sides keep their values.
        CustomViewPropertiesKt.setTopPadding(view, statusBarHeight);
    }

    public final void setBackgroundColorRes(int backgroundRes) {
        View view = this.rootView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("root");
        }
        CustomViewPropertiesKt.setBackgroundColorResource(view, backgroundRes);
    }

    // The names the screens call these setters and getters by. Colours, titles and icons are
    // resource ids; the start button is the back (or close) button.

    public final void setTitle(int textResId) {
        setTitleRes(textResId);
    }

    public final void setTitleResource(int textResId) {
        setTitleRes(textResId);
    }

    public final void setContainerTitle(int textResId) {
        setTitleRes(textResId);
    }

    public final void setTitleColorRes(int textColorResId) {
        setTitleColor(textColorResId);
    }

    public final void setContainerTitleColor(int textColorResId) {
        setTitleColor(textColorResId);
    }

    public final void setStartIcon(int iconResId) {
        setStartButtonIcon(iconResId);
    }

    public final void setNavigationIcon(int iconResId) {
        setStartButtonIcon(iconResId);
    }

    public final void setBackEnabled(boolean enabled) {
        setStartButtonVisible(enabled);
    }

    public final void setBackIconRes(int iconResId) {
        setStartButtonIcon(iconResId);
    }

    public final void setButtonIcon(int iconResId) {
        setStartButtonIcon(iconResId);
    }

    public final void setStartButtonVisible(boolean visible) {
        getStartButton().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void setBackVisible(boolean visible) {
        setStartButtonVisible(visible);
    }

    public final ImageButton getBackButton() {
        return getStartButton();
    }

    public final ImageButton getCloseButton() {
        return getStartButton();
    }

    public final ImageButton getStartIconView() {
        return getStartButton();
    }

    public final boolean getEndIconVisible() {
        return this.endButton.getVisibility() == View.VISIBLE;
    }

    public final void setEndIconVisible(boolean visible) {
        this.endButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void setElevated(boolean withElevation) {
        setElevationEnabled(withElevation);
    }

    public final void setShowTransparentBar(boolean withStatusBar) {
        setStatusBarPadding(withStatusBar);
    }

    public final void setBackgroundColor(int backgroundRes) {
        setBackgroundColorRes(backgroundRes);
    }

    public final void setContainer(int backgroundRes) {
        setBackgroundColorRes(backgroundRes);
    }

    public final void setBackgroundTintRes(int backgroundRes) {
        setBackgroundColorRes(backgroundRes);
    }
}

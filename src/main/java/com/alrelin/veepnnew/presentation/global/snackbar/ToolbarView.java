/*
 * Builds, with Anko, a toolbar row of action-bar height: an image button at the start, a centred
 * title and an image button at the end, stacked in a FrameLayout. createView must run before any
 * other method because it fills the fields the setters read, and reading a field that is still
 * unset fails. After that, screens change the title, icons, visibility, colours, elevation and
 * status-bar padding through setters. Many of the later methods only forward to a few core
 * setters, and the back, close and start-icon getters return the same start button.
 */
package com.alrelin.veepnnew.presentation.global.snackbar;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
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

public final class ToolbarView implements AnkoComponent<Context> {
    /**
     * Filled in by createView. setTitle, setTitleRes and setTitleColor read it.
     */
    public TextView titleView;
    public ImageButton startButton;
    public ImageButton endButton;
    /**
     * The FrameLayout returned by ui.getView() in createView. Elevation, top padding and
     * background are applied to it.
     */
    public View rootView;

    @Override
    public View createView(AnkoContext<? extends Context> ui) {
        Intrinsics.checkParameterIsNotNull(ui, "ui");
        // The action bar height in pixels, from DeviceUtils. The row and both buttons are sized
        // from it.
        int actionBarHeight = DeviceUtils.INSTANCE.getActionBarHeight(ui.getCtx());
        ViewManager manager = (ViewManager) ui;
        View frameRaw = (View) $$Anko$Factories$Sdk15ViewGroup.INSTANCE.getFRAME_LAYOUT().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(manager), 0));
        _FrameLayout frameLayout = (_FrameLayout) frameRaw;
        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), actionBarHeight));
        ViewManager layoutManager = frameLayout;
        View startButtonRaw = (View) $$Anko$Factories$Sdk15View.INSTANCE.getIMAGE_BUTTON().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(layoutManager), 0));
        ImageButton startImageButton = (ImageButton) startButtonRaw;
        // Only the start button gets the borderless ripple; the end button gets a transparent
        // background further down instead.
        ViewUtilsKt.setBorderlessRipple(startImageButton);
        startImageButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        AnkoInternals.INSTANCE.addView(layoutManager, startButtonRaw);
        Context startWidthContext = frameLayout.getContext();
        Intrinsics.checkExpressionValueIsNotNull(startWidthContext, "context");
        // Each button is square and 16dp smaller than the bar. With a 56dp bar, for example, that
        // is 56 − 16 = 40dp on each side.
        int startWidth = actionBarHeight - DimensionsKt.dip(startWidthContext, 16);
        Context startHeightContext = frameLayout.getContext();
        Intrinsics.checkExpressionValueIsNotNull(startHeightContext, "context");
        int startHeight = actionBarHeight - DimensionsKt.dip(startHeightContext, 16);
        // A 12dp margin is set on all sides.
        FrameLayout.LayoutParams startParams = new FrameLayout.LayoutParams(startWidth, startHeight, Gravity.START | Gravity.CENTER_VERTICAL);
        Context startMarginContext = frameLayout.getContext();
        Intrinsics.checkExpressionValueIsNotNull(startMarginContext, "context");
        CustomLayoutPropertiesKt.setMargin(startParams, DimensionsKt.dip(startMarginContext, 12));
        startImageButton.setLayoutParams(startParams);
        this.startButton = startImageButton;
        View titleRaw = (View) $$Anko$Factories$Sdk15View.INSTANCE.getTEXT_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(layoutManager), 0));
        TextView titleText = (TextView) titleRaw;
        // -1 is the ARGB int for opaque white. The title stays white until setTitleColor replaces
        // it.
        Sdk15PropertiesKt.setTextColor(titleText, -1);
        CustomViewPropertiesKt.setTextSizeDimen(titleText, R.dimen.text_large_x);
        CalligraphyUtils.applyFontToTextView(ui.getCtx(), titleText, ui.getCtx().getString(R.string.font_bold));
        AnkoInternals.INSTANCE.addView(layoutManager, titleRaw);
        // The title centers across the whole bar whichever buttons are shown.
        titleText.setLayoutParams(new FrameLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent(), Gravity.CENTER));
        this.titleView = titleText;
        View endButtonRaw = (View) $$Anko$Factories$Sdk15View.INSTANCE.getIMAGE_BUTTON().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(layoutManager), 0));
        ImageButton endImageButton = (ImageButton) endButtonRaw;
        endImageButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Background colour 0 is fully transparent, so only the icon shows and there is no ripple.
        Sdk15PropertiesKt.setBackgroundColor(endImageButton, 0);
        AnkoInternals.INSTANCE.addView(layoutManager, endButtonRaw);
        Context endWidthContext = frameLayout.getContext();
        Intrinsics.checkExpressionValueIsNotNull(endWidthContext, "context");
        int endWidth = actionBarHeight - DimensionsKt.dip(endWidthContext, 16);
        Context endHeightContext = frameLayout.getContext();
        Intrinsics.checkExpressionValueIsNotNull(endHeightContext, "context");
        int endHeight = actionBarHeight - DimensionsKt.dip(endHeightContext, 16);
        // At the end, mirroring the start button.
        FrameLayout.LayoutParams endParams = new FrameLayout.LayoutParams(endWidth, endHeight, Gravity.END | Gravity.CENTER_VERTICAL);
        Context endMarginContext = frameLayout.getContext();
        Intrinsics.checkExpressionValueIsNotNull(endMarginContext, "context");
        CustomLayoutPropertiesKt.setMargin(endParams, DimensionsKt.dip(endMarginContext, 12));
        endImageButton.setLayoutParams(endParams);
        this.endButton = endImageButton;
        // The frame is added to the ui only after its three children are built, and ui.getView()
        // then returns it as the root.
        AnkoInternals.INSTANCE.addView(manager, frameRaw);
        this.rootView = ui.getView();
        View root = this.rootView;
        if (root == null) {
            Intrinsics.throwUninitializedPropertyAccessException("root");
        }
        return root;
    }

    /**
     * Makes the title visible before setting the text, so a hidden title reappears whenever text
     * is set.
     */
    public final void setTitle(String text) {
        Intrinsics.checkParameterIsNotNull(text, "text");
        TextView title = this.titleView;
        if (title == null) {
            Intrinsics.throwUninitializedPropertyAccessException("title");
        }
        title.setVisibility(View.VISIBLE);
        TextView titleForText = this.titleView;
        if (titleForText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("title");
        }
        titleForText.setText(text);
    }

    /**
     * Setting an icon also makes the button visible. If you call this after
     * setStartButtonVisible(false) or setBackVisible(false), the button shows again, so hide it
     * after setting the icon, not before.
     */
    public final void setStartButtonIcon(int iconResId) {
        ImageButton button = this.startButton;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("startButton");
        }
        button.setVisibility(View.VISIBLE);
        ImageButton buttonForIcon = this.startButton;
        if (buttonForIcon == null) {
            Intrinsics.throwUninitializedPropertyAccessException("startButton");
        }
        buttonForIcon.setImageResource(iconResId);
    }

    public final ImageButton getStartButton() {
        ImageButton button = this.startButton;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("startButton");
        }
        return button;
    }

    /**
     * Does the same as setTitle(String), but with a string resource id.
     */
    public final void setTitleRes(int textResId) {
        TextView title = this.titleView;
        if (title == null) {
            Intrinsics.throwUninitializedPropertyAccessException("title");
        }
        title.setVisibility(View.VISIBLE);
        TextView titleForText = this.titleView;
        if (titleForText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("title");
        }
        titleForText.setText(textResId);
    }

    /**
     * Takes a colour resource id, not a colour int, and replaces the white set in createView.
     */
    public final void setTitleColor(int textColorResId) {
        TextView title = this.titleView;
        if (title == null) {
            Intrinsics.throwUninitializedPropertyAccessException("title");
        }
        CustomViewPropertiesKt.setTextColorResource(title, textColorResId);
    }

    /**
     * Below API 21 this does nothing, because View.setElevation is missing there. Otherwise true
     * gives 6 pixels of elevation and false gives 0, which removes the shadow.
     */
    public final void setElevationEnabled(boolean withElevation) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        float elevation = 0.0f;
        if (withElevation) {
            elevation = withElevation ? 6.0f : 0.0f;
        }
        View root = this.rootView;
        if (root == null) {
            Intrinsics.throwUninitializedPropertyAccessException("root");
        }
        root.setElevation(elevation);
    }

    /**
     * Sets the root's top padding to the status bar height, or to 0 when false, so a later call
     * with false undoes an earlier true. Only the top padding changes.
     */
    public final void setStatusBarPadding(boolean withStatusBar) {
        View root = this.rootView;
        if (root == null) {
            Intrinsics.throwUninitializedPropertyAccessException("root");
        }
        int statusBarHeight = 0;
        if (withStatusBar) {
            DeviceUtils deviceUtils = DeviceUtils.INSTANCE;
            View contextRoot = this.rootView;
            if (contextRoot == null) {
                Intrinsics.throwUninitializedPropertyAccessException("root");
            }
            Context context = contextRoot.getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "root.context");
            statusBarHeight = deviceUtils.getStatusBarHeight(context);
        }
        CustomViewPropertiesKt.setTopPadding(root, statusBarHeight);
    }

    /**
     * Takes a colour resource id and resolves it through Anko's setBackgroundColorResource,
     * replacing any earlier background on the root.
     */
    public final void setBackgroundColorRes(int backgroundRes) {
        View root = this.rootView;
        if (root == null) {
            Intrinsics.throwUninitializedPropertyAccessException("root");
        }
        CustomViewPropertiesKt.setBackgroundColorResource(root, backgroundRes);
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

    /**
     * Toggles the start button; false hides it with GONE.
     */
    public final void setBackEnabled(boolean enabled) {
        setStartButtonVisible(enabled);
    }

    public final void setBackIconRes(int iconResId) {
        setStartButtonIcon(iconResId);
    }

    public final void setButtonIcon(int iconResId) {
        setStartButtonIcon(iconResId);
    }

    /**
     * GONE rather than INVISIBLE, so the hidden button takes no space. The title keeps its place
     * either way because it is centred in the frame.
     */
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

    /**
     * Needs createView to have run. Only VISIBLE counts as true, so INVISIBLE and GONE both read
     * as false.
     */
    public final boolean getEndIconVisible() {
        return this.endButton.getVisibility() == View.VISIBLE;
    }

    public final void setEndIconVisible(boolean visible) {
        // The end button is VISIBLE after createView. Passing false removes it with GONE.
        this.endButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void setElevated(boolean withElevation) {
        setElevationEnabled(withElevation);
    }

    /**
     * Only adjusts the top padding through setStatusBarPadding. The background colour is set
     * separately.
     */
    public final void setShowTransparentBar(boolean withStatusBar) {
        setStatusBarPadding(withStatusBar);
    }

    public final void setBackgroundColor(int backgroundRes) {
        setBackgroundColorRes(backgroundRes);
    }

    public final void setContainer(int backgroundRes) {
        setBackgroundColorRes(backgroundRes);
    }

    /**
     * The resource is applied as a background colour through setBackgroundColorRes, like
     * setBackgroundColor and setContainer.
     */
    public final void setBackgroundTintRes(int backgroundRes) {
        setBackgroundColorRes(backgroundRes);
    }
}

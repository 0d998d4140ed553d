/*
 * Builds a loading overlay in code: a colored backdrop fills the window, and a 70dp bar pinned to
 * its bottom shows an optional bold title beside a continuously rotating icon at the end edge. The
 * title is read only when onCreateDialog builds the views, so it must be set before the dialog is
 * created. The nested Builder holds a single instance and forwards only the title and the
 * cancelable flag to it.
 */
package com.alrelin.veepnnew.presentation.global.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.alrelin.veepnnew.R;

import java.util.HashMap;

import org.jetbrains.anko.CustomLayoutPropertiesKt;
import org.jetbrains.anko.CustomViewPropertiesKt;
import org.jetbrains.anko.DimensionsKt;
import org.jetbrains.anko.Sdk15PropertiesKt;
import org.jetbrains.anko._FrameLayout;
import org.jetbrains.anko._RelativeLayout;

import uk.co.chrisjenx.calligraphy.CalligraphyUtils;
import org.jetbrains.anko.$$Anko$Factories$Sdk15View;
import org.jetbrains.anko.$$Anko$Factories$Sdk15ViewGroup;
import org.jetbrains.anko.internals.AnkoInternals;

/**
 * Dialog showing an optional title next to a spinning loading icon.
 */
public final class LoadingDialog extends DialogFragment {

    /**
     * Assigned only when a title was set at build time; on a fresh instance without a title it
     * stays null.
     */
    public TextView titleView;
    private String title;
    private HashMap viewCache;

    private FrameLayout createLoadingView(Context c) {

        View rootView = (View) $$Anko$Factories$Sdk15ViewGroup.INSTANCE.getFRAME_LAYOUT().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(c, 0));
        final _FrameLayout root = (_FrameLayout) rootView;

        // The root fills the window, so this color covers everything behind the bar.
        root.setBackgroundColor(Color.parseColor("#CA000000"));

        View containerView = (View) $$Anko$Factories$Sdk15ViewGroup.INSTANCE.getRELATIVE_LAYOUT().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(root), 0));
        final _RelativeLayout container = (_RelativeLayout) containerView;

        Sdk15PropertiesKt.setBackgroundResource(container, R.color.dialog_common_bg);
        Context paddingLeftContext = container.getContext();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(paddingLeftContext, "context");
        int paddingLeft = DimensionsKt.dip(paddingLeftContext, 12);
        Context paddingTopContext = container.getContext();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(paddingTopContext, "context");
        int paddingTop = DimensionsKt.dip(paddingTopContext, 8);
        Context paddingRightContext = container.getContext();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(paddingRightContext, "context");
        int paddingRight = DimensionsKt.dip(paddingRightContext, 8);
        Context paddingBottomContext = container.getContext();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(paddingBottomContext, "context");
        // With a 70dp bar and 8dp + 12dp of vertical padding, 50dp remains, enough for the 30dp
        // icon plus its 4dp margins (38dp).
        container.setPadding(paddingLeft, paddingTop, paddingRight, DimensionsKt.dip(paddingBottomContext, 12));

        // Only a non-null title creates a text view; without one the bar shows just the icon.
        if (title != null) {
            View textTitleView = (View) $$Anko$Factories$Sdk15View.INSTANCE.getTEXT_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(container), 0));
            final TextView titleText = (TextView) textTitleView;
            CustomViewPropertiesKt.setTextSizeDimen(titleText, R.dimen.text_large);
            CustomViewPropertiesKt.setTextColorResource(titleText, R.color.dialog_common_title);
            String fontName = c.getString(R.string.font_bold);
            CalligraphyUtils.applyFontToTextView(c, titleText, fontName);


            RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                    CustomLayoutPropertiesKt.getMatchParent(),
                    CustomLayoutPropertiesKt.getWrapContent());
            titleParams.addRule(RelativeLayout.CENTER_VERTICAL);
            // The title is anchored to the icon's id before the icon exists, since RelativeLayout
            // resolves these rules at layout time. LEFT_OF and START_OF together cover both layout
            // directions, and the match-parent width is clipped to the space before the icon,
            // minus the 24dp end margin.
            titleParams.addRule(RelativeLayout.LEFT_OF, R.id.idProgressBar);
            titleParams.addRule(RelativeLayout.START_OF, R.id.idProgressBar);
            Context titleMarginContext = titleText.getContext();
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(titleMarginContext, "context");
            titleParams.setMargins(0, 0, DimensionsKt.dip(titleMarginContext, 24), 0);
            titleText.setLayoutParams(titleParams);

            titleText.setText(title);
            AnkoInternals.INSTANCE.addView(container, textTitleView);
            titleView = titleText;
        }

        View imageView = (View) $$Anko$Factories$Sdk15View.INSTANCE.getIMAGE_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(container), 0));
        final ImageView progressImage = (ImageView) imageView;
        Context widthContext = progressImage.getContext();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(widthContext, "context");
        int imageWidth = DimensionsKt.dip(widthContext, 30);
        Context heightContext = progressImage.getContext();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(heightContext, "context");
        int imageHeight = DimensionsKt.dip(heightContext, 30);
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
        // This id is the anchor that the title's rules refer to; without it the title loses its
        // position beside the icon.
        progressImage.setId(R.id.idProgressBar);
        // The icon is pinned to the container's end edge and vertically centered, at 30 × 30dp
        // with 4dp margins on every side.
        imageParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        imageParams.addRule(RelativeLayout.CENTER_VERTICAL);
        Context marginLeftContext = progressImage.getContext();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(marginLeftContext, "context");
        int marginLeft = DimensionsKt.dip(marginLeftContext, 4);
        Context marginTopContext = progressImage.getContext();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(marginTopContext, "context");
        int marginTop = DimensionsKt.dip(marginTopContext, 4);
        Context marginRightContext = progressImage.getContext();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(marginRightContext, "context");
        int marginRight = DimensionsKt.dip(marginRightContext, 4);
        Context marginBottomContext = progressImage.getContext();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(marginBottomContext, "context");
        imageParams.setMargins(marginLeft, marginTop, marginRight, DimensionsKt.dip(marginBottomContext, 4));
        progressImage.setLayoutParams(imageParams);

        progressImage.setImageResource(R.drawable.ic_loading_1);
        AnkoInternals.INSTANCE.addView(container, imageView);
        // Spin the loading icon endlessly
        RotateAnimation rotation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.55f, Animation.RELATIVE_TO_SELF, 0.55f);
        // The pivot is relative to the icon itself, so it turns about a point 55% across
        // and 55% down its own size, slightly off center. One turn takes 1500 ms and eases in and
        // out on every repeat.
        rotation.setDuration(1500);
        rotation.setRepeatCount(Animation.INFINITE);
        rotation.setInterpolator(new AccelerateDecelerateInterpolator());
        // The animation is started while the view is being built; the rotation begins once the
        // icon is first drawn.
        progressImage.startAnimation(rotation);

        AnkoInternals.INSTANCE.addView(root, container);
        int width = CustomLayoutPropertiesKt.getMatchParent();
        Context panelHeightContext = root.getContext();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(panelHeightContext, "context");
        int height = DimensionsKt.dip(panelHeightContext, 70);
        // The bar spans the full width at a fixed 70dp and is pinned to the bottom by
        // Gravity.BOTTOM, so the rest of the screen shows only the backdrop.
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(width, height, Gravity.BOTTOM);
        container.setLayoutParams(containerParams);

        AnkoInternals.INSTANCE.addView(c, root);
        return root;

    }

    public void clearCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public Dialog onCreateDialog(Bundle bundle) {
        // The dialog is built directly with the FullScreenTransparentStatusBar style, not through
        // super.onCreateDialog.
        Dialog dialog = new Dialog(getActivity(), R.style.FullScreenTransparentStatusBar);

        Window window = dialog.getWindow();
        if (window != null) {
            // Requested before setContentView below, because a window rejects feature requests
            // once content has been added.
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }

        FragmentActivity activity = getActivity();
        if (activity != null) {
            // The views and the running rotation are rebuilt each time the dialog is created.
            dialog.setContentView(createLoadingView(activity));
        }
        Window backgroundWindow = dialog.getWindow();
        if (backgroundWindow != null) {
            // Color 0 is fully transparent, so only the backdrop and the bar draw.
            backgroundWindow.setBackgroundDrawable(new ColorDrawable(0));
        }
        return dialog;
    }

    public void onDestroyView() {
        super.onDestroyView();
        // The cache is cleared only after the superclass has torn down the view.
        clearCache();
    }


    public static final class Builder {
        /**
         * The builder creates exactly one LoadingDialog when it is constructed, and every setter
         * writes straight to that instance.
         */
        private final LoadingDialog dialog = new LoadingDialog();

        public final Builder setTitle(String title) {
            // A null title throws at once rather than producing a dialog with no title; to omit
            // the title, simply do not call this.
            Intrinsics.checkParameterIsNotNull(title, "title");
            dialog.setTitle(title);
            return this;
        }

        public final Builder setCancelable(boolean cancelable) {
            // Forwards to DialogFragment.setCancelable, which decides whether a back press or an
            // outside touch can close the shown dialog.
            dialog.setCancelable(cancelable);
            return this;
        }

        public final LoadingDialog build() {
            // Returns the same instance on every call, so repeated build calls hand out one
            // fragment, not copies.
            return dialog;
        }
    }
}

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
import android.view.ViewManager;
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

import org.a.a.h;
import org.a.a.i;
import org.a.a.j;
import org.a.a.m;
import org.a.a.q;
import org.a.a.y;

import uk.co.chrisjenx.calligraphy.CalligraphyUtils;

/**
 * Dialog showing an optional title next to a spinning loading icon.
 */
public final class LoadingDialog extends DialogFragment {

    /**
     * Stays null when no title was set.
     */
    public TextView titleView;
    private String title;
    private HashMap viewCache;

    /**
     * Builds a full-screen scrim with a fixed-height panel pinned to the bottom, holding the
     * optional title and the spinning icon. The title is read only here, so setTitle must come
     * before the dialog is created.
     */
    private FrameLayout createLoadingView(Context c) {

        View view = (View) org.a.a.c_2.a_5.a().a(org.a.a.d.a_2.a.a(c, 0));
        final q root = (q) view;

        // ARGB with alpha 0xCA, which is 202 of 255. That is about 79% black, darker than the
        // button dialog's scrim.
        root.setBackgroundColor(Color.parseColor("#CA000000"));

        View view2 = (View) org.a.a.c_2.a_5.c().a(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a((ViewManager) root), 0));
        final y container = (y) view2;

        View view3 = (View) container;
        m.b(view3, R.color.dialog_common_bg);
        Context ctx = view3.getContext();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(ctx, "context");
        int paddingLeft = j.a(ctx, 12);
        Context ctx2 = view3.getContext();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(ctx2, "context");
        int paddingTop = j.a(ctx2, 8);
        Context ctx3 = view3.getContext();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(ctx3, "context");
        int paddingRight = j.a(ctx3, 8);
        Context ctx4 = view3.getContext();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(ctx4, "context");
        container.setPadding(paddingLeft, paddingTop, paddingRight, j.a(ctx4, 12));

        if (title != null) {
            View textTitleView = (View) org.a.a.b_2.a_5.i().a(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a((ViewManager) container), 0));
            final TextView titleText = (TextView) textTitleView;
            i.a(titleText, R.dimen.text_large);
            i.b(titleText, R.color.dialog_common_title);
            String fontName = c.getString(R.string.font_bold);
            CalligraphyUtils.applyFontToTextView(c, titleText, fontName);


            RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                    h.a(),
                    h.b());
            titleParams.addRule(RelativeLayout.CENTER_VERTICAL);
            // Anchors the title to the icon by id. RelativeLayout resolves this at layout time, so
            // adding the icon after the title works as long as the icon keeps that id. LEFT_OF and
            // START_OF together cover layouts with and without RTL support.
            titleParams.addRule(RelativeLayout.LEFT_OF, R.id.idProgressBar);
            titleParams.addRule(RelativeLayout.START_OF, R.id.idProgressBar);
            Context context2 = titleText.getContext();
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(context2, "context");
            titleParams.setMargins(0, 0, j.a(context2, 24), 0);
            titleText.setLayoutParams(titleParams);

            titleText.setText((title));
            org.a.a.d.a_2.a.a((ViewManager) container, textTitleView);
            titleView = titleText;
        }

        View imageView = (View) org.a.a.b_2.a_5.f().a(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a((ViewManager) container), 0));
        final ImageView progressImage = (ImageView) imageView;
        Context context5 = progressImage.getContext();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(context5, "context");
        int imageWidth = j.a(context5, 30);
        Context context6 = progressImage.getContext();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(context6, "context");
        int imageHeight = j.a(context6, 30);
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
        // The title's position rules point at this id.
        progressImage.setId(R.id.idProgressBar);
        // Pinned to the end edge, so the title takes the space before it.
        imageParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        imageParams.addRule(RelativeLayout.CENTER_VERTICAL);
        Context context7 = progressImage.getContext();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(context7, "context");
        int marginLeft = j.a(context7, 4);
        Context context8 = progressImage.getContext();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(context8, "context");
        int marginTop = j.a(context8, 4);
        Context context9 = progressImage.getContext();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(context9, "context");
        int marginRight = j.a(context9, 4);
        Context context10 = progressImage.getContext();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(context10, "context");
        imageParams.setMargins(marginLeft, marginTop, marginRight, j.a(context10, 4));
        progressImage.setLayoutParams(imageParams);

        progressImage.setImageResource(R.drawable.ic_loading_1);
        org.a.a.d.a_2.a.a((ViewManager) container, imageView);
        // Spin the loading icon endlessly
        RotateAnimation rotation = new RotateAnimation(0.0f, 360.0f, 1, 0.55f, 1, 0.55f);
        // Pivot type 1 is Animation.RELATIVE_TO_SELF, so the icon turns about a point 55% across
        // and 55% down its own size, slightly off center. One turn takes 1500 ms and eases in and
        // out on every repeat.
        rotation.setDuration(1500);
        rotation.setRepeatCount(Animation.INFINITE);
        rotation.setInterpolator(new AccelerateDecelerateInterpolator());
        progressImage.startAnimation(rotation);

        View view4 = (View) container;
        org.a.a.d.a_2.a.a((ViewManager) root, view4);
        int width = h.a();
        Context ctx5 = root.getContext();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(ctx5, "context");
        int height = j.a(ctx5, 70);
        // Gravity.BOTTOM pins the panel to the bottom edge of the screen. Its height is fixed, so
        // the title has to fit within it.
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(width, height, Gravity.BOTTOM);
        view4.setLayoutParams(containerParams);

        org.a.a.d.a_2.a.a(c, (View) (FrameLayout) root);
        return (FrameLayout) root;

    }

    public void clearCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public final void setTitle(String str) {
        this.title = str;
    }

    public Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = new Dialog(getActivity(), R.style.FullScreenTransparentStatusBar);

        Window window = dialog.getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }

        FragmentActivity activity = getActivity();
        if (activity != null) {
            Context ctx = (Context) activity;
            dialog.setContentView(createLoadingView(ctx));
        }
        Window window2 = dialog.getWindow();
        if (window2 != null) {
            window2.setBackgroundDrawable(new ColorDrawable(0));
        }
        return dialog;
    }

    public void onDestroyView() {
        super.onDestroyView();
        clearCache();
    }


    public static final class Builder {
        /**
         * The builder wraps a single instance. build() returns the same dialog on every call, and
         * setters called after build() still change it.
         */
        private final LoadingDialog dialog = new LoadingDialog();

        public final Builder setTitle(String title) {
            // Throws on a null title. To show no title, skip setTitle instead.
            Intrinsics.checkParameterIsNotNull(title, "title");
            dialog.setTitle(title);
            return this;
        }

        public final Builder setCancelable(boolean cancelable) {
            // When false, the back key and taps outside do not close the dialog, so it has to be
            // dismissed in code.
            dialog.setCancelable(cancelable);
            return this;
        }

        public final LoadingDialog build() {
            return dialog;
        }
    }
}

/*
 * Builds a full-screen dialog in code: a colored backdrop fills the window and holds a centered
 * panel that stacks an optional title, the subclass's content view and a row of up to three
 * buttons. Title and button labels are plain fields that are read only when onCreateDialog calls
 * createDialogView, so their setters must run before the dialog is created; a null label leaves
 * that button out. Listeners are read at click time instead, and a button with no listener simply
 * dismisses the dialog. The built views are exposed through public fields for subclasses and
 * callers.
 */
package com.alrelin.veepnnew.presentation.global.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.alrelin.veepnnew.R;

import java.util.HashMap;

import org.jetbrains.anko.CustomLayoutPropertiesKt;
import org.jetbrains.anko.CustomViewPropertiesKt;
import org.jetbrains.anko.DimensionsKt;
import org.jetbrains.anko.Sdk15PropertiesKt;
import org.jetbrains.anko._FrameLayout;
import org.jetbrains.anko._LinearLayout;

import uk.co.chrisjenx.calligraphy.CalligraphyUtils;
import org.jetbrains.anko.$$Anko$Factories$CustomViews;
import org.jetbrains.anko.$$Anko$Factories$Sdk15View;
import org.jetbrains.anko.$$Anko$Factories$Sdk15ViewGroup;
import org.jetbrains.anko.internals.AnkoInternals;

/**
 * Dialog with an optional title, a content view supplied by the subclass and up to three buttons.
 */
public abstract class ButtonDialog extends DialogFragment {

    /**
     * Frame that wraps the subclass's content view; it is reassigned on every createDialogView
     * call and stays null until the dialog has been built once.
     */
    public ViewGroup contentContainer;
    private String title;
    /**
     * Assigned only when a title was set at build time; on a fresh instance without a title it
     * stays null.
     */
    public TextView titleView;
    /**
     * A null label means that button is not created; the extra, confirm and cancel buttons are
     * added to the row in that order.
     */
    private String cancelText;
    private String confirmText;
    private String extraText;
    /**
     * Each button field is assigned only when its label was non-null at build time.
     */
    public Button confirmButton;
    public Button cancelButton;
    public Button extraButton;
    private HashMap viewCache;

    /**
     * The click handlers read this through its getter when the click happens, so it can be set or
     * replaced even after the dialog is shown.
     */
    private ButtonListener confirmListener;

    public final ButtonListener getConfirmListener() {
        return confirmListener;
    }

    public final void setConfirmListener(ButtonListener confirmListener) {
        this.confirmListener = confirmListener;
    }


    private ButtonListener cancelListener;

    public final ButtonListener getCancelListener() {
        return cancelListener;
    }

    public final void setCancelListener(ButtonListener cancelListener) {
        this.cancelListener = cancelListener;
    }


    private ButtonListener extraListener;

    public final ButtonListener getExtraListener() {
        return extraListener;
    }

    public final void setExtraListener(ButtonListener extraListener) {
        this.extraListener = extraListener;
    }

    /**
     * Called once per createDialogView with the activity as context; the returned view is placed,
     * wrap-content sized, inside contentContainer.
     */
    protected abstract View createContentView(Context context);

    /**
     * Builds the tree top-down: a root frame, then the panel, the title, the content frame and the
     * button row, and finally attaches the panel to the root with frame parameters. Each child is
     * created from its parent's context, and its layout params are set either before or after it
     * is attached.
     */
    private FrameLayout createDialogView(Context c) {
        View rootView = (View) $$Anko$Factories$Sdk15ViewGroup.INSTANCE.getFRAME_LAYOUT().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(c, 0));
        final _FrameLayout root = (_FrameLayout) rootView;

        // The root matches the window in both directions, so this ARGB color covers the whole
        // screen behind the panel.
        root.setBackgroundColor(Color.parseColor("#80000000"));
        root.setLayoutParams(new FrameLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getMatchParent()));

        View panelView = (View) $$Anko$Factories$CustomViews.INSTANCE.getVERTICAL_LAYOUT_FACTORY().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(root), 0));
        final _LinearLayout dialogLayout = (_LinearLayout) panelView;

        Sdk15PropertiesKt.setBackgroundResource(dialogLayout, R.drawable.bg_common_dialog);
        Context paddingLeftContext = dialogLayout.getContext();
        Intrinsics.checkExpressionValueIsNotNull(paddingLeftContext, "context");
        int paddingLeft = DimensionsKt.dip(paddingLeftContext, 24);
        Context paddingTopContext = dialogLayout.getContext();
        Intrinsics.checkExpressionValueIsNotNull(paddingTopContext, "context");
        int paddingTop = DimensionsKt.dip(paddingTopContext, 24);
        Context paddingRightContext = dialogLayout.getContext();
        Intrinsics.checkExpressionValueIsNotNull(paddingRightContext, "context");
        int paddingRight = DimensionsKt.dip(paddingRightContext, 24);
        Context paddingBottomContext = dialogLayout.getContext();
        Intrinsics.checkExpressionValueIsNotNull(paddingBottomContext, "context");
        // The bottom padding is only 8dp, but each button adds a 16dp bottom margin, which leaves
        // 24dp under the buttons to match the other three sides.
        dialogLayout.setPadding(paddingLeft, paddingTop, paddingRight, DimensionsKt.dip(paddingBottomContext, 8));

        // Any non-null title, including an empty string, gets a text view; null skips it and
        // leaves titleView untouched.
        if (title != null) {
            View textTitleView = (View) $$Anko$Factories$Sdk15View.INSTANCE.getTEXT_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(dialogLayout), 0));
            final TextView titleText = (TextView) textTitleView;
            CustomViewPropertiesKt.setTextSizeDimen(titleText, R.dimen.size_dialog_title);
            titleText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            CustomViewPropertiesKt.setTextColorResource(titleText, R.color.dialog_common_title);
            // The bold font name comes from a string resource and is applied through Calligraphy
            // using the activity context.
            String fontName = c.getString(R.string.font_bold);
            CalligraphyUtils.applyFontToTextView(c, titleText, fontName);


            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                    CustomLayoutPropertiesKt.getWrapContent(),
                    CustomLayoutPropertiesKt.getWrapContent());
            // The title is centered twice: its text alignment centers the text, and this gravity
            // centers the wrap-content view within the vertical panel.
            titleParams.gravity = Gravity.CENTER_HORIZONTAL;
            Context titleMarginContext = titleText.getContext();
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(titleMarginContext, "context");
            // Leaves a 24dp gap between the title and the content frame.
            titleParams.setMargins(0, 0, 0, DimensionsKt.dip(titleMarginContext, 24));
            titleText.setLayoutParams(titleParams);

            titleText.setText(title);
            AnkoInternals.INSTANCE.addView(dialogLayout, textTitleView);
            titleView = titleText;
        }

        View contentView = (View) $$Anko$Factories$Sdk15ViewGroup.INSTANCE.getFRAME_LAYOUT().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(dialogLayout), 0));
        final _FrameLayout contentFrame = (_FrameLayout) contentView;
        // createContentView runs here, so the subclass's view always sits after the title and
        // before the buttons, wrapped in a frame that the panel centers.
        contentFrame.addView(createContentView(c), new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
                CustomLayoutPropertiesKt.getWrapContent(),
                CustomLayoutPropertiesKt.getWrapContent());
        contentParams.gravity = Gravity.CENTER;
        contentFrame.setLayoutParams(contentParams);
        AnkoInternals.INSTANCE.addView(dialogLayout, contentView);
        contentContainer = (FrameLayout) contentView;

        View buttonsView = (View) $$Anko$Factories$Sdk15ViewGroup.INSTANCE.getLINEAR_LAYOUT().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(dialogLayout), 0));
        final _LinearLayout buttonsLayout = (_LinearLayout) buttonsView;
        // The row keeps LinearLayout's default horizontal orientation, so the buttons sit side by
        // side and the group is centered.
        buttonsLayout.setGravity(Gravity.CENTER_HORIZONTAL);

        // The extra button uses the dark style and, when present, comes first in the row.
        if (extraText != null) {
            Context buttonContext = AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(buttonsLayout), 0);
            final Button button = new Button(buttonContext);

            button.setAllCaps(false);
            Context paddingContext = button.getContext();
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(paddingContext, "context");
            CustomViewPropertiesKt.setPadding(button, DimensionsKt.dip(paddingContext, 8));
            button.setGravity(Gravity.CENTER);
            CustomViewPropertiesKt.setTextSizeDimen(button, R.dimen.text_large);
            CustomViewPropertiesKt.setTextColorResource(button, R.color.button_dark_text);
            Sdk15PropertiesKt.setBackgroundResource(button, R.drawable.button_dark);
            Context heightContext = button.getContext();
            Intrinsics.checkExpressionValueIsNotNull(heightContext, "context");
            // The height is set on the view here and again on its layout params below, both from
            // the same dimension resource.
            button.setHeight(DimensionsKt.dimen(heightContext, R.dimen.height_default_buttons));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                button.setElevation(3.0f);
            }
            button.setText(extraText);

            // With an extra listener, the click goes to it and the dialog stays open unless the
            // listener dismisses it; without one, the click only dismisses.
            button.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View it) {

                    final ButtonListener extra = getExtraListener();
                    if (extra != null) {
                        extra.onButtonClick(ButtonDialog.this);
                    } else {
                        // getDialog can return null once the fragment has no dialog, so dismiss is
                        // called only when one exists.
                        Dialog dialog = getDialog();
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                }
            });

            AnkoInternals.INSTANCE.addView(buttonsLayout, button);

            LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams("hotspot_shieldfree".equals("free_proxy_master") ? 0 : CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent());
            {
                Context paramsHeightContext = buttonsLayout.getContext();
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(paramsHeightContext, "context");
                int buttonHeight = DimensionsKt.dimen(paramsHeightContext, R.dimen.height_default_buttons);
                buttonParams.height = buttonHeight;
            }
            {
                Context marginLeftContext = buttonsLayout.getContext();
                Intrinsics.checkExpressionValueIsNotNull(marginLeftContext, "context");
                int marginLeft = DimensionsKt.dip(marginLeftContext, 8);
                Context marginRightContext = buttonsLayout.getContext();
                Intrinsics.checkExpressionValueIsNotNull(marginRightContext, "context");
                int marginRight = DimensionsKt.dip(marginRightContext, 8);
                Context marginBottomContext = buttonsLayout.getContext();
                Intrinsics.checkExpressionValueIsNotNull(marginBottomContext, "context");
                int marginBottom = DimensionsKt.dip(marginBottomContext, 16);
                // 8dp on each side puts 16dp between neighboring buttons; there is no top margin
                // because the row itself carries 24dp above it.
                buttonParams.setMargins(marginLeft, 0, marginRight, marginBottom);
            }
            if ("hotspot_shieldfree".equals("free_proxy_master")) {
                buttonParams.weight = 1f;

            }
            button.setLayoutParams(buttonParams);

            extraButton = button;
        }


        // The confirm button uses the light style and sits between the extra and cancel buttons
        // when both exist.
        if (confirmText != null) {
            Context buttonContext = AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(buttonsLayout), 0);
            final Button button = new Button(buttonContext);

            button.setAllCaps(false);
            Context paddingContext = button.getContext();
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(paddingContext, "context");
            CustomViewPropertiesKt.setPadding(button, DimensionsKt.dip(paddingContext, 8));
            button.setGravity(Gravity.CENTER);
            CustomViewPropertiesKt.setTextSizeDimen(button, R.dimen.text_large);
            CustomViewPropertiesKt.setTextColorResource(button, R.color.button_light_text);
            Sdk15PropertiesKt.setBackgroundResource(button, R.drawable.button_light);
            Context heightContext = button.getContext();
            Intrinsics.checkExpressionValueIsNotNull(heightContext, "context");
            button.setHeight(DimensionsKt.dimen(heightContext, R.dimen.height_default_buttons));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                button.setElevation(3.0f);
            }
            button.setText(confirmText);

            // Same fallback as the extra button: a confirm listener, if set, decides whether the
            // dialog closes.
            button.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View it) {

                    final ButtonListener confirm = getConfirmListener();
                    if (confirm != null) {
                        confirm.onButtonClick(ButtonDialog.this);
                    } else {
                        Dialog dialog = getDialog();
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                }
            });

            AnkoInternals.INSTANCE.addView(buttonsLayout, button);

            LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams("hotspot_shieldfree".equals("free_proxy_master") ? 0 : CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent());
            {
                Context paramsHeightContext = buttonsLayout.getContext();
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(paramsHeightContext, "context");
                int buttonHeight = DimensionsKt.dimen(paramsHeightContext, R.dimen.height_default_buttons);
                buttonParams.height = buttonHeight;
            }
            {
                Context marginLeftContext = buttonsLayout.getContext();
                Intrinsics.checkExpressionValueIsNotNull(marginLeftContext, "context");
                int marginLeft = DimensionsKt.dip(marginLeftContext, 8);
                Context marginRightContext = buttonsLayout.getContext();
                Intrinsics.checkExpressionValueIsNotNull(marginRightContext, "context");
                int marginRight = DimensionsKt.dip(marginRightContext, 8);
                Context marginBottomContext = buttonsLayout.getContext();
                Intrinsics.checkExpressionValueIsNotNull(marginBottomContext, "context");
                int marginBottom = DimensionsKt.dip(marginBottomContext, 16);
                buttonParams.setMargins(marginLeft, 0, marginRight, marginBottom);
            }
            if ("hotspot_shieldfree".equals("free_proxy_master")) {
                buttonParams.weight = 1f;

            }
            button.setLayoutParams(buttonParams);

            confirmButton = button;
        }

        // The cancel button is added last and uses the dark style.
        if (cancelText != null) {
            Context buttonContext = AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(buttonsLayout), 0);
            final Button button = new Button(buttonContext);

            button.setAllCaps(false);
            Context paddingContext = button.getContext();
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(paddingContext, "context");
            CustomViewPropertiesKt.setPadding(button, DimensionsKt.dip(paddingContext, 8));
            button.setGravity(Gravity.CENTER);
            CustomViewPropertiesKt.setTextSizeDimen(button, R.dimen.text_large);
            CustomViewPropertiesKt.setTextColorResource(button, R.color.button_dark_text);
            Sdk15PropertiesKt.setBackgroundResource(button, R.drawable.button_dark);
            Context heightContext = button.getContext();
            Intrinsics.checkExpressionValueIsNotNull(heightContext, "context");
            button.setHeight(DimensionsKt.dimen(heightContext, R.dimen.height_default_buttons));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                button.setElevation(3.0f);
            }
            button.setText(cancelText);

            button.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View it) {

                    final ButtonListener cancel = getCancelListener();
                    if (cancel != null) {
                        cancel.onButtonClick(ButtonDialog.this);
                    } else {
                        Dialog dialog = getDialog();
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                }
            });

            // Wider when it is the only button
            int minWidth;
            // The check reads the labels, which decide what this same pass builds. Example: only
            // setCancelText called, so both other labels are null and the minimum is 200dp; with
            // confirm also set it drops to 30dp.
            if (confirmText == null && extraText == null) {
                minWidth = 200;
            } else {
                minWidth = 30;
            }
            Context ctxMinWidth = button.getContext();
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(ctxMinWidth, "context");
            // dip converts density-independent units to pixels, so at display density 2.0 a 200dp
            // minimum becomes 400 pixels.
            button.setMinWidth(DimensionsKt.dip(ctxMinWidth, minWidth));
            AnkoInternals.INSTANCE.addView(buttonsLayout, button);

            LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams("hotspot_shieldfree".equals("free_proxy_master") ? 0 : CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent());
            {
                Context paramsHeightContext = buttonsLayout.getContext();
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(paramsHeightContext, "context");
                int buttonHeight = DimensionsKt.dimen(paramsHeightContext, R.dimen.height_default_buttons);
                buttonParams.height = buttonHeight;
            }
            {
                Context marginLeftContext = buttonsLayout.getContext();
                Intrinsics.checkExpressionValueIsNotNull(marginLeftContext, "context");
                int marginLeft = DimensionsKt.dip(marginLeftContext, 8);
                Context marginRightContext = buttonsLayout.getContext();
                Intrinsics.checkExpressionValueIsNotNull(marginRightContext, "context");
                int marginRight = DimensionsKt.dip(marginRightContext, 8);
                Context marginBottomContext = buttonsLayout.getContext();
                Intrinsics.checkExpressionValueIsNotNull(marginBottomContext, "context");
                int marginBottom = DimensionsKt.dip(marginBottomContext, 16);
                buttonParams.setMargins(marginLeft, 0, marginRight, marginBottom);
            }
            if ("hotspot_shieldfree".equals("free_proxy_master")) {
                buttonParams.weight = 1f;

            }
            button.setLayoutParams(buttonParams);

            cancelButton = button;
        }

        LinearLayout.LayoutParams buttonsParams = new LinearLayout.LayoutParams("hotspot_shieldfree".equals("free_proxy_master") ? CustomLayoutPropertiesKt.getMatchParent() : CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent());
        {
            Context marginTopContext = buttonsLayout.getContext();
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(marginTopContext, "context");
            // The row sits 24dp below the content frame.
            int marginTop = DimensionsKt.dip(marginTopContext, 24);
            buttonsParams.setMargins(0, marginTop, 0, 0);
        }
        buttonsParams.gravity = Gravity.CENTER_HORIZONTAL;
        buttonsLayout.setLayoutParams(buttonsParams);

        AnkoInternals.INSTANCE.addView(dialogLayout, buttonsView);

        // panelView is the same panel as dialogLayout. Its params are set after it is added
        // to root, so they are frame params with gravity and margins.
        AnkoInternals.INSTANCE.addView(root, panelView);
        // Example: on a 360dp-wide screen the panel is 360 − 2 × 24 = 312dp wide, and its height
        // wraps its children.
        int width = CustomLayoutPropertiesKt.getMatchParent();
        Context rootCtx = root.getContext();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(rootCtx, "context");
        int margin = DimensionsKt.dip(rootCtx, 24);
        FrameLayout.LayoutParams dialogParams = new FrameLayout.LayoutParams(width, CustomLayoutPropertiesKt.getWrapContent(), Gravity.CENTER);
        dialogParams.setMargins(margin, margin, margin, margin);
        dialogLayout.setLayoutParams(dialogParams);

        AnkoInternals.INSTANCE.addView(c, root);
        return root;
    }

    /**
     * Empties the view cache when one exists; with a null cache it does nothing.
     */
    public void clearCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * These setters only store values, which take effect the next time onCreateDialog builds the
     * views; calling them after the dialog exists changes nothing on screen.
     */
    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public final void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    public final void setExtraText(String extraText) {
        this.extraText = extraText;
    }

    @Override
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
            // The whole view tree is rebuilt from the current fields each time the dialog is
            // created.
            dialog.setContentView(createDialogView(activity));
        }
        Window backgroundWindow = dialog.getWindow();
        if (backgroundWindow != null) {
            // Color 0 is fully transparent, so only the root backdrop and the panel draw.
            backgroundWindow.setBackgroundDrawable(new ColorDrawable(0));
        }
        return dialog;
    }

    @Override
    public void onDestroyView() {
        Dialog dialog = getDialog();
        // For a retained fragment, clearing the dismiss message means the dismiss that happens
        // while super.onDestroyView tears the view down is not reported back to the fragment as a
        // user dismissal.
        if (dialog != null && getRetainInstance()) {
            dialog.setDismissMessage(null);
        }
        super.onDestroyView();
        // The cache is cleared only after the superclass has finished tearing down the view.
        clearCache();
    }

    /**
     * Handles a button click; without a listener the button dismisses the dialog.
     */
    public interface ButtonListener {
        /**
         * Receives the dialog fragment itself, so a handler can dismiss it or reach its public
         * views.
         */
        void onButtonClick(DialogFragment fragment);
    }


    public static abstract class Placeholder {

    }
}

/*
 * Builds, with Anko, a 70dp banner row that holds a message on the start side and a button on the
 * end side, then switches its wording according to the user's AccessState. createView must run
 * first: it creates the views and stores them in the public fields that getBannerButton, getView
 * and setState read, and those methods throw if a field is still unset. setState picks the banner
 * and button strings for the not-authorized, trial, trial-ended, full-slots and subscription-ended
 * states, and hides the banner for any other state. For a trial, formatTrialTime turns the
 * remaining seconds into whole days and hours.
 */
package com.alrelin.veepnnew.presentation.global.snackbar;

import android.animation.StateListAnimator;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.alrelin.veepnnew.R;
import com.alrelin.veepnnew.domain.model.state.AccessState;
import com.alrelin.veepnnew.domain.model.state.FullSlotsState;
import com.alrelin.veepnnew.domain.model.state.NotAuthorizedState;
import com.alrelin.veepnnew.domain.model.state.SubscriptionEndedState;
import com.alrelin.veepnnew.domain.model.state.TrialEndedState;
import com.alrelin.veepnnew.domain.model.state.TrialState;

import org.jetbrains.anko.AnkoComponent;
import org.jetbrains.anko.AnkoContext;
import org.jetbrains.anko.CustomLayoutPropertiesKt;
import org.jetbrains.anko.CustomViewPropertiesKt;
import org.jetbrains.anko.DimensionsKt;
import org.jetbrains.anko._RelativeLayout;
import org.jetbrains.anko.internals.AnkoInternals;

import uk.co.chrisjenx.calligraphy.CalligraphyUtils;
import org.jetbrains.anko.$$Anko$Factories$Sdk15View;
import org.jetbrains.anko.$$Anko$Factories$Sdk15ViewGroup;
import org.jetbrains.anko.Sdk15PropertiesKt;

public final class BannerView implements AnkoComponent<Context> {
    /**
     * Set by createView from ui.getView(). setState reads its Context for every string lookup.
     */
    public View rootView;
    /**
     * The RelativeLayout row itself. setState switches its visibility between VISIBLE and GONE.
     */
    public View bannerLayout;
    /**
     * Null until createView runs. setState rewrites the text for each shown state.
     */
    public TextView bannerText;
    public Button bannerButton;

    @Override
    public View createView(AnkoContext<? extends Context> ui) {
        Intrinsics.checkParameterIsNotNull(ui, "ui");
        ViewManager manager = (ViewManager) ui;
        // The layout is inflated in the ui's own Context. Theme 0 means no extra theme wrapping,
        // and the children created below inherit this Context.
        View layoutRaw = (View) $$Anko$Factories$Sdk15ViewGroup.INSTANCE.getRELATIVE_LAYOUT().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(manager), 0));
        _RelativeLayout relativeLayout = (_RelativeLayout) layoutRaw;
        int matchParent = CustomLayoutPropertiesKt.getMatchParent();
        Context heightContext = relativeLayout.getContext();
        Intrinsics.checkExpressionValueIsNotNull(heightContext, "context");
        // The height is fixed at 70dp converted to pixels for the display, for example 140px at
        // density 2.0. The width matches the parent.
        int bannerHeight = DimensionsKt.dip(heightContext, 70);
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(matchParent, bannerHeight));
        relativeLayout.setGravity(Gravity.CENTER);
        CustomViewPropertiesKt.setBackgroundColorResource(relativeLayout, R.color.main_banner_bg);
        // setElevation exists only from API 21, so older devices get a flat banner. The value is
        // in pixels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            relativeLayout.setElevation(3.0f);
        }
        ViewManager layoutManager = relativeLayout;
        View textViewRaw = (View) $$Anko$Factories$Sdk15View.INSTANCE.getTEXT_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(layoutManager), 0));
        TextView textView = (TextView) textViewRaw;
        CustomViewPropertiesKt.setTextColorResource(textView, R.color.main_banner_text);
        CustomViewPropertiesKt.setTextSizeDimen(textView, R.dimen.size_main_banner_text);
        // When the text gets cut, the ellipsis goes at the end, so the start of the message stays
        // readable.
        textView.setEllipsize(TextUtils.TruncateAt.END);
        // Applies the font named by a string resource through Calligraphy, using the ui Context to
        // look it up.
        CalligraphyUtils.applyFontToTextView(ui.getCtx(), textView, ui.getCtx().getString(R.string.font_main_banner_text));
        AnkoInternals.INSTANCE.addView(layoutManager, textViewRaw);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent());
        // RelativeLayout resolves the button anchors by id at layout time, so they work even
        // though the button is added after this text.
        textParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        textParams.addRule(RelativeLayout.ALIGN_START, R.id.idBannerButton);
        textParams.addRule(RelativeLayout.START_OF, R.id.idBannerButton);
        textParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // Each margin is converted through the layout's Context: 16dp at the sides and 8dp above
        // and below, which keeps the text clear of the button and the banner edges.
        Context marginStartContext = relativeLayout.getContext();
        Intrinsics.checkExpressionValueIsNotNull(marginStartContext, "context");
        int marginStart = DimensionsKt.dip(marginStartContext, 16);
        Context marginTopContext = relativeLayout.getContext();
        Intrinsics.checkExpressionValueIsNotNull(marginTopContext, "context");
        int marginTop = DimensionsKt.dip(marginTopContext, 8);
        Context marginEndContext = relativeLayout.getContext();
        Intrinsics.checkExpressionValueIsNotNull(marginEndContext, "context");
        int marginEnd = DimensionsKt.dip(marginEndContext, 16);
        Context marginBottomContext = relativeLayout.getContext();
        Intrinsics.checkExpressionValueIsNotNull(marginBottomContext, "context");
        textParams.setMargins(marginStart, marginTop, marginEnd, DimensionsKt.dip(marginBottomContext, 8));
        textView.setLayoutParams(textParams);
        // Stored now so that setState can replace the text later.
        this.bannerText = textView;
        View buttonRaw = (View) $$Anko$Factories$Sdk15View.INSTANCE.getBUTTON().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(layoutManager), 0));
        Button button = (Button) buttonRaw;
        // The text view's START_OF and ALIGN_START rules refer to this id. Changing it here
        // without changing them breaks the text placement.
        button.setId(R.id.idBannerButton);
        button.setAllCaps(false);
        button.setGravity(Gravity.CENTER);
        View buttonView = button;
        Context maxWidthContext = buttonView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(maxWidthContext, "context");
        // Caps the button at 300dp so that a long label cannot take the whole row.
        button.setMaxWidth(DimensionsKt.dip(maxWidthContext, 300));
        Context paddingContext = buttonView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(paddingContext, "context");
        CustomViewPropertiesKt.setHorizontalPadding(buttonView, DimensionsKt.dip(paddingContext, 16));
        // Vertical padding is zero because the height comes from height_dialog_buttons in the
        // layout params below. Only the horizontal 16dp pads the label.
        CustomViewPropertiesKt.setVerticalPadding(buttonView, 0);
        CustomViewPropertiesKt.setTextSizeDimen(button, R.dimen.size_main_banner_button_text);
        Sdk15PropertiesKt.setBackgroundResource(buttonView, Intrinsics.areEqual("hotspot_shieldfree", (Object) "pia") ? R.drawable.button_light : R.drawable.button_dark);
        CustomViewPropertiesKt.setTextColorResource(button, R.color.main_banner_button_text);
        // On API 21 and later, zero elevation and a null state list animator remove the raised
        // look of Material buttons and their lift on press, so the button lies flat on the banner.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            button.setElevation(0.0f);
            button.setStateListAnimator((StateListAnimator) null);
        }
        CalligraphyUtils.applyFontToTextView(ui.getCtx(), button, ui.getCtx().getString(R.string.font_main_banner_button_text));
        AnkoInternals.INSTANCE.addView(layoutManager, buttonRaw);
        int wrapContent = CustomLayoutPropertiesKt.getWrapContent();
        Context buttonHeightContext = relativeLayout.getContext();
        Intrinsics.checkExpressionValueIsNotNull(buttonHeightContext, "context");
        // The height comes from the dialog button dimension, so banner and dialog buttons match.
        // The width follows the label.
        int buttonHeight = DimensionsKt.dimen(buttonHeightContext, R.dimen.height_dialog_buttons);
        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(wrapContent, buttonHeight);
        // At the parent's end, centred vertically, plus a 16dp end margin.
        buttonParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        buttonParams.addRule(RelativeLayout.CENTER_VERTICAL);
        Context buttonMarginContext = relativeLayout.getContext();
        Intrinsics.checkExpressionValueIsNotNull(buttonMarginContext, "context");
        buttonParams.setMarginEnd(DimensionsKt.dip(buttonMarginContext, 16));
        buttonView.setLayoutParams(buttonParams);
        this.bannerButton = button;
        // The finished row is added to the ui only after both children are in it, so the
        // component's view is the complete row.
        AnkoInternals.INSTANCE.addView(manager, layoutRaw);
        this.bannerLayout = (RelativeLayout) layoutRaw;
        // ui.getView() returns the view that was added to the AnkoContext, which is this
        // RelativeLayout. The null check throws instead of returning null.
        this.rootView = ui.getView();
        View root = this.rootView;
        if (root == null) {
            Intrinsics.throwUninitializedPropertyAccessException("root");
        }
        return root;
    }

    /** The view the main screen listens to for clicks: the banner's button, as setState says. */
    public final View getView() {
        return getBannerButton();
    }

    /**
     * Throws if createView has not set the button yet. The main screen attaches its click handling
     * here.
     */
    public final Button getBannerButton() {
        Button button = this.bannerButton;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bannerButton");
        }
        return button;
    }

    /**
     * Each matching branch makes the banner visible and sets both texts. The else branch only
     * hides the banner, so text from an earlier state stays in place until another shown state
     * overwrites it. The checks use instanceof in this order, so a state class that extends one of
     * these takes the first branch it matches.
     */
    public final void setState(AccessState state) {
        Intrinsics.checkParameterIsNotNull(state, "state");
        if (state instanceof NotAuthorizedState) {
            View banner = this.bannerLayout;
            if (banner == null) {
                Intrinsics.throwUninitializedPropertyAccessException("banner");
            }
            banner.setVisibility(View.VISIBLE);
            TextView text = this.bannerText;
            if (text == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bannerText");
            }
            View textRoot = this.rootView;
            if (textRoot == null) {
                Intrinsics.throwUninitializedPropertyAccessException("root");
            }
            // The not-authorized text is a format string whose single argument is the app name,
            // read through the root's Context.
            Context context = textRoot.getContext();
            Object[] formatArgs = new Object[1];
            View argsRoot = this.rootView;
            if (argsRoot == null) {
                Intrinsics.throwUninitializedPropertyAccessException("root");
            }
            formatArgs[0] = argsRoot.getContext().getString(R.string.app_name);
            text.setText(context.getString(R.string.banner_text_not_authorized, formatArgs));
            Button button = this.bannerButton;
            if (button == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bannerButton");
            }
            View buttonRoot = this.rootView;
            if (buttonRoot == null) {
                Intrinsics.throwUninitializedPropertyAccessException("root");
            }
            button.setText(buttonRoot.getContext().getString(R.string.banner_button_not_authorized));
        } else if (state instanceof TrialState) {
            View banner = this.bannerLayout;
            if (banner == null) {
                Intrinsics.throwUninitializedPropertyAccessException("banner");
            }
            banner.setVisibility(View.VISIBLE);
            TextView text = this.bannerText;
            if (text == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bannerText");
            }
            View textRoot = this.rootView;
            if (textRoot == null) {
                Intrinsics.throwUninitializedPropertyAccessException("root");
            }
            Context context = textRoot.getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "root.context");
            // The trial text is built from the state's timestamp, taken as seconds left; see
            // formatTrialTime for how it is split.
            text.setText(formatTrialTime(context, ((TrialState) state).getTimestamp()));
            Button button = this.bannerButton;
            if (button == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bannerButton");
            }
            View buttonRoot = this.rootView;
            if (buttonRoot == null) {
                Intrinsics.throwUninitializedPropertyAccessException("root");
            }
            button.setText(buttonRoot.getContext().getString(R.string.banner_button_trial));
        } else if (state instanceof TrialEndedState) {
            View banner = this.bannerLayout;
            if (banner == null) {
                Intrinsics.throwUninitializedPropertyAccessException("banner");
            }
            banner.setVisibility(View.VISIBLE);
            TextView text = this.bannerText;
            if (text == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bannerText");
            }
            View textRoot = this.rootView;
            if (textRoot == null) {
                Intrinsics.throwUninitializedPropertyAccessException("root");
            }
            text.setText(textRoot.getContext().getString(R.string.banner_text_end_trial));
            Button button = this.bannerButton;
            if (button == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bannerButton");
            }
            View buttonRoot = this.rootView;
            if (buttonRoot == null) {
                Intrinsics.throwUninitializedPropertyAccessException("root");
            }
            button.setText(buttonRoot.getContext().getString(R.string.banner_button_end_trial));
        } else if (state instanceof FullSlotsState) {
            View banner = this.bannerLayout;
            if (banner == null) {
                Intrinsics.throwUninitializedPropertyAccessException("banner");
            }
            banner.setVisibility(View.VISIBLE);
            TextView text = this.bannerText;
            if (text == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bannerText");
            }
            View textRoot = this.rootView;
            if (textRoot == null) {
                Intrinsics.throwUninitializedPropertyAccessException("root");
            }
            text.setText(textRoot.getContext().getString(R.string.banner_text_full_slots));
            Button button = this.bannerButton;
            if (button == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bannerButton");
            }
            View buttonRoot = this.rootView;
            if (buttonRoot == null) {
                Intrinsics.throwUninitializedPropertyAccessException("root");
            }
            button.setText(buttonRoot.getContext().getString(R.string.banner_button_full_slots));
        } else if (state instanceof SubscriptionEndedState) {
            View banner = this.bannerLayout;
            if (banner == null) {
                Intrinsics.throwUninitializedPropertyAccessException("banner");
            }
            banner.setVisibility(View.VISIBLE);
            TextView text = this.bannerText;
            if (text == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bannerText");
            }
            View textRoot = this.rootView;
            if (textRoot == null) {
                Intrinsics.throwUninitializedPropertyAccessException("root");
            }
            text.setText(textRoot.getContext().getString(R.string.banner_text_end_subscription));
            Button button = this.bannerButton;
            if (button == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bannerButton");
            }
            View buttonRoot = this.rootView;
            if (buttonRoot == null) {
                Intrinsics.throwUninitializedPropertyAccessException("root");
            }
            button.setText(buttonRoot.getContext().getString(R.string.banner_button_end_subscription));
        } else {
            View banner = this.bannerLayout;
            if (banner == null) {
                Intrinsics.throwUninitializedPropertyAccessException("banner");
            }
            banner.setVisibility(View.GONE);
        }
    }

    // timestamp is a duration in seconds
    private final String formatTrialTime(Context context, long timestamp) {
        // Joins the days, the leftover hours and the trial suffix with single spaces. For example,
        // 93600 seconds gives 93600 / 86400 = 1 day and 93600 % 86400 = 7200 seconds, which
        // formatHours turns into 2 hours, so the text is the count 1 with its day word, the count
        // 2 with its hour word, then banner_text_trial. Minutes below a whole hour are dropped,
        // and a zero part still prints, as in 0 days 5 hours.
        return formatDays(context, timestamp) + ' ' + formatHours(context, (int) (timestamp % 86400)) + ' ' + context.getString(R.string.banner_text_trial);
    }

    private final String formatHours(Context context, int timestamp) {
        // Integer division truncates, so 7199 seconds gives 1 hour. The plural resource is picked
        // with the same count, so the word agrees with the number shown.
        int hours = timestamp / 3600;
        return hours + " " + context.getResources().getQuantityString(R.plurals.plurals_hour, hours);
    }

    private final String formatDays(Context context, long timestamp) {
        // Days are truncated the same way. The long is cast to int only after dividing, so it
        // overflows only beyond Integer.MAX_VALUE days.
        int days = (int) (timestamp / 86400);
        return days + " " + context.getResources().getQuantityString(R.plurals.plurals_day, days);
    }
}

/*
 * Builds a screen tree in code with Anko view factories. createView makes a vertical root, adds a
 * ToolbarView through ViewGroupKt.addComponent, then adds a scroll view whose inner vertical
 * layout gets text views, a gift image and three ShareOptionComponent rows. Each child is made
 * with a context taken from its future parent, configured, then attached with
 * AnkoInternals.addView. The scroll view and the root are attached last, once their contents are
 * filled. The toolbar and row fields are set only from the addComponent callbacks, so callers read
 * them through the getters once the tree exists.
 */
package com.alrelin.veepnnew.presentation.getfree;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrelin.veepnnew.R;
import com.alrelin.veepnnew.ui.ViewGroupKt;
import com.alrelin.veepnnew.presentation.global.snackbar.ToolbarView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.anko.AnkoComponent;
import org.jetbrains.anko.AnkoContext;
import org.jetbrains.anko.CustomLayoutPropertiesKt;
import org.jetbrains.anko.CustomViewPropertiesKt;
import org.jetbrains.anko.Sdk15PropertiesKt;
import org.jetbrains.anko._LinearLayout;
import org.jetbrains.anko._ScrollView;

import uk.co.chrisjenx.calligraphy.CalligraphyUtils;
import org.jetbrains.anko.$$Anko$Factories$CustomViews;
import org.jetbrains.anko.$$Anko$Factories$Sdk15View;
import org.jetbrains.anko.$$Anko$Factories$Sdk15ViewGroup;
import org.jetbrains.anko.DimensionsKt;
import org.jetbrains.anko.internals.AnkoInternals;

/**
 * Builds the Get Free screen in code. A toolbar sits on the root, followed by a scroll view
 * holding the title, description, gift image, share heading, three share rows and a closing note.
 * The view fields stay null until createView() has run.
 */
public final class GetFreeComponent implements AnkoComponent<Context> {
    /**
     * Set to ui.getView() as the last step of createView, not to the local root layout.
     */
    public View root;
    /**
     * Kept so callers can reach the toolbar, for example its rotated start button, after building.
     */
    public ToolbarView toolbarComponent;
    /**
     * Root of the email row; it is the clickable view a caller would attach a listener to.
     */
    public View itemEmail;
    /**
     * Root of the copy-link row; it is set by that row's callback in the same way as itemEmail.
     */
    public View itemCopyLink;
    /**
     * Root of the more-options row; it is set by that row's callback in the same way as itemEmail.
     */
    public View itemMoreOptions;

    /**
     * Returns null before createView() has built the tree.
     */
    public final View getRoot() {
        return root;
    }

    /**
     * Children are added top to bottom in the order they are created, so moving a block moves it
     * on screen. Calling this again builds a fresh tree and overwrites every view field.
     */
    @Override
    public View createView(AnkoContext<? extends Context> ui) {
        // The AnkoContext is used as a ViewManager so AnkoInternals can read its context now and
        // receive the finished root at the end.
        ViewManager uiManager = ui;
        // Theme id 0 asks for no theme wrapping, so the root uses the AnkoContext's context as is.
        View rootView = (View) $$Anko$Factories$CustomViews.INSTANCE.getVERTICAL_LAYOUT_FACTORY().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(uiManager), 0));
        _LinearLayout rootLayout = (_LinearLayout) rootView;
        // Match_parent in both directions lets the background drawable cover the whole screen
        // behind the toolbar and scroll content.
        rootLayout.setLayoutParams(new ViewGroup.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getMatchParent()));
        Sdk15PropertiesKt.setBackgroundResource(rootLayout, R.drawable.bg_get_free);
        ViewGroupKt.addComponent(rootLayout, new ToolbarView(),
                (Function1<ToolbarView, Unit>) toolbar -> {
                    setToolbarComponent(toolbar);
                    toolbar.setTitleResource(R.string.get_free_toolbar_title);
                    toolbar.setTitleColor(R.color.toolbar_title_light);
                    toolbar.setBackgroundTintRes(R.color.toolbar_background_transparent);
                    toolbar.setStartIcon(R.drawable.ic_arrow);
                    // The start button is rotated 180 degrees, so ic_arrow is shown pointing the
                    // opposite way from how the drawable is drawn.
                    toolbar.getStartButton().setRotation(180.0F);
                    toolbar.setStatusBarPadding(true);
                    // Applied to the toolbar's own view, below the status bar padding
                    toolbar.rootView.setLayoutParams(new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent()));
                    // A Java lambda used as a Kotlin Function1 must return Unit.INSTANCE
                    // explicitly.
                    return Unit.INSTANCE;
                });

        // The root layout is now the parent, so the scroll view takes its context from it and is
        // added to it later.
        ViewManager rootManager = rootLayout;
        View scrollView = (View) $$Anko$Factories$Sdk15ViewGroup.INSTANCE.getSCROLL_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(rootManager), 0));
        _ScrollView scrollLayout = (_ScrollView) scrollView;
        ViewManager scrollManager = scrollLayout;
        // The scroll view gets a single vertical layout as its only child, and every content view
        // goes into that layout.
        View contentView = (View) $$Anko$Factories$CustomViews.INSTANCE.getVERTICAL_LAYOUT_FACTORY().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(scrollManager), 0));
        _LinearLayout contentLayout = (_LinearLayout) contentView;
        ViewManager contentManager = contentLayout;

        // The app name fills the placeholder in get_free_title, so the title follows the app_name
        // resource.
        CharSequence title = ui.getCtx()
                .getString(R.string.get_free_title, ui.getCtx().getString(R.string.app_name));
        View titleView = (View) $$Anko$Factories$Sdk15View.INSTANCE.getTEXT_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(contentManager), 0));
        TextView titleText = (TextView) titleView;
        CustomViewPropertiesKt.setTextSizeDimen(titleText, R.dimen.text_large);
        titleText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        CustomViewPropertiesKt.setTextColorResource(titleText, R.color.get_free_text_light);
        // Calligraphy sets the typeface from the font path stored in the font_bold string
        // resource.
        CalligraphyUtils.applyFontToTextView(ui.getCtx(), titleText, ui.getCtx().getString(R.string.font_bold));
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent());
        // dip converts dp to pixels with the screen density. At density 2.0, 24 dp becomes 48 px
        // on the left, top and right, and the bottom stays 0.
        titleParams.setMargins(DimensionsKt.dip(titleText.getContext(), 24), DimensionsKt.dip(titleText.getContext(), 24),
                DimensionsKt.dip(titleText.getContext(), 24), 0);
        // With wrap_content width, this gravity centers the text box in the vertical layout, while
        // TEXT_ALIGNMENT_CENTER centers lines inside it.
        titleParams.gravity = Gravity.CENTER_HORIZONTAL;
        titleText.setLayoutParams(titleParams);
        titleText.setText(title);
        // The view is attached only after it is fully configured, and its position follows the
        // title.
        AnkoInternals.INSTANCE.addView(contentManager, titleView);

        View descriptionView = (View) $$Anko$Factories$Sdk15View.INSTANCE.getTEXT_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(contentManager), 0));
        TextView descriptionText = (TextView) descriptionView;
        CustomViewPropertiesKt.setTextSizeDimen(descriptionText, R.dimen.text_large);
        descriptionText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        CustomViewPropertiesKt.setTextColorResource(descriptionText, R.color.get_free_text_light);
        // Same size and color as the title, but a semibold font and a 16 dp top margin instead of
        // 24 dp.
        CalligraphyUtils.applyFontToTextView(ui.getCtx(), descriptionText, ui.getCtx().getString(R.string.font_semibold));
        LinearLayout.LayoutParams descriptionParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent());
        descriptionParams.setMargins(DimensionsKt.dip(descriptionText.getContext(), 24),
                DimensionsKt.dip(descriptionText.getContext(), 16), DimensionsKt.dip(descriptionText.getContext(), 24), 0);
        descriptionParams.gravity = Gravity.CENTER_HORIZONTAL;
        descriptionText.setLayoutParams(descriptionParams);
        descriptionText.setText(R.string.get_free_description);
        AnkoInternals.INSTANCE.addView(contentManager, descriptionView);

        View giftView = (View) $$Anko$Factories$Sdk15View.INSTANCE.getIMAGE_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(contentManager), 0));
        ImageView giftImage = (ImageView) giftView;
        // CENTER_INSIDE only scales the drawable down if it is larger than the view. With
        // wrap_content the view takes the drawable's own size, so the image shows at its natural
        // size.
        giftImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        LinearLayout.LayoutParams giftParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent());
        // No side margins, and 16 dp above and below separate the image from the description and
        // the share heading.
        giftParams.setMargins(0, DimensionsKt.dip(giftImage.getContext(), 16), 0,
                DimensionsKt.dip(giftImage.getContext(), 16));
        giftParams.gravity = Gravity.CENTER_HORIZONTAL;
        giftImage.setLayoutParams(giftParams);
        giftImage.setImageResource(R.drawable.ic_gift);
        AnkoInternals.INSTANCE.addView(contentManager, giftView);

        View shareMethodsView = (View) $$Anko$Factories$Sdk15View.INSTANCE.getTEXT_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(contentManager), 0));
        // Unlike the title, no center text alignment is set. The box is centered by gravity, but
        // wrapped lines use the default alignment.
        TextView shareMethodsText = (TextView) shareMethodsView;
        CustomViewPropertiesKt.setTextSizeDimen(shareMethodsText, R.dimen.text_large);
        CustomViewPropertiesKt.setTextColorResource(shareMethodsText, R.color.get_free_text_light);
        CalligraphyUtils.applyFontToTextView(ui.getCtx(), shareMethodsText, ui.getCtx().getString(R.string.font_bold));
        LinearLayout.LayoutParams shareMethodsParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent());
        shareMethodsParams.setMargins(DimensionsKt.dip(shareMethodsText.getContext(), 24),
                DimensionsKt.dip(shareMethodsText.getContext(), 16), DimensionsKt.dip(shareMethodsText.getContext(), 24), 0);
        shareMethodsParams.gravity = Gravity.CENTER_HORIZONTAL;
        shareMethodsText.setLayoutParams(shareMethodsParams);
        shareMethodsText.setText(R.string.get_free_share_methods);
        AnkoInternals.INSTANCE.addView(contentManager, shareMethodsView);

        // The item callbacks below apply their layout params to their own rows
        ViewGroupKt.addComponent(contentLayout, new ShareOptionComponent(R.drawable.ic_mail, R.string.get_free_email),
                (Function1<ShareOptionComponent, Unit>) item -> {
                    // The row's root is stored so it can be reached through getItemEmail after
                    // createView() returns.
                    setItemEmail(item.getRoot());
                    // This row uses wrap_content width, so it is only as wide as its icon and
                    // label plus margins. The two rows below stretch to the width between their 24
                    // dp margins.
                    LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent());
                    itemParams.setMargins(DimensionsKt.dip(contentLayout.getContext(), 24),
                            DimensionsKt.dip(contentLayout.getContext(), 16), DimensionsKt.dip(contentLayout.getContext(), 24), 0);
                    itemParams.gravity = Gravity.CENTER_HORIZONTAL;
                    item.getRoot().setLayoutParams(itemParams);
                    return Unit.INSTANCE;
                });
        ViewGroupKt.addComponent(contentLayout, new ShareOptionComponent(R.drawable.ic_link, R.string.get_free_copy_link),
                (Function1<ShareOptionComponent, Unit>) item -> {
                    setItemCopyLink(item.getRoot());
                    // At match_parent, on a 360 dp wide screen the row spans 312 dp after the two
                    // 24 dp margins.
                    LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent());
                    itemParams.setMargins(DimensionsKt.dip(contentLayout.getContext(), 24),
                            DimensionsKt.dip(contentLayout.getContext(), 16), DimensionsKt.dip(contentLayout.getContext(), 24), 0);
                    itemParams.gravity = Gravity.CENTER_HORIZONTAL;
                    item.getRoot().setLayoutParams(itemParams);
                    return Unit.INSTANCE;
                });
        ViewGroupKt.addComponent(contentLayout, new ShareOptionComponent(R.drawable.ic_more_options, R.string.get_free_more_options),
                (Function1<ShareOptionComponent, Unit>) item -> {
                    setItemMoreOptions(item.getRoot());
                    LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent());
                    itemParams.setMargins(DimensionsKt.dip(contentLayout.getContext(), 24),
                            DimensionsKt.dip(contentLayout.getContext(), 16), DimensionsKt.dip(contentLayout.getContext(), 24), 0);
                    itemParams.gravity = Gravity.CENTER_HORIZONTAL;
                    item.getRoot().setLayoutParams(itemParams);
                    return Unit.INSTANCE;
                });

        // The closing note uses the smaller text_normal size and a regular font.
        View noLimitsView = (View) $$Anko$Factories$Sdk15View.INSTANCE.getTEXT_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(contentManager), 0));
        TextView noLimitsText = (TextView) noLimitsView;
        CustomViewPropertiesKt.setTextSizeDimen(noLimitsText, R.dimen.text_normal);
        noLimitsText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        CustomViewPropertiesKt.setTextColorResource(noLimitsText, R.color.get_free_text_light);
        CalligraphyUtils.applyFontToTextView(ui.getCtx(), noLimitsText, ui.getCtx().getString(R.string.font_regular));
        LinearLayout.LayoutParams noLimitsParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent());
        // Only this view has a 16 dp bottom margin, which leaves space below the last view when
        // the list is scrolled to the end.
        noLimitsParams.setMargins(DimensionsKt.dip(noLimitsText.getContext(), 24),
                DimensionsKt.dip(noLimitsText.getContext(), 16), DimensionsKt.dip(noLimitsText.getContext(), 24),
                DimensionsKt.dip(noLimitsText.getContext(), 16));
        noLimitsParams.gravity = Gravity.CENTER_HORIZONTAL;
        noLimitsText.setLayoutParams(noLimitsParams);
        noLimitsText.setText(R.string.get_free_no_limits);
        AnkoInternals.INSTANCE.addView(contentManager, noLimitsView);

        // The content layout is attached to the scroll view before the scroll view joins the root,
        // building the tree from the inside out.
        AnkoInternals.INSTANCE.addView(scrollManager, contentView);
        // ScrollView extends FrameLayout, so its child takes FrameLayout params. Wrap_content
        // height lets the content grow past the screen and scroll.
        contentView.setLayoutParams(new FrameLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent()));
        // Inside the vertical root, match_parent height gives the scroll view the space left below
        // the toolbar, which was added first.
        scrollLayout.setLayoutParams(new ViewGroup.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getMatchParent()));
        AnkoInternals.INSTANCE.addView(rootManager, scrollView);
        // The finished root goes to the AnkoContext last, after its whole subtree is built.
        AnkoInternals.INSTANCE.addView(uiManager, rootView);
        root = ui.getView();
        return root;
    }

    public final void setItemEmail(View itemEmail) {
        this.itemEmail = itemEmail;
    }

    /**
     * Called from the toolbar callback in createView. Until then getToolbarComponent returns null.
     */
    public final void setToolbarComponent(ToolbarView toolbarComponent) {
        this.toolbarComponent = toolbarComponent;
    }

    public final ToolbarView getToolbarComponent() {
        return toolbarComponent;
    }

    public final void setItemCopyLink(View itemCopyLink) {
        this.itemCopyLink = itemCopyLink;
    }

    public final View getItemEmail() {
        return itemEmail;
    }

    public final void setItemMoreOptions(View itemMoreOptions) {
        this.itemMoreOptions = itemMoreOptions;
    }

    public final View getItemCopyLink() {
        return itemCopyLink;
    }

    public final View getItemMoreOptions() {
        return itemMoreOptions;
    }

    /**
     * A reusable share row with one icon and one label. A separate instance is needed for each row
     * because root is overwritten by each call to createView().
     */
    public static final class ShareOptionComponent implements AnkoComponent<Context> {
        /**
         * Set to ui.getView() at the end of createView and read by the callbacks in
         * GetFreeComponent through getRoot().
         */
        public View root;
        /**
         * Drawable id passed to setImageResource when the row is built.
         */
        private final int iconRes;
        /**
         * String id passed to setText when the row is built.
         */
        private final int textRes;

        /**
         * Both ids are stored unchecked and are used only when createView() builds the row.
         */
        public ShareOptionComponent(int iconRes, int textRes) {
            this.iconRes = iconRes;
            this.textRes = textRes;
        }

        public final View getRoot() {
            return root;
        }

        /**
         * Builds one horizontal row, since a LinearLayout defaults to horizontal orientation, with
         * the icon to the left of the label. It attaches the row to ui.
         */
        @Override
        public View createView(AnkoContext<? extends Context> ui) {
            ViewManager uiManager = ui;
            View itemView = (View) $$Anko$Factories$Sdk15ViewGroup.INSTANCE.getLINEAR_LAYOUT().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(uiManager), 0));
            _LinearLayout itemLayout = (_LinearLayout) itemView;
            // GetFreeComponent's callbacks later set new params on getRoot(), so these params
            // apply only where no caller replaces them.
            itemView.setLayoutParams(new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent()));
            Sdk15PropertiesKt.setBackgroundResource(itemView, R.drawable.button_light);
            // Centers the icon and label as a group, which shows on the rows that stretch to
            // match_parent width.
            itemLayout.setGravity(Gravity.CENTER);
            // Clickable and focusable let the row take clicks and show pressed or focused states
            // of button_light. No click listener is set here.
            itemLayout.setClickable(true);
            itemLayout.setFocusable(true);
            ViewManager itemManager = itemLayout;

            View iconView = (View) $$Anko$Factories$Sdk15View.INSTANCE.getIMAGE_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(itemManager), 0));
            ImageView iconImage = (ImageView) iconView;
            iconImage.setImageResource(iconRes);
            AnkoInternals.INSTANCE.addView(itemManager, iconView);
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent());
            // The margins are 12 dp on each side and 16 dp above and below, so the icon sets the
            // row height. A 24 dp icon gives a row 56 dp tall.
            iconParams.setMargins(DimensionsKt.dip(itemView.getContext(), 12), DimensionsKt.dip(itemView.getContext(), 16),
                    DimensionsKt.dip(itemView.getContext(), 12), DimensionsKt.dip(itemView.getContext(), 16));
            iconImage.setLayoutParams(iconParams);

            View labelView = (View) $$Anko$Factories$Sdk15View.INSTANCE.getTEXT_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(itemManager), 0));
            TextView labelText = (TextView) labelView;
            CustomViewPropertiesKt.setTextSizeDimen(labelText, R.dimen.text_large);
            CustomViewPropertiesKt.setTextColorResource(labelText, R.color.get_free_button_text);
            CalligraphyUtils.applyFontToTextView(ui.getCtx(), labelText, ui.getCtx().getString(R.string.font_bold));
            // setText with an int resolves textRes as a string resource id.
            labelText.setText(textRes);
            AnkoInternals.INSTANCE.addView(itemManager, labelView);
            // The label is added after the icon, so it sits to the icon's right. Its params are
            // set after addView, before any layout pass.
            labelText.setLayoutParams(new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent()));

            AnkoInternals.INSTANCE.addView(uiManager, itemView);
            // Each call replaces root, which is why each row needs its own instance.
            root = ui.getView();
            return root;
        }
    }
}

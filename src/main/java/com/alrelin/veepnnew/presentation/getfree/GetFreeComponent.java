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

import org.a.a.d_2;
import org.a.a.e_2;
import org.a.a.h;
import org.a.a.i;
import org.a.a.m;
import org.a.a.w;
import org.a.a.z;

import uk.co.chrisjenx.calligraphy.CalligraphyUtils;

/**
 * Builds the Get Free screen in code. A toolbar sits on the root, followed by a scroll view
 * holding the title, description, gift image, share heading, three share rows and a closing note.
 * The view fields stay null until a() has run.
 */
public final class GetFreeComponent implements d_2<Context> {
    public View root;
    public ToolbarView toolbarComponent;
    public View itemEmail;
    public View itemCopyLink;
    public View itemMoreOptions;

    /**
     * Returns null before a() has built the tree.
     */
    public final View getRoot() {
        return root;
    }

    /**
     * Each view is created, styled, given params and only then added to its parent. The tree is
     * built bottom-up: content into the scroll view, the scroll view into the root, and the root
     * into ui.
     */
    @Override
    public View a(e_2<? extends Context> ui) {
        ViewManager uiManager = (ViewManager) ui;
        View rootView = (View) org.a.a.a_2.a_5.a().a(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(uiManager), 0));
        w rootLayout = (w) rootView;
        rootLayout.setLayoutParams(new ViewGroup.LayoutParams(h.a(), h.a()));
        m.b(rootLayout, R.drawable.bg_get_free);
        // The toolbar is added to the root before the scroll view, so it stays outside the
        // scrolling content.
        ViewGroupKt.addComponent(rootLayout, new ToolbarView(),
                (Function1<ToolbarView, Unit>) toolbar -> {
                    setToolbarComponent(toolbar);
                    toolbar.setTitleResource(R.string.get_free_toolbar_title);
                    toolbar.setTitleColor(R.color.toolbar_title_light);
                    toolbar.setBackgroundTintRes(R.color.toolbar_background_transparent);
                    toolbar.setStartIcon(R.drawable.ic_arrow);
                    // A half-turn rotation makes the ic_arrow drawable point the opposite way
                    // without needing a second icon.
                    toolbar.getStartButton().setRotation(180.0F);
                    toolbar.setStatusBarPadding(true);
                    // Applied to the surrounding root layout, not to the toolbar
                    rootLayout.setLayoutParams(new LinearLayout.LayoutParams(h.a(), h.b()));
                    return Unit.INSTANCE;
                });

        ViewManager rootManager = (ViewManager) rootLayout;
        View scrollView = (View) org.a.a.c_2.a_5.d().a(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(rootManager), 0));
        z scrollLayout = (z) scrollView;
        ViewManager scrollManager = (ViewManager) scrollLayout;
        View contentView = (View) org.a.a.a_2.a_5.a().a(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(scrollManager), 0));
        w contentLayout = (w) contentView;
        ViewManager contentManager = (ViewManager) contentLayout;

        // The app name is passed as the format argument of get_free_title, so the title text
        // depends on app_name.
        CharSequence title = ui.a()
                .getString(R.string.get_free_title, ui.a().getString(R.string.app_name));
        View titleView = (View) org.a.a.b_2.a_5.i().a(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(contentManager), 0));
        TextView titleText = (TextView) titleView;
        i.a(titleText, R.dimen.text_large);
        titleText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        i.b(titleText, R.color.get_free_text_light);
        CalligraphyUtils.applyFontToTextView(ui.a(), titleText, ui.a().getString(R.string.font_bold));
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(h.b(), h.b());
        // Left, top and right margins are 24 and bottom is 0. Vertical gaps between stacked views
        // come from the next view's top margin, which is 16 for each view below.
        titleParams.setMargins(org.a.a.j.a(titleText.getContext(), 24), org.a.a.j.a(titleText.getContext(), 24),
                org.a.a.j.a(titleText.getContext(), 24), 0);
        titleParams.gravity = Gravity.CENTER_HORIZONTAL;
        titleText.setLayoutParams(titleParams);
        titleText.setText(title);
        org.a.a.d.a_2.a.a(contentManager, titleView);

        View descriptionView = (View) org.a.a.b_2.a_5.i().a(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(contentManager), 0));
        TextView descriptionText = (TextView) descriptionView;
        i.a(descriptionText, R.dimen.text_large);
        descriptionText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        i.b(descriptionText, R.color.get_free_text_light);
        CalligraphyUtils.applyFontToTextView(ui.a(), descriptionText, ui.a().getString(R.string.font_semibold));
        LinearLayout.LayoutParams descriptionParams = new LinearLayout.LayoutParams(h.b(), h.b());
        descriptionParams.setMargins(org.a.a.j.a(descriptionText.getContext(), 24),
                org.a.a.j.a(descriptionText.getContext(), 16), org.a.a.j.a(descriptionText.getContext(), 24), 0);
        descriptionParams.gravity = Gravity.CENTER_HORIZONTAL;
        descriptionText.setLayoutParams(descriptionParams);
        descriptionText.setText(R.string.get_free_description);
        org.a.a.d.a_2.a.a(contentManager, descriptionView);

        View giftView = (View) org.a.a.b_2.a_5.f().a(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(contentManager), 0));
        ImageView giftImage = (ImageView) giftView;
        giftImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        LinearLayout.LayoutParams giftParams = new LinearLayout.LayoutParams(h.b(), h.b());
        // The gift image is the only child with a bottom margin of 16 besides the closing note, so
        // it is spaced on both sides.
        giftParams.setMargins(0, org.a.a.j.a(giftImage.getContext(), 16), 0,
                org.a.a.j.a(giftImage.getContext(), 16));
        giftParams.gravity = Gravity.CENTER_HORIZONTAL;
        giftImage.setLayoutParams(giftParams);
        giftImage.setImageResource(R.drawable.ic_gift);
        org.a.a.d.a_2.a.a(contentManager, giftView);

        // Unlike the other texts, this heading has no centered text alignment. Only its layout
        // gravity centers it, so wrapped lines stay start-aligned.
        View shareMethodsView = (View) org.a.a.b_2.a_5.i().a(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(contentManager), 0));
        TextView shareMethodsText = (TextView) shareMethodsView;
        i.a(shareMethodsText, R.dimen.text_large);
        i.b(shareMethodsText, R.color.get_free_text_light);
        CalligraphyUtils.applyFontToTextView(ui.a(), shareMethodsText, ui.a().getString(R.string.font_bold));
        LinearLayout.LayoutParams shareMethodsParams = new LinearLayout.LayoutParams(h.b(), h.b());
        shareMethodsParams.setMargins(org.a.a.j.a(shareMethodsText.getContext(), 24),
                org.a.a.j.a(shareMethodsText.getContext(), 16), org.a.a.j.a(shareMethodsText.getContext(), 24), 0);
        shareMethodsParams.gravity = Gravity.CENTER_HORIZONTAL;
        shareMethodsText.setLayoutParams(shareMethodsParams);
        shareMethodsText.setText(R.string.get_free_share_methods);
        org.a.a.d.a_2.a.a(contentManager, shareMethodsView);

        // The item callbacks below apply their layout params to the content layout itself
        ViewGroupKt.addComponent(contentLayout, new ShareOptionComponent(R.drawable.ic_mail, R.string.get_free_email),
                (Function1<ShareOptionComponent, Unit>) item -> {
                    // The row's root is stored so it can be reached through getItemEmail after a()
                    // returns.
                    setItemEmail(item.getRoot());
                    LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(h.b(), h.b());
                    itemParams.setMargins(org.a.a.j.a(contentLayout.getContext(), 24),
                            org.a.a.j.a(contentLayout.getContext(), 16), org.a.a.j.a(contentLayout.getContext(), 24), 0);
                    itemParams.gravity = Gravity.CENTER_HORIZONTAL;
                    contentLayout.setLayoutParams(itemParams);
                    return Unit.INSTANCE;
                });
        ViewGroupKt.addComponent(contentLayout, new ShareOptionComponent(R.drawable.ic_link, R.string.get_free_copy_link),
                (Function1<ShareOptionComponent, Unit>) item -> {
                    setItemCopyLink(item.getRoot());
                    LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(h.a(), h.b());
                    itemParams.setMargins(org.a.a.j.a(contentLayout.getContext(), 24),
                            org.a.a.j.a(contentLayout.getContext(), 16), org.a.a.j.a(contentLayout.getContext(), 24), 0);
                    itemParams.gravity = Gravity.CENTER_HORIZONTAL;
                    contentLayout.setLayoutParams(itemParams);
                    return Unit.INSTANCE;
                });
        ViewGroupKt.addComponent(contentLayout, new ShareOptionComponent(R.drawable.ic_more_options, R.string.get_free_more_options),
                (Function1<ShareOptionComponent, Unit>) item -> {
                    setItemMoreOptions(item.getRoot());
                    LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(h.a(), h.b());
                    itemParams.setMargins(org.a.a.j.a(contentLayout.getContext(), 24),
                            org.a.a.j.a(contentLayout.getContext(), 16), org.a.a.j.a(contentLayout.getContext(), 24), 0);
                    itemParams.gravity = Gravity.CENTER_HORIZONTAL;
                    contentLayout.setLayoutParams(itemParams);
                    return Unit.INSTANCE;
                });

        // The closing note is the last child and the only text with a bottom margin of 16, which
        // leaves space before the end of the scroll content.
        View noLimitsView = (View) org.a.a.b_2.a_5.i().a(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(contentManager), 0));
        TextView noLimitsText = (TextView) noLimitsView;
        i.a(noLimitsText, R.dimen.text_normal);
        noLimitsText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        i.b(noLimitsText, R.color.get_free_text_light);
        CalligraphyUtils.applyFontToTextView(ui.a(), noLimitsText, ui.a().getString(R.string.font_regular));
        LinearLayout.LayoutParams noLimitsParams = new LinearLayout.LayoutParams(h.b(), h.b());
        noLimitsParams.setMargins(org.a.a.j.a(noLimitsText.getContext(), 24),
                org.a.a.j.a(noLimitsText.getContext(), 16), org.a.a.j.a(noLimitsText.getContext(), 24),
                org.a.a.j.a(noLimitsText.getContext(), 16));
        noLimitsParams.gravity = Gravity.CENTER_HORIZONTAL;
        noLimitsText.setLayoutParams(noLimitsParams);
        noLimitsText.setText(R.string.get_free_no_limits);
        org.a.a.d.a_2.a.a(contentManager, noLimitsView);

        org.a.a.d.a_2.a.a(scrollManager, contentView);
        // The content's params are FrameLayout.LayoutParams, set after it is added to the scroll
        // view, while its own children use LinearLayout.LayoutParams.
        contentView.setLayoutParams(new FrameLayout.LayoutParams(h.a(), h.b()));
        scrollLayout.setLayoutParams(new ViewGroup.LayoutParams(h.a(), h.a()));
        org.a.a.d.a_2.a.a(rootManager, scrollView);
        org.a.a.d.a_2.a.a(uiManager, rootView);
        // root is read only after rootView has been added to uiManager, so the whole tree is
        // attached by then.
        root = ui.b();
        return root;
    }

    public final void setItemEmail(View itemEmail) {
        this.itemEmail = itemEmail;
    }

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
     * because root is overwritten by each call to a().
     */
    public static final class ShareOptionComponent implements d_2<Context> {
        public View root;
        private final int iconRes;
        private final int textRes;

        /**
         * Both ids are stored unchecked and are used only when a() builds the row.
         */
        public ShareOptionComponent(int iconRes, int textRes) {
            this.iconRes = iconRes;
            this.textRes = textRes;
        }

        public final View getRoot() {
            return root;
        }

        @Override
        public View a(e_2<? extends Context> ui) {
            ViewManager uiManager = (ViewManager) ui;
            View itemView = (View) org.a.a.c_2.a_5.b().a(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(uiManager), 0));
            w itemLayout = (w) itemView;
            itemView.setLayoutParams(new LinearLayout.LayoutParams(h.a(), h.b()));
            m.b(itemView, R.drawable.button_light);
            itemLayout.setGravity(Gravity.CENTER);
            // The whole row, not just the icon or the label, takes clicks and focus.
            itemLayout.setClickable(true);
            itemLayout.setFocusable(true);
            ViewManager itemManager = (ViewManager) itemLayout;

            View iconView = (View) org.a.a.b_2.a_5.f().a(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(itemManager), 0));
            ImageView iconImage = (ImageView) iconView;
            iconImage.setImageResource(iconRes);
            // The icon is added before the label, which keeps it first in the row. Its 12 side and
            // 16 vertical margins give the row its height around the icon.
            org.a.a.d.a_2.a.a(itemManager, iconView);
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(h.b(), h.b());
            iconParams.setMargins(org.a.a.j.a(itemView.getContext(), 12), org.a.a.j.a(itemView.getContext(), 16),
                    org.a.a.j.a(itemView.getContext(), 12), org.a.a.j.a(itemView.getContext(), 16));
            iconImage.setLayoutParams(iconParams);

            View labelView = (View) org.a.a.b_2.a_5.i().a(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(itemManager), 0));
            TextView labelText = (TextView) labelView;
            i.a(labelText, R.dimen.text_large);
            i.b(labelText, R.color.get_free_button_text);
            CalligraphyUtils.applyFontToTextView(ui.a(), labelText, ui.a().getString(R.string.font_bold));
            labelText.setText(textRes);
            org.a.a.d.a_2.a.a(itemManager, labelView);
            // The label gets params only after being added, and it has no margins, so its spacing
            // comes from the icon's 12 right margin.
            labelText.setLayoutParams(new LinearLayout.LayoutParams(h.b(), h.b()));

            org.a.a.d.a_2.a.a(uiManager, itemView);
            root = ui.b();
            return root;
        }
    }
}

package com.alrelin.veepnnew.presentation.main;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.alrelin.veepnnew.R;
import com.alrelin.veepnnew.util.DeviceUtils;
import com.alrelin.veepnnew.ui.ViewUtilsKt;

import org.a.a.d_2;
import org.a.a.e_2;
import org.a.a.h;
import org.a.a.i;
import org.a.a.m;
import org.a.a.q;
import org.a.a.w;

import uk.co.chrisjenx.calligraphy.CalligraphyUtils;

/**
 * Navigation drawer layout: app header followed by the menu items
 */
public final class NavigationDrawerView implements d_2<Context> {

    public View root;
    public View itemAccountView;
    public View itemUpgradeView;
    public View itemSettingsView;
    public View itemAboutView;
    public View itemHelpView;

    /**
     * Throws UninitializedPropertyAccessException until a() has built the rows. It never returns
     * null.
     */
    public final View getItemAccountView() {
        View view = this.itemAccountView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("itemAccountView");
        }

        return view;
    }

    /**
     * Builds the whole drawer tree in code. Each child is created from its parent's manager,
     * configured, then added back to that parent. Its layout params are set after the add. The
     * item fields are assigned here, so the getters work only after this method has run.
     */
    @Override
    public View a(e_2<? extends Context> ui) {
        Intrinsics.checkParameterIsNotNull(ui, "ui");
        // ui must also be a ViewManager, or this cast throws ClassCastException.
        ViewManager uiManager = (ViewManager) ui;

        //First level: Frame layout
        View frameView = (View) org.a.a.c_2.a_5.a().a(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(uiManager), 0));
        q drawerFrame = (q) frameView;
        m.b(drawerFrame, R.drawable.bg_navigation_drawer);
        // A clickable frame consumes touches on its empty areas, so taps on the drawer background
        // don't reach the views underneath.
        drawerFrame.setClickable(true);
        drawerFrame.setEnabled(true);
        drawerFrame.setFocusable(true);
        ViewManager frameManager = drawerFrame;

        //Second level: vertical content column
        View contentView = (View) org.a.a.a_2.a_5.a().a(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(frameManager), 0));
        w drawerContent = (w) contentView;
        // The status bar height is read from the UI context, so the value follows the device the
        // drawer runs on.
        i.b((View) drawerContent, DeviceUtils.INSTANCE.getStatusBarHeight(ui.a()));
        ViewManager contentManager = drawerContent;

        //Header: logo and app name
        View headerView = (View) org.a.a.c_2.a_5.b().a(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(contentManager), 0));
        w header = (w) headerView;
        ViewManager headerManager = header;

        //Logo
        View logoView = (View) org.a.a.b_2.a_5.f().a(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(headerManager), 0));
        ImageView logo = (ImageView) logoView;
        // Oval background filled with main_app_icon_bg, drawn behind the logo image.
        ShapeDrawable backgroundDrawable = new ShapeDrawable();
        backgroundDrawable.setShape(new OvalShape());
        Paint paint = backgroundDrawable.getPaint();
        // Throws IllegalStateException if the drawable has no paint, before the colour is set.
        Intrinsics.checkExpressionValueIsNotNull(paint, "backgroundDrawable.paint");
        paint.setColor(ContextCompat.getColor(ui.a(), R.color.main_app_icon_bg));
        logo.setBackground(backgroundDrawable);
        Context logoContext = logo.getContext();
        Intrinsics.checkExpressionValueIsNotNull(logoContext, "context");
        int logoPadding = org.a.a.j.b(logoContext, R.dimen.padding_main_drawer_logo);
        // Equal padding on all four sides keeps the logo image centred inside the oval.
        logo.setPadding(logoPadding, logoPadding, logoPadding, logoPadding);
        m.a(logo, R.drawable.ic_logo);
        org.a.a.d.a_2.a.a(headerManager, logoView);
        //Configure the logo
        Context headerContext = header.getContext();
        Intrinsics.checkExpressionValueIsNotNull(headerContext, "context");
        int logoSize = org.a.a.j.b(headerContext, R.dimen.size_main_drawer_logo);
        // Width and height use the same dimension. The bounds are square, so the oval background
        // draws as a circle, not an ellipse.
        logo.setLayoutParams(new LinearLayout.LayoutParams(logoSize, logoSize));

        //Title row
        View titleRowView = (View) org.a.a.a_2.a_5.a().a(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(headerManager), 0));
        ViewManager titleRowManager = (w) titleRowView;

        //App name
        View appNameView = (View) org.a.a.b_2.a_5.i().a(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(titleRowManager), 0));
        TextView appName = (TextView) appNameView;
        i.a(appName, R.dimen.text_large_x);
        i.b(appName, R.color.main_items_text);
        CalligraphyUtils.applyFontToTextView(ui.a(), appName, ui.a().getString(R.string.font_bold));
        Context appNameContext = appName.getContext();
        Intrinsics.checkExpressionValueIsNotNull(appNameContext, "context");
        // The same value is used for start and end padding; vertical padding stays 0 so the name
        // lines up with the logo.
        int appNamePadding = org.a.a.j.a(appNameContext, 8);
        appName.setPadding(appNamePadding, 0, org.a.a.j.a(appNameContext, 8), 0);
        appName.setLayoutParams(new LinearLayout.LayoutParams(h.b(), h.b()));
        appName.setText(R.string.app_name);
        org.a.a.d.a_2.a.a(titleRowManager, appNameView);
        org.a.a.d.a_2.a.a(headerManager, titleRowView);
        //Configure the title row
        LinearLayout.LayoutParams titleRowParams = new LinearLayout.LayoutParams(h.a(), h.b());
        // 16 is Gravity.CENTER_VERTICAL, so the title row is centred against the logo's height.
        titleRowParams.gravity = 16;
        titleRowView.setLayoutParams(titleRowParams);

        //Configure the header
        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(h.b(), h.b());
        // Margins are symmetric: the same value left and right, and a second value top and bottom.
        headerParams.setMargins(org.a.a.j.a(headerContext, 16), org.a.a.j.a(headerContext, 20),
                org.a.a.j.a(headerContext, 16), org.a.a.j.a(headerContext, 20));
        header.setLayoutParams(headerParams);
        org.a.a.d.a_2.a.a(contentManager, headerView);

        //Account item
        View accountRowView = (View) org.a.a.c_2.a_5.b().a(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(contentManager), 0));
        w accountRow = (w) accountRowView;
        // The shared menu item style is applied to the row before its icon and label are added.
        // The other four rows follow the same sequence.
        ViewUtilsKt.applyMenuItemStyle(accountRow);

        //Icon
        View accountIconView = (View) org.a.a.b_2.a_5.f().a(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(accountRow), 0));
        ImageView accountIcon = (ImageView) accountIconView;
        // CENTER_INSIDE only shrinks an image to fit the square bounds, never enlarges it.
        accountIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        accountIcon.setImageResource(R.drawable.ic_account);
        org.a.a.d.a_2.a.a(accountRow, accountIconView);
        Context accountContext = accountRow.getContext();
        Intrinsics.checkExpressionValueIsNotNull(accountContext, "context");
        int accountIconSize = org.a.a.j.b(accountContext, R.dimen.size_main_drawer_icon);
        LinearLayout.LayoutParams accountIconParams = new LinearLayout.LayoutParams(accountIconSize, accountIconSize);
        // One value serves as the margin on all four sides of the icon.
        int accountIconMargin = org.a.a.j.a(accountContext, 16);
        accountIconParams.setMargins(accountIconMargin, accountIconMargin, accountIconMargin, accountIconMargin);
        accountIcon.setLayoutParams(accountIconParams);

        //Label
        View accountTextView = (View) org.a.a.b_2.a_5.i().a(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(accountRow), 0));
        TextView accountText = (TextView) accountTextView;
        i.a(accountText, R.dimen.text_large);
        i.b(accountText, R.color.main_items_text);
        CalligraphyUtils.applyFontToTextView(ui.a(), accountText, ui.a().getString(R.string.font_regular));
        accountText.setText(R.string.main_account);
        org.a.a.d.a_2.a.a(accountRow, accountTextView);
        LinearLayout.LayoutParams accountTextParams = new LinearLayout.LayoutParams(h.b(), h.b());
        // Vertically centres the label within the row, next to the icon.
        accountTextParams.gravity = 16;
        accountText.setLayoutParams(accountTextParams);

        //Configure it
        accountRow.setLayoutParams(new LinearLayout.LayoutParams(h.a(), h.b()));
        org.a.a.d.a_2.a.a(contentManager, accountRowView);
        // The row is kept so getItemAccountView can return it. The field stays null until this
        // point.
        itemAccountView = accountRowView;

        //Upgrade item
        View upgradeRowView = (View) org.a.a.c_2.a_5.b().a(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(contentManager), 0));
        w upgradeRow = (w) upgradeRowView;
        ViewUtilsKt.applyMenuItemStyle(upgradeRow);

        //Icon
        View upgradeIconView = (View) org.a.a.b_2.a_5.f().a(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(upgradeRow), 0));
        ImageView upgradeIcon = (ImageView) upgradeIconView;
        upgradeIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        upgradeIcon.setImageResource(R.drawable.ic_upgrade);
        org.a.a.d.a_2.a.a(upgradeRow, upgradeIconView);
        Context upgradeContext = upgradeRow.getContext();
        Intrinsics.checkExpressionValueIsNotNull(upgradeContext, "context");
        int upgradeIconSize = org.a.a.j.b(upgradeContext, R.dimen.size_main_drawer_icon);
        LinearLayout.LayoutParams upgradeIconParams = new LinearLayout.LayoutParams(upgradeIconSize, upgradeIconSize);
        int upgradeIconMargin = org.a.a.j.a(upgradeContext, 16);
        upgradeIconParams.setMargins(upgradeIconMargin, upgradeIconMargin, upgradeIconMargin, upgradeIconMargin);
        upgradeIcon.setLayoutParams(upgradeIconParams);

        //Label
        View upgradeTextView = (View) org.a.a.b_2.a_5.i().a(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(upgradeRow), 0));
        TextView upgradeText = (TextView) upgradeTextView;
        i.a(upgradeText, R.dimen.text_large);
        i.b(upgradeText, R.color.main_items_text);
        CalligraphyUtils.applyFontToTextView(ui.a(), upgradeText, ui.a().getString(R.string.font_regular));
        upgradeText.setText(R.string.main_upgrade);
        org.a.a.d.a_2.a.a(upgradeRow, upgradeTextView);
        LinearLayout.LayoutParams upgradeTextParams = new LinearLayout.LayoutParams(h.b(), h.b());
        upgradeTextParams.gravity = 16;
        upgradeText.setLayoutParams(upgradeTextParams);

        //Configure it
        upgradeRow.setLayoutParams(new LinearLayout.LayoutParams(h.a(), h.b()));
        org.a.a.d.a_2.a.a(contentManager, upgradeRowView);
        itemUpgradeView = upgradeRowView;

        //Settings item
        View settingsRowView = (View) org.a.a.c_2.a_5.b().a(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(contentManager), 0));
        w settingsRow = (w) settingsRowView;
        ViewUtilsKt.applyMenuItemStyle(settingsRow);

        //Icon
        View settingsIconView = (View) org.a.a.b_2.a_5.f().a(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(settingsRow), 0));
        ImageView settingsIcon = (ImageView) settingsIconView;
        settingsIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Unlike the account and upgrade icons, this icon also gets inner padding. With icon size
        // S and padding p, the image fits a box of S - 2p on each axis.
        Context settingsIconContext = settingsIcon.getContext();
        Intrinsics.checkExpressionValueIsNotNull(settingsIconContext, "context");
        int settingsIconPadding = org.a.a.j.a(settingsIconContext, 4);
        settingsIcon.setPadding(settingsIconPadding, settingsIconPadding, settingsIconPadding, settingsIconPadding);
        settingsIcon.setImageResource(R.drawable.ic_settings_vector);
        org.a.a.d.a_2.a.a(settingsRow, settingsIconView);
        Context settingsContext = settingsRow.getContext();
        Intrinsics.checkExpressionValueIsNotNull(settingsContext, "context");
        int settingsIconSize = org.a.a.j.b(settingsContext, R.dimen.size_main_drawer_icon);
        LinearLayout.LayoutParams settingsIconParams = new LinearLayout.LayoutParams(settingsIconSize, settingsIconSize);
        int settingsIconMargin = org.a.a.j.a(settingsContext, 16);
        settingsIconParams.setMargins(settingsIconMargin, settingsIconMargin, settingsIconMargin, settingsIconMargin);
        settingsIcon.setLayoutParams(settingsIconParams);

        //Label
        View settingsTextView = (View) org.a.a.b_2.a_5.i().a(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(settingsRow), 0));
        TextView settingsText = (TextView) settingsTextView;
        i.a(settingsText, R.dimen.text_large);
        i.b(settingsText, R.color.main_items_text);
        CalligraphyUtils.applyFontToTextView(ui.a(), settingsText, ui.a().getString(R.string.font_regular));
        settingsText.setText(R.string.main_settings);
        org.a.a.d.a_2.a.a(settingsRow, settingsTextView);
        LinearLayout.LayoutParams settingsTextParams = new LinearLayout.LayoutParams(h.b(), h.b());
        settingsTextParams.gravity = 16;
        settingsText.setLayoutParams(settingsTextParams);

        //Configure it
        settingsRow.setLayoutParams(new LinearLayout.LayoutParams(h.a(), h.b()));
        org.a.a.d.a_2.a.a(contentManager, settingsRowView);
        itemSettingsView = settingsRowView;

        //About item
        View aboutRowView = (View) org.a.a.c_2.a_5.b().a(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(contentManager), 0));
        w aboutRow = (w) aboutRowView;
        ViewUtilsKt.applyMenuItemStyle(aboutRow);

        //Icon
        View aboutIconView = (View) org.a.a.b_2.a_5.f().a(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(aboutRow), 0));
        ImageView aboutIcon = (ImageView) aboutIconView;
        aboutIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        Context aboutIconContext = aboutIcon.getContext();
        Intrinsics.checkExpressionValueIsNotNull(aboutIconContext, "context");
        int aboutIconPadding = org.a.a.j.a(aboutIconContext, 4);
        aboutIcon.setPadding(aboutIconPadding, aboutIconPadding, aboutIconPadding, aboutIconPadding);
        aboutIcon.setImageResource(R.drawable.ic_about);
        org.a.a.d.a_2.a.a(aboutRow, aboutIconView);
        Context aboutContext = aboutRow.getContext();
        Intrinsics.checkExpressionValueIsNotNull(aboutContext, "context");
        int aboutIconSize = org.a.a.j.b(aboutContext, R.dimen.size_main_drawer_icon);
        LinearLayout.LayoutParams aboutIconParams = new LinearLayout.LayoutParams(aboutIconSize, aboutIconSize);
        int aboutIconMargin = org.a.a.j.a(aboutContext, 16);
        aboutIconParams.setMargins(aboutIconMargin, aboutIconMargin, aboutIconMargin, aboutIconMargin);
        aboutIcon.setLayoutParams(aboutIconParams);

        //Label
        CharSequence aboutTitle = ui.a().getString(R.string.main_about, ui.a().getString(R.string.app_name_short));
        View aboutTextView = (View) org.a.a.b_2.a_5.i().a(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(aboutRow), 0));
        TextView aboutText = (TextView) aboutTextView;
        i.a(aboutText, R.dimen.text_large);
        i.b(aboutText, R.color.main_items_text);
        CalligraphyUtils.applyFontToTextView(ui.a(), aboutText, ui.a().getString(R.string.font_regular));
        aboutText.setText(aboutTitle);
        org.a.a.d.a_2.a.a(aboutRow, aboutTextView);
        LinearLayout.LayoutParams aboutTextParams = new LinearLayout.LayoutParams(h.b(), h.b());
        aboutTextParams.gravity = 16;
        aboutText.setLayoutParams(aboutTextParams);

        //Configure it
        aboutRow.setLayoutParams(new LinearLayout.LayoutParams(h.a(), h.b()));
        org.a.a.d.a_2.a.a(contentManager, aboutRowView);
        itemAboutView = aboutRowView;

        //Help item
        View helpRowView = (View) org.a.a.c_2.a_5.b().a(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(contentManager), 0));
        w helpRow = (w) helpRowView;
        ViewUtilsKt.applyMenuItemStyle(helpRow);

        //Icon
        View helpIconView = (View) org.a.a.b_2.a_5.f().a(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(helpRow), 0));
        ImageView helpIcon = (ImageView) helpIconView;
        helpIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        Context helpIconContext = helpIcon.getContext();
        Intrinsics.checkExpressionValueIsNotNull(helpIconContext, "context");
        int helpIconPadding = org.a.a.j.a(helpIconContext, 4);
        helpIcon.setPadding(helpIconPadding, helpIconPadding, helpIconPadding, helpIconPadding);
        helpIcon.setImageResource(R.drawable.ic_help);
        org.a.a.d.a_2.a.a(helpRow, helpIconView);
        Context helpContext = helpRow.getContext();
        Intrinsics.checkExpressionValueIsNotNull(helpContext, "context");
        int helpIconSize = org.a.a.j.b(helpContext, R.dimen.size_main_drawer_icon);
        LinearLayout.LayoutParams helpIconParams = new LinearLayout.LayoutParams(helpIconSize, helpIconSize);
        int helpIconMargin = org.a.a.j.a(helpContext, 16);
        helpIconParams.setMargins(helpIconMargin, helpIconMargin, helpIconMargin, helpIconMargin);
        helpIcon.setLayoutParams(helpIconParams);

        //Label
        View helpTextView = (View) org.a.a.b_2.a_5.i().a(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(helpRow), 0));
        TextView helpText = (TextView) helpTextView;
        i.a(helpText, R.dimen.text_large);
        i.b(helpText, R.color.main_items_text);
        CalligraphyUtils.applyFontToTextView(ui.a(), helpText, ui.a().getString(R.string.font_regular));
        helpText.setText(R.string.main_help);
        org.a.a.d.a_2.a.a(helpRow, helpTextView);
        LinearLayout.LayoutParams helpTextParams = new LinearLayout.LayoutParams(h.b(), h.b());
        helpTextParams.gravity = 16;
        helpText.setLayoutParams(helpTextParams);

        //Configure it
        helpRow.setLayoutParams(new LinearLayout.LayoutParams(h.a(), h.b()));
        org.a.a.d.a_2.a.a(contentManager, helpRowView);
        itemHelpView = helpRowView;

        //Configure the content
        org.a.a.d.a_2.a.a(frameManager, contentView);
        contentView.setLayoutParams(new FrameLayout.LayoutParams(h.a(), h.a()));

        //Configure the drawer frame
        Context frameContext = drawerFrame.getContext();
        Intrinsics.checkExpressionValueIsNotNull(frameContext, "context");
        // The drawer width is a fixed dimension resource, not a share of the screen.
        int drawerWidth = org.a.a.j.b(frameContext, R.dimen.width_main_drawer);
        drawerFrame.setLayoutParams(new FrameLayout.LayoutParams(drawerWidth, h.b()));
        // The frame is added to the UI manager last, so the whole tree is complete before it is
        // attached.
        org.a.a.d.a_2.a.a(uiManager, frameView);

        // The root is read only after the frame has been added. A null result throws
        // UninitializedPropertyAccessException rather than returning null.
        root = ui.b();
        View rootView = root;
        if (rootView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("root");
        }
        return rootView;
    }

    /**
     * Same rule as getItemAccountView: this throws until a() has assigned the upgrade row.
     */
    public final View getItemUpgradeView() {
        View view = this.itemUpgradeView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("itemUpgradeView");
        }

        return view;
    }

    /**
     * Throws until a() has assigned the settings row.
     */
    public final View getItemSettingsView() {
        View view = this.itemSettingsView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("itemSettingsView");
        }

        return view;
    }

    /**
     * Throws until a() has assigned the about row.
     */
    public final View getItemAboutView() {
        View view = this.itemAboutView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("itemAboutView");
        }

        return view;
    }

    /**
     * Throws until a() has assigned the help row.
     */
    public final View getItemHelpView() {
        View view = this.itemHelpView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("itemHelpView");
        }

        return view;
    }
}

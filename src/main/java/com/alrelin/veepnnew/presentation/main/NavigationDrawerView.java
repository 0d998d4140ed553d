/*
 * Builds the navigation drawer in code with Anko view factories: a fixed-width frame holding a
 * vertical column, with a header (a logo on a round background beside the app name) followed by
 * six icon-and-label rows for account, upgrade, settings, about, help and get free. createView
 * must run before any row getter is used; it stores each row in a public field and the finished
 * tree in root. Every row getter except getGetFreeItem throws UninitializedPropertyAccessException
 * while its field is still null, whereas getGetFreeItem returns null then. The first five rows are
 * built inline, and the last is built by addMenuItem, which repeats the same steps.
 */
package com.alrelin.veepnnew.presentation.main;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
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

import org.jetbrains.anko.AnkoComponent;
import org.jetbrains.anko.AnkoContext;
import org.jetbrains.anko.CustomLayoutPropertiesKt;
import org.jetbrains.anko.CustomViewPropertiesKt;
import org.jetbrains.anko.Sdk15PropertiesKt;
import org.jetbrains.anko._FrameLayout;
import org.jetbrains.anko._LinearLayout;

import uk.co.chrisjenx.calligraphy.CalligraphyUtils;
import org.jetbrains.anko.$$Anko$Factories$CustomViews;
import org.jetbrains.anko.$$Anko$Factories$Sdk15View;
import org.jetbrains.anko.$$Anko$Factories$Sdk15ViewGroup;
import org.jetbrains.anko.DimensionsKt;
import org.jetbrains.anko.internals.AnkoInternals;

/**
 * Navigation drawer layout: app header followed by the menu items
 */
public final class NavigationDrawerView implements AnkoComponent<Context> {

    /**
     * Set from ui.getView() at the end of createView and null until then.
     */
    public View root;
    /**
     * Each item field holds a whole row layout (icon plus label), not just its label; all of them
     * stay null until createView assigns them.
     */
    public View itemAccountView;
    public View itemUpgradeView;
    public View itemSettingsView;
    public View itemAboutView;
    public View itemHelpView;
    public View itemGetFreeView;

    /**
     * Throws UninitializedPropertyAccessException until createView has built the rows. It never
     * returns null.
     */
    // The names the main screen reads the rows by
    public final View getAccountItem() {
        return getItemAccountView();
    }

    /**
     * Goes through getItemUpgradeView, so before createView it throws rather than returning null.
     */
    public final View getUpgradeItem() {
        return getItemUpgradeView();
    }

    /**
     * Same delegation as above, through getItemSettingsView.
     */
    public final View getSettingsItem() {
        return getItemSettingsView();
    }

    /**
     * Delegates to getItemHelpView and so throws before the help row exists.
     */
    public final View getHelpItem() {
        return getItemHelpView();
    }

    /**
     * Delegates to getItemAboutView and so throws before the about row exists.
     */
    public final View getAboutItem() {
        return getItemAboutView();
    }

    /**
     * Reads the field directly, so unlike the other item getters this returns null, not an
     * exception, before createView has run.
     */
    public final View getGetFreeItem() {
        return itemGetFreeView;
    }

    /**
     * A null field raises UninitializedPropertyAccessException naming itemAccountView, so callers
     * that run too early fail loudly instead of getting null.
     */
    public final View getItemAccountView() {
        View view = this.itemAccountView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("itemAccountView");
        }

        return view;
    }

    /**
     * Builds the tree from the outside in, creating each view from its parent's context and adding
     * it to that parent, with layout params of the parent's type: LinearLayout params inside the
     * column, header and rows, and FrameLayout params for the column inside the frame. Rows are
     * appended to the column in the order they are built, which is the order they show from top to
     * bottom. The frame is handed to ui last, and ui.getView() is returned and kept in root.
     */
    @Override
    public View createView(AnkoContext<? extends Context> ui) {
        // Throws at once on a null ui, before any view is built.
        Intrinsics.checkParameterIsNotNull(ui, "ui");
        // The AnkoContext serves as the ViewManager that the finished frame is added to at the
        // end.
        ViewManager uiManager = (ViewManager) ui;

        //First level: Frame layout
        View frameView = (View) $$Anko$Factories$Sdk15ViewGroup.INSTANCE.getFRAME_LAYOUT().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(uiManager), 0));
        // The factory builds Anko's _FrameLayout; wrapContextIfNeeded with theme 0 keeps the
        // parent's context rather than wrapping it in a themed one.
        _FrameLayout drawerFrame = (_FrameLayout) frameView;
        Sdk15PropertiesKt.setBackgroundResource(drawerFrame, R.drawable.bg_navigation_drawer);
        // A clickable, enabled frame consumes touches on its empty areas, so taps there don't fall
        // through to the views under the drawer.
        drawerFrame.setClickable(true);
        drawerFrame.setEnabled(true);
        drawerFrame.setFocusable(true);
        ViewManager frameManager = drawerFrame;

        //Second level: vertical content column
        View contentView = (View) $$Anko$Factories$CustomViews.INSTANCE.getVERTICAL_LAYOUT_FACTORY().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(frameManager), 0));
        _LinearLayout drawerContent = (_LinearLayout) contentView;
        // Top padding equal to the status bar height keeps the header from sitting under the
        // status bar.
        CustomViewPropertiesKt.setTopPadding(drawerContent, DeviceUtils.INSTANCE.getStatusBarHeight(ui.getCtx()));
        ViewManager contentManager = drawerContent;

        //Header: logo and app name
        View headerView = (View) $$Anko$Factories$Sdk15ViewGroup.INSTANCE.getLINEAR_LAYOUT().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(contentManager), 0));
        // A plain LinearLayout is horizontal by default, so the logo and the title column sit side
        // by side.
        _LinearLayout header = (_LinearLayout) headerView;
        ViewManager headerManager = header;

        //Logo
        View logoView = (View) $$Anko$Factories$Sdk15View.INSTANCE.getIMAGE_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(headerManager), 0));
        ImageView logo = (ImageView) logoView;
        // An oval ShapeDrawable fills whatever bounds the view gives it, so it only draws a circle
        // because the logo is made square below.
        ShapeDrawable backgroundDrawable = new ShapeDrawable();
        backgroundDrawable.setShape(new OvalShape());
        Paint paint = backgroundDrawable.getPaint();
        // Throws if the drawable returns no Paint, instead of failing later on setColor.
        Intrinsics.checkExpressionValueIsNotNull(paint, "backgroundDrawable.paint");
        paint.setColor(ContextCompat.getColor(ui.getCtx(), R.color.main_app_icon_bg));
        logo.setBackground(backgroundDrawable);
        Context logoContext = logo.getContext();
        Intrinsics.checkExpressionValueIsNotNull(logoContext, "context");
        // Padding insets the logo image inside its round background.
        int logoPadding = DimensionsKt.dimen(logoContext, R.dimen.padding_main_drawer_logo);
        logo.setPadding(logoPadding, logoPadding, logoPadding, logoPadding);
        Sdk15PropertiesKt.setImageResource(logo, R.drawable.ic_logo);
        // The logo is added to the header before its params are set; the params below replace
        // whatever addView gave it.
        AnkoInternals.INSTANCE.addView(headerManager, logoView);
        //Configure the logo
        Context headerContext = header.getContext();
        Intrinsics.checkExpressionValueIsNotNull(headerContext, "context");
        // Width and height both come from size_main_drawer_logo, which keeps the oval background a
        // circle.
        int logoSize = DimensionsKt.dimen(headerContext, R.dimen.size_main_drawer_logo);
        logo.setLayoutParams(new LinearLayout.LayoutParams(logoSize, logoSize));

        //Title row
        View titleRowView = (View) $$Anko$Factories$CustomViews.INSTANCE.getVERTICAL_LAYOUT_FACTORY().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(headerManager), 0));
        // A vertical column that holds only the app name.
        ViewManager titleRowManager = (_LinearLayout) titleRowView;

        //App name
        View appNameView = (View) $$Anko$Factories$Sdk15View.INSTANCE.getTEXT_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(titleRowManager), 0));
        TextView appName = (TextView) appNameView;
        CustomViewPropertiesKt.setTextSizeDimen(appName, R.dimen.text_large_x);
        CustomViewPropertiesKt.setTextColorResource(appName, R.color.main_items_text);
        // Calligraphy sets the font from the path stored in the font_bold string resource.
        CalligraphyUtils.applyFontToTextView(ui.getCtx(), appName, ui.getCtx().getString(R.string.font_bold));
        Context appNameContext = appName.getContext();
        Intrinsics.checkExpressionValueIsNotNull(appNameContext, "context");
        // dip multiplies by screen density and truncates, for example 8dp on a 2.625 density
        // screen gives 21px of padding on each side.
        int appNamePadding = DimensionsKt.dip(appNameContext, 8);
        appName.setPadding(appNamePadding, 0, DimensionsKt.dip(appNameContext, 8), 0);
        appName.setLayoutParams(new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent()));
        appName.setText(R.string.app_name);
        AnkoInternals.INSTANCE.addView(titleRowManager, appNameView);
        AnkoInternals.INSTANCE.addView(headerManager, titleRowView);
        //Configure the title row
        LinearLayout.LayoutParams titleRowParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent());
        // The title row is centred against the logo's height.
        titleRowParams.gravity = Gravity.CENTER_VERTICAL;
        // Width match_parent lets the title column take the space left of the header row after the
        // logo.
        titleRowView.setLayoutParams(titleRowParams);

        //Configure the header
        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent());
        // 16dp margins at left and right and 20dp at top and bottom, all worked out from the
        // header's context.
        headerParams.setMargins(DimensionsKt.dip(headerContext, 16), DimensionsKt.dip(headerContext, 20),
                DimensionsKt.dip(headerContext, 16), DimensionsKt.dip(headerContext, 20));
        header.setLayoutParams(headerParams);
        // The header is added to the column first, so it stays above every menu row.
        AnkoInternals.INSTANCE.addView(contentManager, headerView);

        //Account item
        View accountRowView = (View) $$Anko$Factories$Sdk15ViewGroup.INSTANCE.getLINEAR_LAYOUT().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(contentManager), 0));
        _LinearLayout accountRow = (_LinearLayout) accountRowView;
        // The shared row style goes on before any children are added.
        ViewUtilsKt.applyMenuItemStyle(accountRow);

        //Icon
        View accountIconView = (View) $$Anko$Factories$Sdk15View.INSTANCE.getIMAGE_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(accountRow), 0));
        ImageView accountIcon = (ImageView) accountIconView;
        // CENTER_INSIDE scales a larger image down to fit the square and centres a smaller one
        // without enlarging it.
        accountIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        accountIcon.setImageResource(R.drawable.ic_account);
        AnkoInternals.INSTANCE.addView(accountRow, accountIconView);
        Context accountContext = accountRow.getContext();
        Intrinsics.checkExpressionValueIsNotNull(accountContext, "context");
        // The icon box is a square of size_main_drawer_icon with 16dp on every side; on a density
        // 3 screen that margin is 48px, so the row is at least the icon size plus 96px tall.
        int accountIconSize = DimensionsKt.dimen(accountContext, R.dimen.size_main_drawer_icon);
        LinearLayout.LayoutParams accountIconParams = new LinearLayout.LayoutParams(accountIconSize, accountIconSize);
        int accountIconMargin = DimensionsKt.dip(accountContext, 16);
        accountIconParams.setMargins(accountIconMargin, accountIconMargin, accountIconMargin, accountIconMargin);
        accountIcon.setLayoutParams(accountIconParams);

        //Label
        View accountTextView = (View) $$Anko$Factories$Sdk15View.INSTANCE.getTEXT_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(accountRow), 0));
        TextView accountText = (TextView) accountTextView;
        CustomViewPropertiesKt.setTextSizeDimen(accountText, R.dimen.text_large);
        CustomViewPropertiesKt.setTextColorResource(accountText, R.color.main_items_text);
        CalligraphyUtils.applyFontToTextView(ui.getCtx(), accountText, ui.getCtx().getString(R.string.font_regular));
        accountText.setText(R.string.main_account);
        AnkoInternals.INSTANCE.addView(accountRow, accountTextView);
        LinearLayout.LayoutParams accountTextParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent());
        // Centres the label vertically against the taller icon box.
        accountTextParams.gravity = Gravity.CENTER_VERTICAL;
        accountText.setLayoutParams(accountTextParams);

        //Configure it
        accountRow.setLayoutParams(new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent()));
        AnkoInternals.INSTANCE.addView(contentManager, accountRowView);
        // The field keeps the row, not the label, so callers get the full icon-and-label area.
        itemAccountView = accountRowView;

        //Upgrade item
        View upgradeRowView = (View) $$Anko$Factories$Sdk15ViewGroup.INSTANCE.getLINEAR_LAYOUT().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(contentManager), 0));
        _LinearLayout upgradeRow = (_LinearLayout) upgradeRowView;
        ViewUtilsKt.applyMenuItemStyle(upgradeRow);

        //Icon
        View upgradeIconView = (View) $$Anko$Factories$Sdk15View.INSTANCE.getIMAGE_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(upgradeRow), 0));
        ImageView upgradeIcon = (ImageView) upgradeIconView;
        upgradeIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Same box size, margins and scaling as the account icon, but without the inner padding
        // that later rows add.
        upgradeIcon.setImageResource(R.drawable.ic_upgrade);
        AnkoInternals.INSTANCE.addView(upgradeRow, upgradeIconView);
        Context upgradeContext = upgradeRow.getContext();
        Intrinsics.checkExpressionValueIsNotNull(upgradeContext, "context");
        int upgradeIconSize = DimensionsKt.dimen(upgradeContext, R.dimen.size_main_drawer_icon);
        LinearLayout.LayoutParams upgradeIconParams = new LinearLayout.LayoutParams(upgradeIconSize, upgradeIconSize);
        int upgradeIconMargin = DimensionsKt.dip(upgradeContext, 16);
        upgradeIconParams.setMargins(upgradeIconMargin, upgradeIconMargin, upgradeIconMargin, upgradeIconMargin);
        upgradeIcon.setLayoutParams(upgradeIconParams);

        //Label
        View upgradeTextView = (View) $$Anko$Factories$Sdk15View.INSTANCE.getTEXT_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(upgradeRow), 0));
        TextView upgradeText = (TextView) upgradeTextView;
        CustomViewPropertiesKt.setTextSizeDimen(upgradeText, R.dimen.text_large);
        CustomViewPropertiesKt.setTextColorResource(upgradeText, R.color.main_items_text);
        CalligraphyUtils.applyFontToTextView(ui.getCtx(), upgradeText, ui.getCtx().getString(R.string.font_regular));
        // Label size, colour and regular font match every other row; only the string differs.
        upgradeText.setText(R.string.main_upgrade);
        AnkoInternals.INSTANCE.addView(upgradeRow, upgradeTextView);
        LinearLayout.LayoutParams upgradeTextParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent());
        upgradeTextParams.gravity = Gravity.CENTER_VERTICAL;
        upgradeText.setLayoutParams(upgradeTextParams);

        //Configure it
        upgradeRow.setLayoutParams(new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent()));
        AnkoInternals.INSTANCE.addView(contentManager, upgradeRowView);
        // From here on getItemUpgradeView returns this row instead of throwing.
        itemUpgradeView = upgradeRowView;

        //Settings item
        View settingsRowView = (View) $$Anko$Factories$Sdk15ViewGroup.INSTANCE.getLINEAR_LAYOUT().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(contentManager), 0));
        _LinearLayout settingsRow = (_LinearLayout) settingsRowView;
        ViewUtilsKt.applyMenuItemStyle(settingsRow);

        //Icon
        View settingsIconView = (View) $$Anko$Factories$Sdk15View.INSTANCE.getIMAGE_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(settingsRow), 0));
        ImageView settingsIcon = (ImageView) settingsIconView;
        settingsIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        Context settingsIconContext = settingsIcon.getContext();
        Intrinsics.checkExpressionValueIsNotNull(settingsIconContext, "context");
        // Settings, about and help icons get 4dp of padding inside the same fixed box, which draws
        // their images smaller than the account, upgrade and get free icons.
        int settingsIconPadding = DimensionsKt.dip(settingsIconContext, 4);
        settingsIcon.setPadding(settingsIconPadding, settingsIconPadding, settingsIconPadding, settingsIconPadding);
        settingsIcon.setImageResource(R.drawable.ic_settings_vector);
        AnkoInternals.INSTANCE.addView(settingsRow, settingsIconView);
        Context settingsContext = settingsRow.getContext();
        Intrinsics.checkExpressionValueIsNotNull(settingsContext, "context");
        int settingsIconSize = DimensionsKt.dimen(settingsContext, R.dimen.size_main_drawer_icon);
        LinearLayout.LayoutParams settingsIconParams = new LinearLayout.LayoutParams(settingsIconSize, settingsIconSize);
        int settingsIconMargin = DimensionsKt.dip(settingsContext, 16);
        settingsIconParams.setMargins(settingsIconMargin, settingsIconMargin, settingsIconMargin, settingsIconMargin);
        settingsIcon.setLayoutParams(settingsIconParams);

        //Label
        View settingsTextView = (View) $$Anko$Factories$Sdk15View.INSTANCE.getTEXT_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(settingsRow), 0));
        TextView settingsText = (TextView) settingsTextView;
        CustomViewPropertiesKt.setTextSizeDimen(settingsText, R.dimen.text_large);
        CustomViewPropertiesKt.setTextColorResource(settingsText, R.color.main_items_text);
        CalligraphyUtils.applyFontToTextView(ui.getCtx(), settingsText, ui.getCtx().getString(R.string.font_regular));
        settingsText.setText(R.string.main_settings);
        AnkoInternals.INSTANCE.addView(settingsRow, settingsTextView);
        LinearLayout.LayoutParams settingsTextParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent());
        settingsTextParams.gravity = Gravity.CENTER_VERTICAL;
        settingsText.setLayoutParams(settingsTextParams);

        //Configure it
        settingsRow.setLayoutParams(new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent()));
        AnkoInternals.INSTANCE.addView(contentManager, settingsRowView);
        // From here on getItemSettingsView returns this row instead of throwing.
        itemSettingsView = settingsRowView;

        //About item
        View aboutRowView = (View) $$Anko$Factories$Sdk15ViewGroup.INSTANCE.getLINEAR_LAYOUT().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(contentManager), 0));
        _LinearLayout aboutRow = (_LinearLayout) aboutRowView;
        ViewUtilsKt.applyMenuItemStyle(aboutRow);

        //Icon
        View aboutIconView = (View) $$Anko$Factories$Sdk15View.INSTANCE.getIMAGE_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(aboutRow), 0));
        ImageView aboutIcon = (ImageView) aboutIconView;
        aboutIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        Context aboutIconContext = aboutIcon.getContext();
        Intrinsics.checkExpressionValueIsNotNull(aboutIconContext, "context");
        int aboutIconPadding = DimensionsKt.dip(aboutIconContext, 4);
        aboutIcon.setPadding(aboutIconPadding, aboutIconPadding, aboutIconPadding, aboutIconPadding);
        aboutIcon.setImageResource(R.drawable.ic_about);
        AnkoInternals.INSTANCE.addView(aboutRow, aboutIconView);
        Context aboutContext = aboutRow.getContext();
        Intrinsics.checkExpressionValueIsNotNull(aboutContext, "context");
        int aboutIconSize = DimensionsKt.dimen(aboutContext, R.dimen.size_main_drawer_icon);
        LinearLayout.LayoutParams aboutIconParams = new LinearLayout.LayoutParams(aboutIconSize, aboutIconSize);
        int aboutIconMargin = DimensionsKt.dip(aboutContext, 16);
        aboutIconParams.setMargins(aboutIconMargin, aboutIconMargin, aboutIconMargin, aboutIconMargin);
        aboutIcon.setLayoutParams(aboutIconParams);

        //Label
        CharSequence aboutTitle = ui.getCtx().getString(R.string.main_about, ui.getCtx().getString(R.string.app_name_short));
        View aboutTextView = (View) $$Anko$Factories$Sdk15View.INSTANCE.getTEXT_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(aboutRow), 0));
        TextView aboutText = (TextView) aboutTextView;
        CustomViewPropertiesKt.setTextSizeDimen(aboutText, R.dimen.text_large);
        CustomViewPropertiesKt.setTextColorResource(aboutText, R.color.main_items_text);
        CalligraphyUtils.applyFontToTextView(ui.getCtx(), aboutText, ui.getCtx().getString(R.string.font_regular));
        aboutText.setText(aboutTitle);
        AnkoInternals.INSTANCE.addView(aboutRow, aboutTextView);
        LinearLayout.LayoutParams aboutTextParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent());
        aboutTextParams.gravity = Gravity.CENTER_VERTICAL;
        aboutText.setLayoutParams(aboutTextParams);

        //Configure it
        aboutRow.setLayoutParams(new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent()));
        AnkoInternals.INSTANCE.addView(contentManager, aboutRowView);
        // From here on getItemAboutView returns this row instead of throwing.
        itemAboutView = aboutRowView;

        //Help item
        View helpRowView = (View) $$Anko$Factories$Sdk15ViewGroup.INSTANCE.getLINEAR_LAYOUT().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(contentManager), 0));
        _LinearLayout helpRow = (_LinearLayout) helpRowView;
        ViewUtilsKt.applyMenuItemStyle(helpRow);

        //Icon
        View helpIconView = (View) $$Anko$Factories$Sdk15View.INSTANCE.getIMAGE_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(helpRow), 0));
        ImageView helpIcon = (ImageView) helpIconView;
        helpIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        Context helpIconContext = helpIcon.getContext();
        Intrinsics.checkExpressionValueIsNotNull(helpIconContext, "context");
        // Same 4dp inner padding as the settings and about icons.
        int helpIconPadding = DimensionsKt.dip(helpIconContext, 4);
        helpIcon.setPadding(helpIconPadding, helpIconPadding, helpIconPadding, helpIconPadding);
        helpIcon.setImageResource(R.drawable.ic_help);
        AnkoInternals.INSTANCE.addView(helpRow, helpIconView);
        Context helpContext = helpRow.getContext();
        Intrinsics.checkExpressionValueIsNotNull(helpContext, "context");
        int helpIconSize = DimensionsKt.dimen(helpContext, R.dimen.size_main_drawer_icon);
        LinearLayout.LayoutParams helpIconParams = new LinearLayout.LayoutParams(helpIconSize, helpIconSize);
        int helpIconMargin = DimensionsKt.dip(helpContext, 16);
        helpIconParams.setMargins(helpIconMargin, helpIconMargin, helpIconMargin, helpIconMargin);
        helpIcon.setLayoutParams(helpIconParams);

        //Label
        View helpTextView = (View) $$Anko$Factories$Sdk15View.INSTANCE.getTEXT_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(helpRow), 0));
        TextView helpText = (TextView) helpTextView;
        CustomViewPropertiesKt.setTextSizeDimen(helpText, R.dimen.text_large);
        CustomViewPropertiesKt.setTextColorResource(helpText, R.color.main_items_text);
        CalligraphyUtils.applyFontToTextView(ui.getCtx(), helpText, ui.getCtx().getString(R.string.font_regular));
        helpText.setText(R.string.main_help);
        AnkoInternals.INSTANCE.addView(helpRow, helpTextView);
        LinearLayout.LayoutParams helpTextParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent());
        helpTextParams.gravity = Gravity.CENTER_VERTICAL;
        helpText.setLayoutParams(helpTextParams);

        //Configure it
        helpRow.setLayoutParams(new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent()));
        AnkoInternals.INSTANCE.addView(contentManager, helpRowView);
        // From here on getItemHelpView returns this row instead of throwing.
        itemHelpView = helpRowView;

        //Get free item
        itemGetFreeView = addMenuItem(ui, contentManager, R.drawable.ic_gift, R.string.get_free_toolbar_title);

        //Configure the content
        AnkoInternals.INSTANCE.addView(frameManager, contentView);
        contentView.setLayoutParams(new FrameLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getMatchParent()));

        //Configure the drawer frame
        Context frameContext = drawerFrame.getContext();
        Intrinsics.checkExpressionValueIsNotNull(frameContext, "context");
        // The drawer's width is fixed by the width_main_drawer dimension, while its height wraps
        // the content.
        int drawerWidth = DimensionsKt.dimen(frameContext, R.dimen.width_main_drawer);
        drawerFrame.setLayoutParams(new FrameLayout.LayoutParams(drawerWidth, CustomLayoutPropertiesKt.getWrapContent()));
        // Adding the frame to ui makes it the view that ui.getView() returns below.
        AnkoInternals.INSTANCE.addView(uiManager, frameView);

        // root is public and also stays readable after this method returns.
        root = ui.getView();
        View rootView = root;
        // Throws UninitializedPropertyAccessException naming root if ui produced no view, rather
        // than returning null.
        if (rootView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("root");
        }
        return rootView;
    }

    /** A row as the ones above: an icon and a label, added to the content column. */
    private View addMenuItem(AnkoContext<? extends Context> ui, ViewManager contentManager, int icon, int label) {
        View rowView = (View) $$Anko$Factories$Sdk15ViewGroup.INSTANCE.getLINEAR_LAYOUT().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(contentManager), 0));
        _LinearLayout row = (_LinearLayout) rowView;
        ViewUtilsKt.applyMenuItemStyle(row);

        View iconView = (View) $$Anko$Factories$Sdk15View.INSTANCE.getIMAGE_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(row), 0));
        ImageView iconImage = (ImageView) iconView;
        iconImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        iconImage.setImageResource(icon);
        AnkoInternals.INSTANCE.addView(row, iconView);
        // The size and margin are read from the row's context, as the inline rows read theirs.
        int iconSize = DimensionsKt.dimen(row.getContext(), R.dimen.size_main_drawer_icon);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(iconSize, iconSize);
        int iconMargin = DimensionsKt.dip(row.getContext(), 16);
        iconParams.setMargins(iconMargin, iconMargin, iconMargin, iconMargin);
        iconImage.setLayoutParams(iconParams);

        View textView = (View) $$Anko$Factories$Sdk15View.INSTANCE.getTEXT_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(row), 0));
        TextView text = (TextView) textView;
        CustomViewPropertiesKt.setTextSizeDimen(text, R.dimen.text_large);
        CustomViewPropertiesKt.setTextColorResource(text, R.color.main_items_text);
        CalligraphyUtils.applyFontToTextView(ui.getCtx(), text, ui.getCtx().getString(R.string.font_regular));
        // label is a string resource id, so no format arguments can be passed here.
        text.setText(label);
        AnkoInternals.INSTANCE.addView(row, textView);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent());
        textParams.gravity = Gravity.CENTER_VERTICAL;
        text.setLayoutParams(textParams);

        row.setLayoutParams(new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent()));
        // Attached before returning, so the caller never has to add the row itself.
        AnkoInternals.INSTANCE.addView(contentManager, rowView);
        return rowView;
    }

    /**
     * Same rule as getItemAccountView: this throws until createView has assigned the upgrade row.
     */
    public final View getItemUpgradeView() {
        View view = this.itemUpgradeView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("itemUpgradeView");
        }

        return view;
    }

    /**
     * Throws until createView has assigned the settings row.
     */
    public final View getItemSettingsView() {
        View view = this.itemSettingsView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("itemSettingsView");
        }

        return view;
    }

    /**
     * Throws until createView has assigned the about row.
     */
    public final View getItemAboutView() {
        View view = this.itemAboutView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("itemAboutView");
        }

        return view;
    }

    /**
     * Throws until createView has assigned the help row.
     */
    public final View getItemHelpView() {
        View view = this.itemHelpView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("itemHelpView");
        }

        return view;
    }
}

/*
 * Builds the about screen in code with Anko, as a single vertical LinearLayout. From top to bottom
 * it holds a toolbar, a logo, the app name, a version line, and two tappable rows, each row
 * followed by a thin divider. createView fills the public root, toolbarComponent, termsOfService
 * and privacyPolicy fields as it goes; the toolbar is filled indirectly through
 * ToolbarConfigurator. AboutFragment calls createView once and then reads those fields through the
 * getters, which return null before that call.
 */
package com.alrelin.veepnnew.presentation.about;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrelin.veepnnew.R;
import com.alrelin.veepnnew.presentation.global.snackbar.ToolbarView;
import com.alrelin.veepnnew.ui.ViewGroupKt;
import com.alrelin.veepnnew.ui.ViewUtilsKt;


import org.jetbrains.anko.AnkoComponent;
import org.jetbrains.anko.AnkoContext;
import org.jetbrains.anko.CustomLayoutPropertiesKt;
import org.jetbrains.anko.CustomViewPropertiesKt;
import org.jetbrains.anko.Sdk15PropertiesKt;
import org.jetbrains.anko._LinearLayout;

import uk.co.chrisjenx.calligraphy.CalligraphyUtils;
import org.jetbrains.anko.$$Anko$Factories$CustomViews;
import org.jetbrains.anko.$$Anko$Factories$Sdk15View;
import org.jetbrains.anko.DimensionsKt;
import org.jetbrains.anko.internals.AnkoInternals;

/**
 * Implementation of an about user interface.
 */
public final class AboutUi implements AnkoComponent<Context> {

    /**
     * Set by createView() and null until it has run. AboutFragment reads it after onCreateView.
     */
    public View root;

    /**
     * Assigned from ToolbarConfigurator while the toolbar is being added, not directly by createView().
     */
    public ToolbarView toolbarComponent;

    /**
     * Assigned near the end of createView, after the privacy row is added; the fragment attaches
     * the privacy click listener to it.
     */
    public TextView privacyPolicy;

    /**
     * Holds the terms row that the fragment makes clickable.
     */
    public TextView termsOfService;

    /**
     * Called by ToolbarConfigurator while addComponent configures the new toolbar.
     */
    public final void setToolbarComponent(ToolbarView toolbarComponent) {
        this.toolbarComponent = toolbarComponent;
    }

    public final ToolbarView getToolbarComponent() {
        return this.toolbarComponent;
    }

    public final TextView getPrivacyPolicy() {
        return this.privacyPolicy;
    }

    public final TextView getTermsOfService() {
        return this.termsOfService;
    }

    public final View getRoot() {
        return this.root;
    }

    @Override
    public View createView(AnkoContext<? extends Context> ui) {
        // The AnkoContext acts as the outer container; the finished layout is added to it at the
        // very end.
        ViewManager manager = ui;
        // Anko's vertical factory creates a _LinearLayout; theme 0 makes wrapContextIfNeeded
        // return the context as is.
        View layoutView = (View) $$Anko$Factories$CustomViews.INSTANCE.getVERTICAL_LAYOUT_FACTORY().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(manager), 0));
        _LinearLayout layout = (_LinearLayout) layoutView;
        CustomViewPropertiesKt.setBackgroundColorResource(layoutView, R.color.background_account);
        // Horizontal centering affects only the wrap_content children, that is the logo, app name
        // and version; match_parent rows and dividers fill the width anyway.
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        // addComponent adds the toolbar to the layout and runs ToolbarConfigurator on it, and that
        // is what sets toolbarComponent.
        View toolbar = ViewGroupKt.addComponent(layout, new ToolbarView(), new ToolbarConfigurator(ui, this));
        toolbar.setLayoutParams(new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent()));

        // Every child after the toolbar is created from, and added to, this same layout.
        ViewManager content = layout;

        View logoView = (View) $$Anko$Factories$Sdk15View.INSTANCE.getIMAGE_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(content), 0));
        ImageView logo = (ImageView) logoView;
        LinearLayout.LayoutParams logoParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent());
        // dip turns dp into pixels using the display density, so at density 2.0 this 54 dp top
        // margin becomes 108 px below the toolbar.
        logoParams.setMargins(0, DimensionsKt.dip(logo.getContext(), 54), 0, 0);
        logo.setLayoutParams(logoParams);
        logo.setImageResource(R.drawable.logo_about);
        AnkoInternals.INSTANCE.addView(content, logoView);

        View appNameView = (View) $$Anko$Factories$Sdk15View.INSTANCE.getTEXT_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(content), 0));
        TextView appName = (TextView) appNameView;
        // The version and the rows below center only vertically.
        appName.setGravity(Gravity.CENTER);
        CustomViewPropertiesKt.setTextSizeDimen(appName, R.dimen.size_about_app_name);
        CustomViewPropertiesKt.setTextColorResource(appName, R.color.about_text_dark);
        // The font comes from the name in the font_bold string resource, applied through
        // Calligraphy with the AnkoContext's context.
        CalligraphyUtils.applyFontToTextView(ui.getCtx(), appName, ui.getCtx().getString(R.string.font_bold));
        int appNameStart = DimensionsKt.dip(appName.getContext(), 16);
        // 16 dp on both sides keeps a wrapped name off the screen edges.
        appName.setPadding(appNameStart, 0, DimensionsKt.dip(appName.getContext(), 16), 0);
        LinearLayout.LayoutParams appNameParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent());
        appNameParams.setMargins(0, DimensionsKt.dip(appName.getContext(), 18), 0, 0);
        appName.setLayoutParams(appNameParams);
        appName.setText(R.string.app_name_split);
        AnkoInternals.INSTANCE.addView(content, appNameView);

        View versionView = (View) $$Anko$Factories$Sdk15View.INSTANCE.getTEXT_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(content), 0));
        TextView version = (TextView) versionView;
        // The about_version string is formatted with the literal "2.0.1" as its argument.
        version.setText(ui.getCtx().getString(R.string.about_version, "2.0.1"));
        version.setGravity(Gravity.CENTER_VERTICAL);
        CustomViewPropertiesKt.setTextSizeDimen(version, R.dimen.size_about_field);
        CustomViewPropertiesKt.setTextColorResource(version, R.color.about_text_light);
        CalligraphyUtils.applyFontToTextView(ui.getCtx(), version, ui.getCtx().getString(R.string.font_regular));
        int versionStart = DimensionsKt.dip(version.getContext(), 16);
        version.setPadding(versionStart, 0, DimensionsKt.dip(version.getContext(), 16), 0);
        LinearLayout.LayoutParams versionParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent());
        // A 54 dp gap separates the header block from the list below.
        versionParams.setMargins(0, DimensionsKt.dip(version.getContext(), 54), 0, 0);
        version.setLayoutParams(versionParams);
        AnkoInternals.INSTANCE.addView(content, versionView);

        View divider = (View) $$Anko$Factories$Sdk15View.INSTANCE.getVIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(content), 0));
        Sdk15PropertiesKt.setBackgroundResource(divider, R.color.settings_divider);
        int dividerWidth = CustomLayoutPropertiesKt.getMatchParent();
        // This is a hairline height: 0.5 dp at density 2.0 gives 1 px.
        int dividerHeight = DimensionsKt.dip(divider.getContext(), 0.5F);
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(dividerWidth, dividerHeight);
        // Only this first divider has a top margin; it sets the 32 dp space between the version
        // line and the list.
        dividerParams.setMargins(0, DimensionsKt.dip(divider.getContext(), 32), 0, 0);
        divider.setLayoutParams(dividerParams);
        AnkoInternals.INSTANCE.addView(content, divider);

        View termsView = (View) $$Anko$Factories$Sdk15View.INSTANCE.getTEXT_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(content), 0));
        TextView terms = (TextView) termsView;
        ViewUtilsKt.setSelectableBackground(terms);
        terms.setGravity(Gravity.CENTER_VERTICAL);
        CustomViewPropertiesKt.setTextSizeDimen(terms, R.dimen.size_about_field);
        CustomViewPropertiesKt.setTextColorResource(terms, R.color.about_text_dark);
        CalligraphyUtils.applyFontToTextView(ui.getCtx(), terms, ui.getCtx().getString(R.string.font_about_label_field));
        // 24 dp of start padding against 16 dp at the end indents the label inside the full-width
        // row.
        int termsStart = DimensionsKt.dip(terms.getContext(), 24);
        terms.setPadding(termsStart, 0, DimensionsKt.dip(terms.getContext(), 16), 0);
        terms.setText(R.string.about_terms_of_service);
        // The row is added first; the setLayoutParams call below then replaces the default params
        // with a full-width, fixed 56 dp height.
        AnkoInternals.INSTANCE.addView(content, termsView);
        int termsWidth = CustomLayoutPropertiesKt.getMatchParent();
        int termsHeight = DimensionsKt.dip(layoutView.getContext(), 56);
        terms.setLayoutParams(new LinearLayout.LayoutParams(termsWidth, termsHeight));
        // Kept so AboutFragment can attach the terms click listener, so it must be set before
        // createView() returns.
        this.termsOfService = terms;

        View secondDivider = (View) $$Anko$Factories$Sdk15View.INSTANCE.getVIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(content), 0));
        Sdk15PropertiesKt.setBackgroundResource(secondDivider, R.color.settings_divider);
        int secondDividerWidth = CustomLayoutPropertiesKt.getMatchParent();
        int secondDividerHeight = DimensionsKt.dip(secondDivider.getContext(), 0.5F);
        // No margin is set, so this divider sits directly under the terms row and separates it
        // from the privacy row.
        secondDivider.setLayoutParams(new LinearLayout.LayoutParams(secondDividerWidth, secondDividerHeight));
        AnkoInternals.INSTANCE.addView(content, secondDivider);

        View privacyView = (View) $$Anko$Factories$Sdk15View.INSTANCE.getTEXT_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(content), 0));
        TextView privacy = (TextView) privacyView;
        ViewUtilsKt.setSelectableBackground(privacy);
        privacy.setGravity(Gravity.CENTER_VERTICAL);
        CustomViewPropertiesKt.setTextSizeDimen(privacy, R.dimen.size_about_field);
        CustomViewPropertiesKt.setTextColorResource(privacy, R.color.about_text_dark);
        CalligraphyUtils.applyFontToTextView(ui.getCtx(), privacy, ui.getCtx().getString(R.string.font_about_label_field));
        int privacyStart = DimensionsKt.dip(privacy.getContext(), 24);
        // Same padding and 56 dp row height as the terms row, so the two rows line up.
        privacy.setPadding(privacyStart, 0, DimensionsKt.dip(privacy.getContext(), 16), 0);
        privacy.setText(R.string.about_privacy_policy);
        AnkoInternals.INSTANCE.addView(content, privacyView);
        int privacyWidth = CustomLayoutPropertiesKt.getMatchParent();
        int privacyHeight = DimensionsKt.dip(layoutView.getContext(), 56);
        privacy.setLayoutParams(new LinearLayout.LayoutParams(privacyWidth, privacyHeight));
        // Kept so the fragment can attach the privacy click listener.
        this.privacyPolicy = privacy;

        // Closes the list under the privacy row, in the same way as the divider above it.
        View thirdDivider = (View) $$Anko$Factories$Sdk15View.INSTANCE.getVIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(content), 0));
        Sdk15PropertiesKt.setBackgroundResource(thirdDivider, R.color.settings_divider);
        int thirdDividerWidth = CustomLayoutPropertiesKt.getMatchParent();
        int thirdDividerHeight = DimensionsKt.dip(thirdDivider.getContext(), 0.5F);
        thirdDivider.setLayoutParams(new LinearLayout.LayoutParams(thirdDividerWidth, thirdDividerHeight));
        AnkoInternals.INSTANCE.addView(content, thirdDivider);

        // The outer layout fills whatever container the AnkoContext gives it.
        layout.setLayoutParams(new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getMatchParent()));
        // This single addView puts the complete tree into the AnkoContext.
        AnkoInternals.INSTANCE.addView(manager, layoutView);
        // The root is read back from the AnkoContext, which returns the view just added to it, and
        // getRoot returns that same view.
        this.root = ui.getView();
        return getRoot();
    }
}

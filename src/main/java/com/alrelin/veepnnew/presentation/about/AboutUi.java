package com.alrelin.veepnnew.presentation.about;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrelin.veepnnew.R;
import com.alrelin.veepnnew.presentation.global.snackbar.ToolbarView;
import com.alrelin.veepnnew.ui.ViewGroupKt;
import com.alrelin.veepnnew.ui.ViewUtilsKt;

import kotlin.jvm.functions.Function1;

import org.a.a.d_2;
import org.a.a.e_2;
import org.a.a.h;
import org.a.a.i;
import org.a.a.m;
import org.a.a.w;

import uk.co.chrisjenx.calligraphy.CalligraphyUtils;

/**
 * Implementation of an about user interface.
 */
public final class AboutUi implements d_2<Context> {

    /**
     * Set by a() and null until it has run. AboutFragment reads it after onCreateView.
     */
    public View root;

    /**
     * Assigned from ToolbarConfigurator while the toolbar is being added, not directly in a().
     */
    public ToolbarView toolbarComponent;

    public TextView privacyPolicy;

    public TextView termsOfService;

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

    /**
     * Builds the screen in this order: toolbar, logo, app name, version, divider, terms row,
     * divider, privacy row, divider.
     */
    @Override
    public View a(e_2<? extends Context> ui) {
        ViewManager manager = (ViewManager) ui;
        View layoutView = (View) org.a.a.a_2.a_5.a().invoke(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(manager), 0));
        w layout = (w) layoutView;
        i.a(layoutView, R.color.background_account);
        // Gravity 1 is Gravity.CENTER_HORIZONTAL.
        layout.setGravity(1);
        // This AboutUi is passed to the configurator so it can store the toolbar, and the fragment
        // later sets the back handler on it.
        View toolbar = ViewGroupKt.addComponent((ViewGroup) layout, (d_2) new ToolbarView(), (Function1) new ToolbarConfigurator(ui, this));
        toolbar.setLayoutParams(new LinearLayout.LayoutParams(h.a(), h.b()));

        ViewManager content = (ViewManager) layout;

        View logoView = (View) org.a.a.b_2.a_5.f().invoke(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(content), 0));
        ImageView logo = (ImageView) logoView;
        LinearLayout.LayoutParams logoParams = new LinearLayout.LayoutParams(h.b(), h.b());
        logoParams.setMargins(0, org.a.a.j.a(logo.getContext(), 54), 0, 0);
        logo.setLayoutParams(logoParams);
        logo.setImageResource(R.drawable.logo_about);
        org.a.a.d.a_2.a.a(content, logoView);

        View appNameView = (View) org.a.a.b_2.a_5.i().invoke(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(content), 0));
        TextView appName = (TextView) appNameView;
        // Gravity 17 is CENTER, that is CENTER_HORIZONTAL (1) plus CENTER_VERTICAL (16). The
        // version and the rows below use 16 alone.
        appName.setGravity(17);
        i.a(appName, R.dimen.size_about_app_name);
        i.b(appName, R.color.about_text_dark);
        CalligraphyUtils.applyFontToTextView(ui.a(), appName, ui.a().getString(R.string.font_bold));
        int appNameStart = org.a.a.j.a(appName.getContext(), 16);
        appName.setPadding(appNameStart, 0, org.a.a.j.a(appName.getContext(), 16), 0);
        LinearLayout.LayoutParams appNameParams = new LinearLayout.LayoutParams(h.b(), h.b());
        appNameParams.setMargins(0, org.a.a.j.a(appName.getContext(), 18), 0, 0);
        appName.setLayoutParams(appNameParams);
        appName.setText(R.string.app_name_split);
        org.a.a.d.a_2.a.a(content, appNameView);

        View versionView = (View) org.a.a.b_2.a_5.i().invoke(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(content), 0));
        TextView version = (TextView) versionView;
        // The version shown is this literal formatted into about_version, not a value read from
        // the installed package.
        version.setText(ui.a().getString(R.string.about_version, "2.0.1"));
        version.setGravity(16);
        i.a(version, R.dimen.size_about_field);
        i.b(version, R.color.about_text_light);
        CalligraphyUtils.applyFontToTextView(ui.a(), version, ui.a().getString(R.string.font_regular));
        int versionStart = org.a.a.j.a(version.getContext(), 16);
        version.setPadding(versionStart, 0, org.a.a.j.a(version.getContext(), 16), 0);
        LinearLayout.LayoutParams versionParams = new LinearLayout.LayoutParams(h.b(), h.b());
        versionParams.setMargins(0, org.a.a.j.a(version.getContext(), 54), 0, 0);
        version.setLayoutParams(versionParams);
        org.a.a.d.a_2.a.a(content, versionView);

        View divider = (View) org.a.a.b_2.a_5.a().invoke(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(content), 0));
        m.b(divider, R.color.settings_divider);
        int dividerWidth = h.a();
        int dividerHeight = org.a.a.j.a(divider.getContext(), 0.5F);
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(dividerWidth, dividerHeight);
        // Only this first divider gets a top margin (32), so the other two sit flush against the
        // rows above them.
        dividerParams.setMargins(0, org.a.a.j.a(divider.getContext(), 32), 0, 0);
        divider.setLayoutParams(dividerParams);
        org.a.a.d.a_2.a.a(content, divider);

        View termsView = (View) org.a.a.b_2.a_5.i().invoke(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(content), 0));
        TextView terms = (TextView) termsView;
        // The terms and privacy rows are tappable, so they get a selectable background, a larger
        // start padding (24 against 16) and a height argument of 56.
        ViewUtilsKt.setSelectableBackground(terms);
        terms.setGravity(16);
        i.a(terms, R.dimen.size_about_field);
        i.b(terms, R.color.about_text_dark);
        CalligraphyUtils.applyFontToTextView(ui.a(), terms, ui.a().getString(R.string.font_about_label_field));
        int termsStart = org.a.a.j.a(terms.getContext(), 24);
        terms.setPadding(termsStart, 0, org.a.a.j.a(terms.getContext(), 16), 0);
        terms.setText(R.string.about_terms_of_service);
        org.a.a.d.a_2.a.a(content, termsView);
        int termsWidth = h.a();
        int termsHeight = org.a.a.j.a(layoutView.getContext(), 56);
        terms.setLayoutParams(new LinearLayout.LayoutParams(termsWidth, termsHeight));
        // Kept so AboutFragment can attach the terms click listener, so it must be set before a()
        // returns.
        this.termsOfService = terms;

        View secondDivider = (View) org.a.a.b_2.a_5.a().invoke(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(content), 0));
        m.b(secondDivider, R.color.settings_divider);
        int secondDividerWidth = h.a();
        int secondDividerHeight = org.a.a.j.a(secondDivider.getContext(), 0.5F);
        secondDivider.setLayoutParams(new LinearLayout.LayoutParams(secondDividerWidth, secondDividerHeight));
        org.a.a.d.a_2.a.a(content, secondDivider);

        View privacyView = (View) org.a.a.b_2.a_5.i().invoke(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(content), 0));
        TextView privacy = (TextView) privacyView;
        ViewUtilsKt.setSelectableBackground(privacy);
        privacy.setGravity(16);
        i.a(privacy, R.dimen.size_about_field);
        i.b(privacy, R.color.about_text_dark);
        CalligraphyUtils.applyFontToTextView(ui.a(), privacy, ui.a().getString(R.string.font_about_label_field));
        int privacyStart = org.a.a.j.a(privacy.getContext(), 24);
        privacy.setPadding(privacyStart, 0, org.a.a.j.a(privacy.getContext(), 16), 0);
        privacy.setText(R.string.about_privacy_policy);
        org.a.a.d.a_2.a.a(content, privacyView);
        int privacyWidth = h.a();
        int privacyHeight = org.a.a.j.a(layoutView.getContext(), 56);
        privacy.setLayoutParams(new LinearLayout.LayoutParams(privacyWidth, privacyHeight));
        // Kept for the privacy click listener, like termsOfService.
        this.privacyPolicy = privacy;

        View thirdDivider = (View) org.a.a.b_2.a_5.a().invoke(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(content), 0));
        m.b(thirdDivider, R.color.settings_divider);
        int thirdDividerWidth = h.a();
        int thirdDividerHeight = org.a.a.j.a(thirdDivider.getContext(), 0.5F);
        thirdDivider.setLayoutParams(new LinearLayout.LayoutParams(thirdDividerWidth, thirdDividerHeight));
        org.a.a.d.a_2.a.a(content, thirdDivider);

        layout.setLayoutParams(new LinearLayout.LayoutParams(h.a(), h.a()));
        org.a.a.d.a_2.a.a(manager, layoutView);
        // Assigned last, so getRoot returns null until the whole tree is built.
        this.root = ui.b();
        return getRoot();
    }
}

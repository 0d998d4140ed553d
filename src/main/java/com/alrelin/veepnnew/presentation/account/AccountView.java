package com.alrelin.veepnnew.presentation.account;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrelin.veepnnew.R;
import com.alrelin.veepnnew.ui.ViewGroupKt;
import com.alrelin.veepnnew.ui.ViewUtilsKt;
import com.alrelin.veepnnew.presentation.global.snackbar.ToolbarView;

import org.a.a.d_2;
import org.a.a.e_2;
import org.a.a.h;
import org.a.a.i;
import org.a.a.m;
import org.a.a.w;
import org.strongswan.android.utils.Utils;

import uk.co.chrisjenx.calligraphy.CalligraphyUtils;

/**
 * Builds the account screen in one vertical container: toolbar, section header, then username,
 * plan and expiry rows, each followed by a divider, and a sign-out row with its own divider. The
 * value views are kept in fields so the setters can fill them after the layout is built.
 */
public final class AccountView implements d_2<Context> {
    public TextView username;
    public TextView expires;
    public TextView plan;
    public View root;

    public final View getSignOutView() {
        return signOutView;
    }

    public View signOutView;

    public final ToolbarView getToolbarComponent() {
        return toolbarComponent;
    }

    public final View getRoot() {
        return root;
    }

    public final void setToolbarComponent(ToolbarView toolbarComponent) {
        this.toolbarComponent = toolbarComponent;
    }

    public ToolbarView toolbarComponent;

    @Override
    public View a(e_2<? extends Context> ui) {
        ViewManager manager = ui;
        w content = (w) org.a.a.a_2.a_5.a().invoke(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(manager), 0));
        i.a(content, R.color.background_account);
        // AccountToolbarConfigurator writes the created toolbar into toolbarComponent. Until it
        // runs, getToolbarComponent returns whatever the public field already holds, which is null
        // by default.
        View toolbar = ViewGroupKt.addComponent(content, new ToolbarView(), new AccountToolbarConfigurator(ui, this));
        toolbar.setLayoutParams(new LinearLayout.LayoutParams(h.a(), h.b()));
        ViewManager contentManager = content;

        // section header
        TextView detailsLabel = (TextView) org.a.a.b_2.a_5.i().invoke(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(contentManager), 0));
        detailsLabel.setGravity(Gravity.CENTER_VERTICAL);
        i.a(detailsLabel, R.dimen.size_account_details);
        i.b(detailsLabel, R.color.account_text_light);
        CalligraphyUtils.applyFontToTextView(ui.a(), detailsLabel, ui.a().getString(R.string.font_account_label_info));
        detailsLabel.setText(R.string.account_details);
        org.a.a.d.a_2.a.a(contentManager, detailsLabel);
        LinearLayout.LayoutParams detailsParams = new LinearLayout.LayoutParams(h.b(), org.a.a.j.a(content.getContext(), 48));
        detailsParams.setMarginStart(org.a.a.j.a(content.getContext(), 24));
        detailsLabel.setLayoutParams(detailsParams);

        // username row
        w usernameRow = (w) org.a.a.c_2.a_5.b().invoke(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(contentManager), 0));
        ViewManager usernameRowManager = usernameRow;
        TextView usernameLabel = (TextView) org.a.a.b_2.a_5.i().invoke(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(usernameRowManager), 0));
        i.a(usernameLabel, R.dimen.size_account_field);
        i.b(usernameLabel, R.color.account_text_dark);
        CalligraphyUtils.applyFontToTextView(ui.a(), usernameLabel, ui.a().getString(R.string.font_account_label_field));
        usernameLabel.setText(R.string.settings_username);
        org.a.a.d.a_2.a.a(usernameRowManager, usernameLabel);
        LinearLayout.LayoutParams usernameLabelParams = new LinearLayout.LayoutParams(h.b(), h.b());
        usernameLabelParams.setMarginEnd(org.a.a.j.a(usernameRow.getContext(), 24));
        usernameLabel.setLayoutParams(usernameLabelParams);
        TextView usernameValue = (TextView) org.a.a.b_2.a_5.i().invoke(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(usernameRowManager), 0));
        // One line with an end ellipsis keeps a long username inside the fixed-height row instead
        // of wrapping it.
        usernameValue.setMaxLines(1);
        m.a(usernameValue, true);
        usernameValue.setGravity(Gravity.END);
        i.a(usernameValue, R.dimen.size_account_field);
        usernameValue.setEllipsize(TextUtils.TruncateAt.END);
        // Locale text direction together with view-end alignment and END gravity keeps the value
        // against the trailing edge in both left-to-right and right-to-left layouts.
        usernameValue.setTextDirection(View.TEXT_DIRECTION_LOCALE);
        usernameValue.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END);
        i.b(usernameValue, R.color.account_action_color);
        CalligraphyUtils.applyFontToTextView(ui.a(), usernameValue, ui.a().getString(R.string.font_account_label_info));
        org.a.a.d.a_2.a.a(usernameRowManager, usernameValue);
        usernameValue.setLayoutParams(new LinearLayout.LayoutParams(h.a(), h.b()));
        // Only the value view is kept, because setUsername replaces its text. The label keeps its
        // fixed string resource.
        username = usernameValue;
        usernameRow.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams usernameRowParams = new LinearLayout.LayoutParams(h.a(), org.a.a.j.a(usernameRow.getContext(), 56));
        usernameRowParams.setMargins(org.a.a.j.a(usernameRow.getContext(), 24), org.a.a.j.a(usernameRow.getContext(), 0), org.a.a.j.a(usernameRow.getContext(), 24), 0);
        usernameRow.setLayoutParams(usernameRowParams);
        org.a.a.d.a_2.a.a(contentManager, usernameRow);

        View usernameDivider = (View) org.a.a.b_2.a_5.a().invoke(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(contentManager), 0));
        m.b(usernameDivider, R.color.settings_divider);
        usernameDivider.setLayoutParams(new LinearLayout.LayoutParams(h.a(), org.a.a.j.a(usernameDivider.getContext(), 0.5F)));
        org.a.a.d.a_2.a.a(contentManager, usernameDivider);

        // plan row
        w planRow = (w) org.a.a.c_2.a_5.b().invoke(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(contentManager), 0));
        ViewManager planRowManager = planRow;
        TextView planLabel = (TextView) org.a.a.b_2.a_5.i().invoke(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(planRowManager), 0));
        i.a(planLabel, R.dimen.size_account_field);
        i.b(planLabel, R.color.account_text_dark);
        CalligraphyUtils.applyFontToTextView(ui.a(), planLabel, ui.a().getString(R.string.font_account_label_field));
        planLabel.setText(R.string.settings_plan);
        org.a.a.d.a_2.a.a(planRowManager, planLabel);
        planLabel.setLayoutParams(new LinearLayout.LayoutParams(h.b(), h.b()));
        TextView planValue = (TextView) org.a.a.b_2.a_5.i().invoke(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(planRowManager), 0));
        planValue.setMaxLines(1);
        m.a(planValue, true);
        planValue.setGravity(Gravity.END);
        i.a(planValue, R.dimen.size_account_field);
        planValue.setEllipsize(TextUtils.TruncateAt.END);
        planValue.setTextDirection(View.TEXT_DIRECTION_LOCALE);
        planValue.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END);
        i.b(planValue, R.color.account_text_light);
        CalligraphyUtils.applyFontToTextView(ui.a(), planValue, ui.a().getString(R.string.font_account_label_info));
        org.a.a.d.a_2.a.a(planRowManager, planValue);
        planValue.setLayoutParams(new LinearLayout.LayoutParams(h.a(), h.b()));
        // Only the value view is kept, because setPlan writes into it.
        plan = planValue;
        planRow.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams planRowParams = new LinearLayout.LayoutParams(h.a(), org.a.a.j.a(planRow.getContext(), 56));
        planRowParams.setMargins(org.a.a.j.a(planRow.getContext(), 24), org.a.a.j.a(planRow.getContext(), 0), org.a.a.j.a(planRow.getContext(), 24), 0);
        planRow.setLayoutParams(planRowParams);
        org.a.a.d.a_2.a.a(contentManager, planRow);

        View planDivider = (View) org.a.a.b_2.a_5.a().invoke(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(contentManager), 0));
        m.b(planDivider, R.color.settings_divider);
        planDivider.setLayoutParams(new LinearLayout.LayoutParams(h.a(), org.a.a.j.a(planDivider.getContext(), 0.5F)));
        org.a.a.d.a_2.a.a(contentManager, planDivider);

        // expiration row
        w expiresRow = (w) org.a.a.c_2.a_5.b().invoke(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(contentManager), 0));
        ViewManager expiresRowManager = expiresRow;
        TextView expiresLabel = (TextView) org.a.a.b_2.a_5.i().invoke(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(expiresRowManager), 0));
        i.a(expiresLabel, R.dimen.size_account_field);
        i.b(expiresLabel, R.color.account_text_dark);
        CalligraphyUtils.applyFontToTextView(ui.a(), expiresLabel, ui.a().getString(R.string.font_account_label_field));
        expiresLabel.setText(R.string.settings_expires);
        org.a.a.d.a_2.a.a(expiresRowManager, expiresLabel);
        expiresLabel.setLayoutParams(new LinearLayout.LayoutParams(h.b(), h.b()));
        TextView expiresValue = (TextView) org.a.a.b_2.a_5.i().invoke(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(expiresRowManager), 0));
        expiresValue.setMaxLines(1);
        m.a(expiresValue, true);
        expiresValue.setGravity(Gravity.END);
        i.a(expiresValue, R.dimen.size_settings_field);
        i.b(expiresValue, R.color.account_text_light);
        expiresValue.setEllipsize(TextUtils.TruncateAt.END);
        CalligraphyUtils.applyFontToTextView(ui.a(), expiresValue, ui.a().getString(R.string.font_account_label_info));
        org.a.a.d.a_2.a.a(expiresRowManager, expiresValue);
        expiresValue.setLayoutParams(new LinearLayout.LayoutParams(h.a(), h.b()));
        // Both setExpires and setExpiresInfinity write into this view, so whichever runs last sets
        // the shown text.
        expires = expiresValue;
        expiresRow.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams expiresRowParams = new LinearLayout.LayoutParams(h.a(), org.a.a.j.a(expiresRow.getContext(), 56));
        expiresRowParams.setMargins(org.a.a.j.a(expiresRow.getContext(), 24), org.a.a.j.a(expiresRow.getContext(), 0), org.a.a.j.a(expiresRow.getContext(), 24), org.a.a.j.a(expiresRow.getContext(), 0));
        expiresRow.setLayoutParams(expiresRowParams);
        org.a.a.d.a_2.a.a(contentManager, expiresRow);

        View expiresDivider = (View) org.a.a.b_2.a_5.a().invoke(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(contentManager), 0));
        m.b(expiresDivider, R.color.settings_divider);
        expiresDivider.setLayoutParams(new LinearLayout.LayoutParams(h.a(), org.a.a.j.a(expiresDivider.getContext(), 0.5F)));
        org.a.a.d.a_2.a.a(contentManager, expiresDivider);

        // sign out row
        w signOutRow = (w) org.a.a.c_2.a_5.b().invoke(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(contentManager), 0));
        ViewUtilsKt.applySelectableBackground(signOutRow);
        ViewManager signOutRowManager = signOutRow;
        TextView signOutLabel = (TextView) org.a.a.b_2.a_5.i().invoke(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(signOutRowManager), 0));
        i.a(signOutLabel, R.dimen.size_account_field);
        i.b(signOutLabel, R.color.account_text_dark);
        // This row has no side margins, unless the other rows. The label's start padding and the
        // icon's end padding supply the inset, so the touch area still spans the full width.
        signOutLabel.setPadding(org.a.a.j.a(signOutLabel.getContext(), 24), 0, org.a.a.j.a(signOutLabel.getContext(), 16), 0);
        CalligraphyUtils.applyFontToTextView(ui.a(), signOutLabel, ui.a().getString(R.string.font_account_label_field));
        signOutLabel.setText(R.string.account_sign_out);
        org.a.a.d.a_2.a.a(signOutRowManager, signOutLabel);
        // Zero width with weight 1.0 gives the label all space the icon does not take, which
        // pushes the icon to the end of the row.
        signOutLabel.setLayoutParams(new LinearLayout.LayoutParams(0, h.b(), 1.0F));
        ImageView signOutIcon = (ImageView) org.a.a.b_2.a_5.f().invoke(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(signOutRowManager), 0));
        signOutIcon.setPadding(org.a.a.j.a(signOutIcon.getContext(), 16), 0, org.a.a.j.a(signOutIcon.getContext(), 24), 0);
        signOutIcon.setImageResource(R.drawable.ic_log_out);
        org.a.a.d.a_2.a.a(signOutRowManager, signOutIcon);
        signOutIcon.setLayoutParams(new LinearLayout.LayoutParams(h.b(), h.b()));
        signOutRow.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams signOutRowParams = new LinearLayout.LayoutParams(h.a(), org.a.a.j.a(signOutRow.getContext(), 56));
        // All margins are 0, so the selectable background covers the whole width of the screen.
        signOutRowParams.setMargins(org.a.a.j.a(signOutRow.getContext(), 0), org.a.a.j.a(signOutRow.getContext(), 0), org.a.a.j.a(signOutRow.getContext(), 0), org.a.a.j.a(signOutRow.getContext(), 0));
        signOutRow.setLayoutParams(signOutRowParams);
        org.a.a.d.a_2.a.a(contentManager, signOutRow);
        // The whole row is exposed, not just the label, so a click listener set through
        // getSignOutView also fires on taps on the icon and the padding.
        signOutView = signOutRow;

        View signOutDivider = (View) org.a.a.b_2.a_5.a().invoke(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(contentManager), 0));
        m.b(signOutDivider, R.color.settings_divider);
        signOutDivider.setLayoutParams(new LinearLayout.LayoutParams(h.a(), org.a.a.j.a(signOutDivider.getContext(), 0.5F)));
        org.a.a.d.a_2.a.a(contentManager, signOutDivider);

        content.setLayoutParams(new LinearLayout.LayoutParams(h.a(), h.a()));
        org.a.a.d.a_2.a.a(manager, content);
        root = ui.b();
        return root;
    }

    /**
     * Requires a() to have run first. Both expires and root are read here, and they are null until
     * it assigns them or the public fields are set. The pattern gives the full month name, a
     * two-digit day and a four-digit year.
     */
    public final void setExpires(long timestamp) {
        TextView expiresView = this.expires;
        View rootView = this.root;
        // the timestamp is in seconds
        String text = rootView.getContext().getString(R.string.settings_expires_template, Utils.convertTimestampToString(timestamp * 1000L, "MMMM dd, yyyy"));
        expiresView.setText(text);
    }

    /**
     * Requires a() to have run so the username field is set. Otherwise this dereferences null.
     */
    public final void setUsername(String username) {
        TextView usernameView = this.username;
        usernameView.setText(username);
    }

    /**
     * Requires a() to have run so the plan field is set. Otherwise this dereferences null.
     */
    public final void setPlan(String planName) {
        TextView planView = this.plan;
        planView.setText(planName);
    }

    /**
     * This replaces any date set by setExpires with the fixed text. Like setExpires, it needs both
     * expires and root to be set.
     */
    public final void setExpiresInfinity() {
        TextView expiresView = this.expires;
        View rootView = this.root;
        String text = rootView.getContext().getString(R.string.settings_expires_infinity);
        expiresView.setText(text);
    }
}

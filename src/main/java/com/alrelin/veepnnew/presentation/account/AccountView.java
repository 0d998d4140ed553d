/*
 * Builds the account screen in code with Anko and keeps references to the widgets that change
 * later. createView stacks a toolbar, a section header, three label/value rows for username, plan
 * and expiry, and a sign-out row with an icon inside one vertical layout, with a thin divider
 * after each row. It stores the three value TextViews, the sign-out row and the resulting root
 * view in public fields. The setters below write text into those stored views, so createView must
 * have run on this instance first. The toolbar is recorded separately: AccountToolbarConfigurator
 * calls setToolbarComponent on this object.
 */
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

import org.jetbrains.anko.AnkoComponent;
import org.jetbrains.anko.AnkoContext;
import org.jetbrains.anko.CustomLayoutPropertiesKt;
import org.jetbrains.anko.CustomViewPropertiesKt;
import org.jetbrains.anko.Sdk15PropertiesKt;
import org.jetbrains.anko._LinearLayout;
import com.alrelin.veepnnew.util.DateFormatKt;

import uk.co.chrisjenx.calligraphy.CalligraphyUtils;
import org.jetbrains.anko.$$Anko$Factories$CustomViews;
import org.jetbrains.anko.$$Anko$Factories$Sdk15View;
import org.jetbrains.anko.$$Anko$Factories$Sdk15ViewGroup;
import org.jetbrains.anko.DimensionsKt;
import org.jetbrains.anko.internals.AnkoInternals;

public final class AccountView implements AnkoComponent<Context> {
    /**
     * createView fills in these value TextViews, and setUsername, setExpires, setExpiresInfinity
     * and setPlan write to them. They stay null until createView assigns them or they are set from
     * outside.
     */
    public TextView username;
    public TextView expires;
    public TextView plan;
    /**
     * Holds the view returned by ui.getView() at the end of createView. setExpires and
     * setExpiresInfinity use its context to load strings.
     */
    public View root;

    public final View getSignOutView() {
        return signOutView;
    }

    /**
     * Holds the whole sign-out row rather than just its label, so anything reached through
     * getSignOutView covers the row's full width.
     */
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

    /**
     * AccountToolbarConfigurator.configure sets this through setToolbarComponent. It is null until
     * that configurator has been invoked.
     */
    public ToolbarView toolbarComponent;

    @Override
    public View createView(AnkoContext<? extends Context> ui) {
        // AnkoContext is itself a ViewManager. The finished content layout is added to it at the
        // end of this method, which is what ui.getView() later returns.
        ViewManager manager = ui;
        // Each factory builds a view from its parent's context. A theme id of 0 asks
        // wrapContextIfNeeded for no extra theme wrapper.
        _LinearLayout content = (_LinearLayout) $$Anko$Factories$CustomViews.INSTANCE.getVERTICAL_LAYOUT_FACTORY().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(manager), 0));
        CustomViewPropertiesKt.setBackgroundColorResource(content, R.color.background_account);
        // The configurator gets the same ToolbarView. When invoked, it styles the toolbar and
        // stores it back on this object.
        View toolbar = ViewGroupKt.addComponent(content, new ToolbarView(), new AccountToolbarConfigurator(ui, this));
        toolbar.setLayoutParams(new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent()));
        ViewManager contentManager = content;

        // section header
        TextView detailsLabel = (TextView) $$Anko$Factories$Sdk15View.INSTANCE.getTEXT_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(contentManager), 0));
        detailsLabel.setGravity(Gravity.CENTER_VERTICAL);
        CustomViewPropertiesKt.setTextSizeDimen(detailsLabel, R.dimen.size_account_details);
        CustomViewPropertiesKt.setTextColorResource(detailsLabel, R.color.account_text_light);
        // Calligraphy sets the typeface from a font path held in a string resource. Labels use
        // font_account_label_field and values use font_account_label_info.
        CalligraphyUtils.applyFontToTextView(ui.getCtx(), detailsLabel, ui.getCtx().getString(R.string.font_account_label_info));
        detailsLabel.setText(R.string.account_details);
        // Each view is added to its parent before its layout params are set. The later
        // setLayoutParams call replaces whatever params addView gave it.
        AnkoInternals.INSTANCE.addView(contentManager, detailsLabel);
        // The header is 48dp tall with a 24dp start margin, which lines up with the 24dp side
        // margins of the rows below. dip converts dp to pixels: for example, 48dp at density 3.0
        // is 144px.
        LinearLayout.LayoutParams detailsParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), DimensionsKt.dip(content.getContext(), 48));
        detailsParams.setMarginStart(DimensionsKt.dip(content.getContext(), 24));
        detailsLabel.setLayoutParams(detailsParams);

        // username row
        _LinearLayout usernameRow = (_LinearLayout) $$Anko$Factories$Sdk15ViewGroup.INSTANCE.getLINEAR_LAYOUT().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(contentManager), 0));
        ViewManager usernameRowManager = usernameRow;
        TextView usernameLabel = (TextView) $$Anko$Factories$Sdk15View.INSTANCE.getTEXT_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(usernameRowManager), 0));
        CustomViewPropertiesKt.setTextSizeDimen(usernameLabel, R.dimen.size_account_field);
        CustomViewPropertiesKt.setTextColorResource(usernameLabel, R.color.account_text_dark);
        CalligraphyUtils.applyFontToTextView(ui.getCtx(), usernameLabel, ui.getCtx().getString(R.string.font_account_label_field));
        usernameLabel.setText(R.string.settings_username);
        AnkoInternals.INSTANCE.addView(usernameRowManager, usernameLabel);
        LinearLayout.LayoutParams usernameLabelParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent());
        // Only the username label has a 24dp end margin, which keeps a gap before its value. The
        // plan and expiry labels have no such margin.
        usernameLabelParams.setMarginEnd(DimensionsKt.dip(usernameRow.getContext(), 24));
        usernameLabel.setLayoutParams(usernameLabelParams);
        TextView usernameValue = (TextView) $$Anko$Factories$Sdk15View.INSTANCE.getTEXT_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(usernameRowManager), 0));
        // Value fields show a single line and cut overflow with an end ellipsis. A long username
        // therefore stays on one line beside its label within the 56dp row.
        usernameValue.setMaxLines(1);
        Sdk15PropertiesKt.setSingleLine(usernameValue, true);
        usernameValue.setGravity(Gravity.END);
        CustomViewPropertiesKt.setTextSizeDimen(usernameValue, R.dimen.size_account_field);
        usernameValue.setEllipsize(TextUtils.TruncateAt.END);
        // Text direction follows the device locale and alignment is view-end. In a right-to-left
        // locale, the value therefore sits toward the left edge.
        usernameValue.setTextDirection(View.TEXT_DIRECTION_LOCALE);
        usernameValue.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END);
        CustomViewPropertiesKt.setTextColorResource(usernameValue, R.color.account_action_color);
        CalligraphyUtils.applyFontToTextView(ui.getCtx(), usernameValue, ui.getCtx().getString(R.string.font_account_label_info));
        AnkoInternals.INSTANCE.addView(usernameRowManager, usernameValue);
        // In a horizontal row, a match_parent width takes the space left after the wrap_content
        // label, so the value fills the rest of the row and aligns to its end.
        usernameValue.setLayoutParams(new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent()));
        // Stored for setUsername. The row itself is not kept.
        username = usernameValue;
        usernameRow.setGravity(Gravity.CENTER_VERTICAL);
        // Each data row is 56dp tall, with 24dp margins on the left and right and none on the top
        // or bottom.
        LinearLayout.LayoutParams usernameRowParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), DimensionsKt.dip(usernameRow.getContext(), 56));
        usernameRowParams.setMargins(DimensionsKt.dip(usernameRow.getContext(), 24), DimensionsKt.dip(usernameRow.getContext(), 0), DimensionsKt.dip(usernameRow.getContext(), 24), 0);
        usernameRow.setLayoutParams(usernameRowParams);
        AnkoInternals.INSTANCE.addView(contentManager, usernameRow);

        View usernameDivider = (View) $$Anko$Factories$Sdk15View.INSTANCE.getVIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(contentManager), 0));
        Sdk15PropertiesKt.setBackgroundResource(usernameDivider, R.color.settings_divider);
        // Dividers are full width and 0.5dp high. At density 2.0 that is 1px.
        usernameDivider.setLayoutParams(new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), DimensionsKt.dip(usernameDivider.getContext(), 0.5F)));
        AnkoInternals.INSTANCE.addView(contentManager, usernameDivider);

        // plan row
        _LinearLayout planRow = (_LinearLayout) $$Anko$Factories$Sdk15ViewGroup.INSTANCE.getLINEAR_LAYOUT().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(contentManager), 0));
        ViewManager planRowManager = planRow;
        TextView planLabel = (TextView) $$Anko$Factories$Sdk15View.INSTANCE.getTEXT_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(planRowManager), 0));
        CustomViewPropertiesKt.setTextSizeDimen(planLabel, R.dimen.size_account_field);
        CustomViewPropertiesKt.setTextColorResource(planLabel, R.color.account_text_dark);
        CalligraphyUtils.applyFontToTextView(ui.getCtx(), planLabel, ui.getCtx().getString(R.string.font_account_label_field));
        planLabel.setText(R.string.settings_plan);
        AnkoInternals.INSTANCE.addView(planRowManager, planLabel);
        planLabel.setLayoutParams(new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent()));
        TextView planValue = (TextView) $$Anko$Factories$Sdk15View.INSTANCE.getTEXT_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(planRowManager), 0));
        planValue.setMaxLines(1);
        Sdk15PropertiesKt.setSingleLine(planValue, true);
        planValue.setGravity(Gravity.END);
        CustomViewPropertiesKt.setTextSizeDimen(planValue, R.dimen.size_account_field);
        planValue.setEllipsize(TextUtils.TruncateAt.END);
        planValue.setTextDirection(View.TEXT_DIRECTION_LOCALE);
        planValue.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END);
        // The username value uses account_action_color, while the plan and expiry values use the
        // light text colour.
        CustomViewPropertiesKt.setTextColorResource(planValue, R.color.account_text_light);
        CalligraphyUtils.applyFontToTextView(ui.getCtx(), planValue, ui.getCtx().getString(R.string.font_account_label_info));
        AnkoInternals.INSTANCE.addView(planRowManager, planValue);
        planValue.setLayoutParams(new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent()));
        // Stored for setPlan.
        plan = planValue;
        planRow.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams planRowParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), DimensionsKt.dip(planRow.getContext(), 56));
        planRowParams.setMargins(DimensionsKt.dip(planRow.getContext(), 24), DimensionsKt.dip(planRow.getContext(), 0), DimensionsKt.dip(planRow.getContext(), 24), 0);
        planRow.setLayoutParams(planRowParams);
        AnkoInternals.INSTANCE.addView(contentManager, planRow);

        View planDivider = (View) $$Anko$Factories$Sdk15View.INSTANCE.getVIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(contentManager), 0));
        Sdk15PropertiesKt.setBackgroundResource(planDivider, R.color.settings_divider);
        planDivider.setLayoutParams(new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), DimensionsKt.dip(planDivider.getContext(), 0.5F)));
        AnkoInternals.INSTANCE.addView(contentManager, planDivider);

        // expiration row
        _LinearLayout expiresRow = (_LinearLayout) $$Anko$Factories$Sdk15ViewGroup.INSTANCE.getLINEAR_LAYOUT().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(contentManager), 0));
        ViewManager expiresRowManager = expiresRow;
        TextView expiresLabel = (TextView) $$Anko$Factories$Sdk15View.INSTANCE.getTEXT_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(expiresRowManager), 0));
        CustomViewPropertiesKt.setTextSizeDimen(expiresLabel, R.dimen.size_account_field);
        CustomViewPropertiesKt.setTextColorResource(expiresLabel, R.color.account_text_dark);
        CalligraphyUtils.applyFontToTextView(ui.getCtx(), expiresLabel, ui.getCtx().getString(R.string.font_account_label_field));
        expiresLabel.setText(R.string.settings_expires);
        AnkoInternals.INSTANCE.addView(expiresRowManager, expiresLabel);
        expiresLabel.setLayoutParams(new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent()));
        TextView expiresValue = (TextView) $$Anko$Factories$Sdk15View.INSTANCE.getTEXT_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(expiresRowManager), 0));
        expiresValue.setMaxLines(1);
        Sdk15PropertiesKt.setSingleLine(expiresValue, true);
        expiresValue.setGravity(Gravity.END);
        // Unlike the other two values, this one takes its text size from size_settings_field and
        // sets no text direction or alignment, so only gravity END places its text.
        CustomViewPropertiesKt.setTextSizeDimen(expiresValue, R.dimen.size_settings_field);
        CustomViewPropertiesKt.setTextColorResource(expiresValue, R.color.account_text_light);
        expiresValue.setEllipsize(TextUtils.TruncateAt.END);
        CalligraphyUtils.applyFontToTextView(ui.getCtx(), expiresValue, ui.getCtx().getString(R.string.font_account_label_info));
        AnkoInternals.INSTANCE.addView(expiresRowManager, expiresValue);
        expiresValue.setLayoutParams(new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent()));
        // Stored for setExpires and setExpiresInfinity.
        expires = expiresValue;
        expiresRow.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams expiresRowParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), DimensionsKt.dip(expiresRow.getContext(), 56));
        expiresRowParams.setMargins(DimensionsKt.dip(expiresRow.getContext(), 24), DimensionsKt.dip(expiresRow.getContext(), 0), DimensionsKt.dip(expiresRow.getContext(), 24), DimensionsKt.dip(expiresRow.getContext(), 0));
        expiresRow.setLayoutParams(expiresRowParams);
        AnkoInternals.INSTANCE.addView(contentManager, expiresRow);

        View expiresDivider = (View) $$Anko$Factories$Sdk15View.INSTANCE.getVIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(contentManager), 0));
        Sdk15PropertiesKt.setBackgroundResource(expiresDivider, R.color.settings_divider);
        expiresDivider.setLayoutParams(new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), DimensionsKt.dip(expiresDivider.getContext(), 0.5F)));
        AnkoInternals.INSTANCE.addView(contentManager, expiresDivider);

        // sign out row
        _LinearLayout signOutRow = (_LinearLayout) $$Anko$Factories$Sdk15ViewGroup.INSTANCE.getLINEAR_LAYOUT().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(contentManager), 0));
        // applySelectableBackground is applied to the row rather than the label, so whatever
        // background it sets covers the whole row.
        ViewUtilsKt.applySelectableBackground(signOutRow);
        ViewManager signOutRowManager = signOutRow;
        TextView signOutLabel = (TextView) $$Anko$Factories$Sdk15View.INSTANCE.getTEXT_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(signOutRowManager), 0));
        CustomViewPropertiesKt.setTextSizeDimen(signOutLabel, R.dimen.size_account_field);
        CustomViewPropertiesKt.setTextColorResource(signOutLabel, R.color.account_text_dark);
        // This row has no margins, so padding supplies the side insets instead. The label gets
        // 24dp on the left and 16dp on the right; the icon gets the mirror image, so content edges
        // match the 24dp rows.
        signOutLabel.setPadding(DimensionsKt.dip(signOutLabel.getContext(), 24), 0, DimensionsKt.dip(signOutLabel.getContext(), 16), 0);
        CalligraphyUtils.applyFontToTextView(ui.getCtx(), signOutLabel, ui.getCtx().getString(R.string.font_account_label_field));
        signOutLabel.setText(R.string.account_sign_out);
        AnkoInternals.INSTANCE.addView(signOutRowManager, signOutLabel);
        // A width of 0 with weight 1 gives the label all the width the icon leaves over, which
        // pushes the icon to the row's end.
        signOutLabel.setLayoutParams(new LinearLayout.LayoutParams(0, CustomLayoutPropertiesKt.getWrapContent(), 1.0F));
        ImageView signOutIcon = (ImageView) $$Anko$Factories$Sdk15View.INSTANCE.getIMAGE_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(signOutRowManager), 0));
        signOutIcon.setPadding(DimensionsKt.dip(signOutIcon.getContext(), 16), 0, DimensionsKt.dip(signOutIcon.getContext(), 24), 0);
        signOutIcon.setImageResource(R.drawable.ic_log_out);
        AnkoInternals.INSTANCE.addView(signOutRowManager, signOutIcon);
        signOutIcon.setLayoutParams(new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent()));
        signOutRow.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams signOutRowParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), DimensionsKt.dip(signOutRow.getContext(), 56));
        // With all margins at zero, the row spans the full width, and the padding set above keeps
        // its content aligned with the other rows.
        signOutRowParams.setMargins(DimensionsKt.dip(signOutRow.getContext(), 0), DimensionsKt.dip(signOutRow.getContext(), 0), DimensionsKt.dip(signOutRow.getContext(), 0), DimensionsKt.dip(signOutRow.getContext(), 0));
        signOutRow.setLayoutParams(signOutRowParams);
        AnkoInternals.INSTANCE.addView(contentManager, signOutRow);
        // Exposed through getSignOutView. The label and icon are not kept.
        signOutView = signOutRow;

        View signOutDivider = (View) $$Anko$Factories$Sdk15View.INSTANCE.getVIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(contentManager), 0));
        Sdk15PropertiesKt.setBackgroundResource(signOutDivider, R.color.settings_divider);
        signOutDivider.setLayoutParams(new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), DimensionsKt.dip(signOutDivider.getContext(), 0.5F)));
        AnkoInternals.INSTANCE.addView(contentManager, signOutDivider);

        // content fills its parent in both directions.
        content.setLayoutParams(new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getMatchParent()));
        AnkoInternals.INSTANCE.addView(manager, content);
        // Anko's ui.getView() returns the view just added to the context, which is the content
        // layout, and that becomes root.
        root = ui.getView();
        return root;
    }

    /**
     * Requires createView() to have run first. Both expires and root are read here, and they are
     * null until it assigns them or the public fields are set. The pattern gives the full month
     * name, a two-digit day and a four-digit year.
     */
    public final void setExpires(long timestamp) {
        TextView expiresView = this.expires;
        View rootView = this.root;
        // the timestamp is in seconds
        String text = rootView.getContext().getString(R.string.settings_expires_template, DateFormatKt.formatLocal(timestamp * 1000L, "MMMM dd, yyyy"));
        expiresView.setText(text);
    }

    /**
     * Requires createView() to have run so the username field is set, or this dereferences null.
     */
    public final void setUsername(String username) {
        TextView usernameView = this.username;
        // Replaces any earlier text. A value too long for the row is cut with an end ellipsis.
        usernameView.setText(username);
    }

    /**
     * Requires createView() to have run so the plan field is set. Otherwise this dereferences null.
     */
    public final void setPlan(String planName) {
        TextView planView = this.plan;
        // Replaces any earlier plan text.
        planView.setText(planName);
    }

    /**
     * Shows the fixed settings_expires_infinity string in place of a formatted date. Like
     * setExpires, it reads both expires and root, so createView must have run first. setExpires
     * and this method write the same view, so whichever runs last decides the text.
     */
    public final void setExpiresInfinity() {
        TextView expiresView = this.expires;
        View rootView = this.root;
        String text = rootView.getContext().getString(R.string.settings_expires_infinity);
        expiresView.setText(text);
    }
}

package com.alrelin.veepnnew.presentation.tutorial;

import android.content.Context;
import android.view.View;
import android.view.ViewManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrelin.veepnnew.R;

import org.a.a.d_2;
import org.a.a.e_2;
import org.a.a.h;
import org.a.a.i;
import org.a.a.w;

import uk.co.chrisjenx.calligraphy.CalligraphyUtils;

/**
 * Builds one tutorial page in code: an icon, a title and a message, added in that order to one
 * container.
 */
public final class TutorialPageUi implements d_2<Context> {

    public ImageView icon;
    public TextView title;
    public TextView message;
    public View root;

    @Override
    public View a(e_2<? extends Context> ui) {
        ViewManager uiManager = (ViewManager) ui;
        View layoutView = (View) org.a.a.a_2.a_5.a().a(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(uiManager), 0));
        w layout = (w) layoutView;
        ViewManager layoutManager = (ViewManager) layout;

        View iconView = (View) org.a.a.b_2.a_5.f().a(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(layoutManager), 0));
        ImageView iconImage = (ImageView) iconView;
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(h.b(), h.b());
        Context iconContext = iconImage.getContext();
        iconParams.setMargins(0, org.a.a.j.a(iconContext, 24), 0, 0);
        iconImage.setLayoutParams(iconParams);
        // Each child is configured fully before it is attached. The attach order sets the child
        // order: icon, title, message.
        org.a.a.d.a_2.a.a(layoutManager, iconView);
        icon = iconImage;

        View titleView = (View) org.a.a.b_2.a_5.i().a(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(layoutManager), 0));
        TextView titleText = (TextView) titleView;
        i.a(titleText, R.dimen.size_text_tutorial_title);
        i.b(titleText, R.color.tutorial_text_title);
        // Gravity.CENTER
        titleText.setGravity(17);
        // The font is applied after size and color. The font name comes from a string resource.
        CalligraphyUtils.applyFontToTextView(ui.a(), titleText, ui.a().getString(R.string.font_bold));
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(h.b(), h.b());
        Context titleContext = titleText.getContext();
        int titleLeft = org.a.a.j.a(titleContext, 16);
        int titleTop = org.a.a.j.a(titleContext, 48);
        titleParams.setMargins(titleLeft, titleTop, org.a.a.j.a(titleContext, 16), 0);
        titleText.setLayoutParams(titleParams);
        org.a.a.d.a_2.a.a(layoutManager, titleView);
        title = titleText;

        View messageView = (View) org.a.a.b_2.a_5.i().a(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(layoutManager), 0));
        TextView messageText = (TextView) messageView;
        // Gravity.TOP | Gravity.CENTER_HORIZONTAL
        messageText.setGravity(49);
        i.a(messageText, R.dimen.size_text_tutorial_message);
        i.b(messageText, R.color.tutorial_text_message);
        CalligraphyUtils.applyFontToTextView(ui.a(), messageText, ui.a().getString(R.string.font_semibold));
        int messageWidth = h.b();
        Context messageContext = messageText.getContext();
        // The message height comes from R.dimen.margin_tutorial_message, not from the length of
        // the text.
        int messageHeight = org.a.a.j.b(messageContext, R.dimen.margin_tutorial_message);
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(messageWidth, messageHeight);
        int messageLeft = org.a.a.j.a(messageContext, 16);
        int messageTop = org.a.a.j.a(messageContext, 16);
        messageParams.setMargins(messageLeft, messageTop, org.a.a.j.a(messageContext, 16), 0);
        messageText.setLayoutParams(messageParams);
        org.a.a.d.a_2.a.a(layoutManager, messageView);
        message = messageText;

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(h.a(), h.b());
        // Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL
        layout.setGravity(81);
        // The container's own params are set after its children are added, just before it joins
        // the outer manager.
        layout.setLayoutParams(layoutParams);
        org.a.a.d.a_2.a.a(uiManager, layoutView);
        // root is read back from ui.b() after attaching, rather than taken from layoutView.
        root = ui.b();
        return root;
    }

    /**
     * setTitle, setMessage and setIcon need a() to have run first. Before that, the view fields
     * are null.
     */
    public final void setTitle(int resource) {
        title.setText(resource);
    }

    public final void setMessage(int resource) {
        message.setText(resource);
    }

    public final void setIcon(int resource) {
        icon.setImageResource(resource);
    }

    public final View getRoot() {
        return root;
    }

}

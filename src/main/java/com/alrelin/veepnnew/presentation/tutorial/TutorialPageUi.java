/*
 * Builds one tutorial page's view tree in code with Anko: a vertical LinearLayout holding an
 * image, a bold title and a semibold message, stacked toward the bottom and centred horizontally.
 * createView must run before the setters, since it is the only place the icon, title, message and
 * root fields are assigned. Each child is created from an Anko factory, given layout params, added
 * to the layout and kept in a field; the layout itself is then added to the AnkoContext, whose
 * view becomes the root.
 */
package com.alrelin.veepnnew.presentation.tutorial;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrelin.veepnnew.R;

import org.jetbrains.anko.AnkoComponent;
import org.jetbrains.anko.AnkoContext;
import org.jetbrains.anko.CustomLayoutPropertiesKt;
import org.jetbrains.anko.CustomViewPropertiesKt;
import org.jetbrains.anko._LinearLayout;

import uk.co.chrisjenx.calligraphy.CalligraphyUtils;
import org.jetbrains.anko.$$Anko$Factories$CustomViews;
import org.jetbrains.anko.$$Anko$Factories$Sdk15View;
import org.jetbrains.anko.DimensionsKt;
import org.jetbrains.anko.internals.AnkoInternals;

public final class TutorialPageUi implements AnkoComponent<Context> {

    public ImageView icon;
    public TextView title;
    public TextView message;
    public View root;

    @Override
    public View createView(AnkoContext<? extends Context> ui) {
        ViewManager uiManager = ui;
        // The vertical layout factory yields an Anko _LinearLayout, which is why the cast below
        // holds and why children can be added to it as a ViewManager.
        View layoutView = (View) $$Anko$Factories$CustomViews.INSTANCE.getVERTICAL_LAYOUT_FACTORY().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(uiManager), 0));
        _LinearLayout layout = (_LinearLayout) layoutView;
        ViewManager layoutManager = layout;

        View iconView = (View) $$Anko$Factories$Sdk15View.INSTANCE.getIMAGE_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(layoutManager), 0));
        ImageView iconImage = (ImageView) iconView;
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent());
        Context iconContext = iconImage.getContext();
        // dip converts density-independent pixels to pixels using the screen density, so at
        // density 2.0 this 24 dp top margin becomes 48 px.
        iconParams.setMargins(0, DimensionsKt.dip(iconContext, 24), 0, 0);
        iconImage.setLayoutParams(iconParams);
        AnkoInternals.INSTANCE.addView(layoutManager, iconView);
        icon = iconImage;

        View titleView = (View) $$Anko$Factories$Sdk15View.INSTANCE.getTEXT_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(layoutManager), 0));
        TextView titleText = (TextView) titleView;
        CustomViewPropertiesKt.setTextSizeDimen(titleText, R.dimen.size_text_tutorial_title);
        CustomViewPropertiesKt.setTextColorResource(titleText, R.color.tutorial_text_title);
        titleText.setGravity(Gravity.CENTER);
        // The font path comes from a string resource and is applied through Calligraphy using the
        // AnkoContext's context.
        CalligraphyUtils.applyFontToTextView(ui.getCtx(), titleText, ui.getCtx().getString(R.string.font_bold));
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent());
        Context titleContext = titleText.getContext();
        int titleLeft = DimensionsKt.dip(titleContext, 16);
        int titleTop = DimensionsKt.dip(titleContext, 48);
        // Title margins are 16 dp on the left and right and 48 dp above, which separates the title
        // from the icon.
        titleParams.setMargins(titleLeft, titleTop, DimensionsKt.dip(titleContext, 16), 0);
        titleText.setLayoutParams(titleParams);
        AnkoInternals.INSTANCE.addView(layoutManager, titleView);
        title = titleText;

        View messageView = (View) $$Anko$Factories$Sdk15View.INSTANCE.getTEXT_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(layoutManager), 0));
        TextView messageText = (TextView) messageView;
        // Text is pinned to the top of its box and centred across it, because the box height below
        // is a fixed size rather than wrap_content.
        messageText.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        CustomViewPropertiesKt.setTextSizeDimen(messageText, R.dimen.size_text_tutorial_message);
        CustomViewPropertiesKt.setTextColorResource(messageText, R.color.tutorial_text_message);
        CalligraphyUtils.applyFontToTextView(ui.getCtx(), messageText, ui.getCtx().getString(R.string.font_semibold));
        int messageWidth = CustomLayoutPropertiesKt.getWrapContent();
        Context messageContext = messageText.getContext();
        // The message box's height is a fixed pixel size read from a dimension resource, so the
        // box does not grow with longer text.
        int messageHeight = DimensionsKt.dimen(messageContext, R.dimen.margin_tutorial_message);
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(messageWidth, messageHeight);
        int messageLeft = DimensionsKt.dip(messageContext, 16);
        int messageTop = DimensionsKt.dip(messageContext, 16);
        messageParams.setMargins(messageLeft, messageTop, DimensionsKt.dip(messageContext, 16), 0);
        messageText.setLayoutParams(messageParams);
        AnkoInternals.INSTANCE.addView(layoutManager, messageView);
        message = messageText;

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent());
        // Bottom gravity pushes the three children toward the lower end of the layout whenever it
        // is taller than they need.
        layout.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        layout.setLayoutParams(layoutParams);
        // The layout is attached only after all three children are in it, so the finished tree is
        // what gets added.
        AnkoInternals.INSTANCE.addView(uiManager, layoutView);
        // root is read back from ui.getView() after attaching, rather than taken from layoutView.
        root = ui.getView();
        return root;
    }

    /**
     * setTitle, setMessage and setIcon need createView() to have run first. Before that, the view
     * fields are null.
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

    /**
     * Returns null until createView has run.
     */
    public final View getRoot() {
        return root;
    }

}

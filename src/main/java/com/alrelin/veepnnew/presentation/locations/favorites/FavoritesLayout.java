package com.alrelin.veepnnew.presentation.locations.favorites;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import com.alrelin.veepnnew.R;
import com.alrelin.veepnnew.presentation.locations.list2.LocationsListLayout;

import org.a.a.AnkoContext;
import org.a.a.h;
import org.a.a.i;
import org.a.a.m;
import org.a.a.q;
import org.a.a.w;

import uk.co.chrisjenx.calligraphy.CalligraphyUtils;

/**
 * Builds the same frame, text and list as SearchEmptyLayout, then adds a centered placeholder
 * column last, so the placeholder draws over the list.
 */
public final class FavoritesLayout extends LocationsListLayout {
    public View emptyView;
    public View addLocationButton;

    public final View getEmptyView() {
        View view = this.emptyView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("emptyView");
        }
        return view;
    }

    public final View getAddLocationButton() {
        View view = this.addLocationButton;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("addLocationButton");
        }
        return view;
    }

    @Override
    public View createView(AnkoContext<? extends Context> ui) {
        Intrinsics.checkParameterIsNotNull(ui, "ui");
        ViewManager uiManager = (ViewManager) ui;
        View rootView = (View) org.a.a.c_2.a_5.a().a(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(uiManager), 0));
        q frame = (q) rootView;
        View frameView = (View) frame;
        int frameWidth = h.a();
        int frameHeight = h.a();
        frameView.setLayoutParams((ViewGroup.LayoutParams) new FrameLayout.LayoutParams(frameWidth, frameHeight));
        ViewManager frameManager = (ViewManager) frame;
        View textChild = (View) org.a.a.b_2.a_5.i().a(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(frameManager), 0));
        TextView noFoundText = (TextView) textChild;
        i.a(noFoundText, R.dimen.text_large_x);
        // 4 is View.TEXT_ALIGNMENT_CENTER.
        noFoundText.setTextAlignment(4);
        i.b(noFoundText, R.color.locations_empty_text);
        CalligraphyUtils.applyFontToTextView(ui.getCtx(), noFoundText, ui.getCtx().getString(R.string.font_regular));
        noFoundText.setText(R.string.locations_all_empty);
        org.a.a.d.a_2.a.a(frameManager, textChild);
        View noFoundChild = (View) noFoundText;
        int textWidth = h.b();
        int textHeight = h.b();
        FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(textWidth, textHeight);
        Context leftContext = frameView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(leftContext, "context");
        int leftMargin = org.a.a.j.a(leftContext, 32);
        Context topContext = frameView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(topContext, "context");
        int topMargin = org.a.a.j.a(topContext, 32);
        Context rightContext = frameView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(rightContext, "context");
        textParams.setMargins(leftMargin, topMargin, org.a.a.j.a(rightContext, 32), 0);
        // 1 is Gravity.CENTER_HORIZONTAL.
        textParams.gravity = 1;
        noFoundChild.setLayoutParams((ViewGroup.LayoutParams) textParams);
        // The text is kept so the inherited showEmptyState can change its text and visibility.
        setNoFoundView((TextView) noFoundChild);
        View listChild = (View) org.a.a.e.a.a_2.a_5.a().a(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(frameManager), 0));
        ((org.a.a.e.a.b_2) listChild).setVerticalScrollBarEnabled(true);
        org.a.a.d.a_2.a.a(frameManager, listChild);
        View listView = (View) (RecyclerView) listChild;
        int listWidth = h.a();
        int listHeight = h.a();
        listView.setLayoutParams((ViewGroup.LayoutParams) new FrameLayout.LayoutParams(listWidth, listHeight));
        setLocationsList((RecyclerView) listView);

        // Empty favorites placeholder: image, title, message and "add location" button
        View emptyChild = (View) org.a.a.a_2.a_5.a().a(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(frameManager), 0));
        ViewManager emptyManager = (ViewManager) (w) emptyChild;
        View imageChild = (View) org.a.a.b_2.a_5.f().a(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(emptyManager), 0));
        ImageView imageView = (ImageView) imageChild;
        // CENTER_INSIDE only scales the image down to fit its bounds and never enlarges it.
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(h.b(), h.b());
        // 1 is Gravity.CENTER_HORIZONTAL, which centers the image inside the column.
        imageParams.gravity = 1;
        Context imageContext = ((View) imageView).getContext();
        Intrinsics.checkExpressionValueIsNotNull(imageContext, "context");
        imageParams.setMargins(0, org.a.a.j.a(imageContext, 10), 0, 0);
        imageView.setLayoutParams((ViewGroup.LayoutParams) imageParams);
        imageView.setImageResource(R.drawable.ic_location_earth);
        org.a.a.d.a_2.a.a(emptyManager, imageChild);

        View titleChild = (View) org.a.a.b_2.a_5.i().a(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(emptyManager), 0));
        TextView titleText = (TextView) titleChild;
        i.a(titleText, R.dimen.size_locations_favorite_empty_title);
        titleText.setTextAlignment(4);
        i.b(titleText, R.color.locations_empty_title);
        CalligraphyUtils.applyFontToTextView(ui.getCtx(), titleText, ui.getCtx().getString(R.string.font_bold));
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(h.b(), h.b());
        Context titleContext = ((View) titleText).getContext();
        Intrinsics.checkExpressionValueIsNotNull(titleContext, "context");
        titleParams.setMargins(0, org.a.a.j.a(titleContext, 16), 0, 0);
        // 17 is Gravity.CENTER, the horizontal and vertical centering flags combined.
        titleParams.gravity = 17;
        titleText.setLayoutParams((ViewGroup.LayoutParams) titleParams);
        titleText.setText(R.string.locations_favorite_empty_title);
        org.a.a.d.a_2.a.a(emptyManager, titleChild);

        View contentChild = (View) org.a.a.b_2.a_5.i().a(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(emptyManager), 0));
        TextView contentText = (TextView) contentChild;
        i.a(contentText, R.dimen.size_locations_favorite_empty_content);
        contentText.setTextAlignment(4);
        i.b(contentText, R.color.locations_empty_content);
        CalligraphyUtils.applyFontToTextView(ui.getCtx(), contentText, ui.getCtx().getString(R.string.font_locations_favorite_message));
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(h.b(), h.b());
        Context contentContext = ((View) contentText).getContext();
        Intrinsics.checkExpressionValueIsNotNull(contentContext, "context");
        // This top margin comes from a dimension resource, unlike the literal numbers used for the
        // title and image.
        contentParams.setMargins(0, org.a.a.j.b(contentContext, R.dimen.margin_location_empty_favorite), 0, 0);
        contentParams.gravity = 17;
        contentText.setLayoutParams((ViewGroup.LayoutParams) contentParams);
        contentText.setText(R.string.locations_favorite_empty_content);
        org.a.a.d.a_2.a.a(emptyManager, contentChild);

        View buttonChild = (View) org.a.a.b_2.a_5.c().a(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(emptyManager), 0));
        Button button = (Button) buttonChild;
        TextView buttonText = (TextView) button;
        // The label keeps the letter case of its string resource instead of the button's default
        // all-caps.
        buttonText.setAllCaps(false);
        button.setGravity(17);
        View buttonView = (View) button;
        Context paddingContext = buttonView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(paddingContext, "context");
        i.d(buttonView, org.a.a.j.a(paddingContext, 16));
        i.a(buttonText, R.dimen.text_large);
        m.b(buttonView, R.drawable.button_dark);
        i.b(buttonText, R.color.locations_locations_favorite_empty_button_text);
        // View.setElevation exists only from API 21, so older devices draw the button without
        // elevation.
        if (Build.VERSION.SDK_INT >= 21) {
            button.setElevation(3.0f);
        }
        CalligraphyUtils.applyFontToTextView(ui.getCtx(), buttonText,
                ui.getCtx().getString(R.string.font_locations_favorite_empty_button));
        Context widthContext = buttonView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(widthContext, "context");
        // The width and height come from dimension resources, which gives the button a fixed size
        // rather than one wrapped around its text.
        int buttonWidth = org.a.a.j.b(widthContext, R.dimen.width_location_button_add_favorite);
        Context heightContext = buttonView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(heightContext, "context");
        int buttonHeight = org.a.a.j.b(heightContext, R.dimen.height_location_button_add_favorite);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(buttonWidth, buttonHeight);
        buttonParams.gravity = 1;
        Context buttonLeftContext = buttonView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(buttonLeftContext, "context");
        int buttonLeftMargin = org.a.a.j.a(buttonLeftContext, 16);
        Context buttonTopContext = buttonView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(buttonTopContext, "context");
        int buttonTopMargin = org.a.a.j.a(buttonTopContext, 24);
        Context buttonRightContext = buttonView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(buttonRightContext, "context");
        int buttonRightMargin = org.a.a.j.a(buttonRightContext, 16);
        Context buttonBottomContext = buttonView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(buttonBottomContext, "context");
        // This is the only child of the placeholder column with a bottom margin.
        buttonParams.setMargins(buttonLeftMargin, buttonTopMargin, buttonRightMargin, org.a.a.j.a(buttonBottomContext, 16));
        button.setLayoutParams((ViewGroup.LayoutParams) buttonParams);
        button.setText(R.string.locations_favorite_empty_button);
        org.a.a.d.a_2.a.a(emptyManager, buttonChild);
        // The button is kept so FavoritesFragment can attach its click listener in onViewCreated.
        this.addLocationButton = buttonView;

        // The column is attached to the frame after all four of its children, and it comes after
        // the list, so it is drawn above the list.
        org.a.a.d.a_2.a.a(frameManager, emptyChild);
        View emptyLayout = (View) (LinearLayout) emptyChild;
        int emptyWidth = h.b();
        int emptyHeight = h.b();
        FrameLayout.LayoutParams emptyParams = new FrameLayout.LayoutParams(emptyWidth, emptyHeight);
        Context emptyLeftContext = frameView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(emptyLeftContext, "context");
        int emptyLeftMargin = org.a.a.j.a(emptyLeftContext, 32);
        Context emptyTopContext = frameView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(emptyTopContext, "context");
        // The top margin comes from a resource, while the side margins use the same literal as the
        // "nothing found" text.
        int emptyTopMargin = org.a.a.j.b(emptyTopContext, R.dimen.margin_location_empty_view);
        Context emptyRightContext = frameView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(emptyRightContext, "context");
        emptyParams.setMargins(emptyLeftMargin, emptyTopMargin, org.a.a.j.a(emptyRightContext, 32), 0);
        emptyParams.gravity = 1;
        emptyLayout.setLayoutParams((ViewGroup.LayoutParams) emptyParams);
        // The column is kept so setEmptyViewVisible can toggle it. No visibility is set here, so
        // it starts out visible together with the list.
        this.emptyView = emptyLayout;
        org.a.a.d.a_2.a.a(uiManager, rootView);
        // As in SearchEmptyLayout, the stored root is the view held by ui and not rootView itself.
        setRoot(ui.getView());
        return getRoot();
    }
}

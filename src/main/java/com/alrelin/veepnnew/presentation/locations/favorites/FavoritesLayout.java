/*
 * Builds the favourites screen in code with Anko: a full-size frame holding, in drawing order, the
 * nothing-found text, the locations list and a centred column with an image, title, message and
 * add-location button. createView registers the text, list and root through the parent's setters
 * and stores the column and button in its own fields, which FavoritesFragment reads to toggle the
 * placeholder and attach the click listener. Every getter throws until createView has run, so the
 * views must be built before any of them is read. The placeholder starts visible; hiding it is
 * left to the caller.
 */
package com.alrelin.veepnnew.presentation.locations.favorites;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import com.alrelin.veepnnew.R;
import com.alrelin.veepnnew.presentation.locations.list2.LocationsListLayout;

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
import org.jetbrains.anko.recyclerview.v7.$$Anko$Factories$RecyclerviewV7ViewGroup;

public final class FavoritesLayout extends LocationsListLayout {
    /**
     * Null until the end of createView, when it is set to the placeholder column; getEmptyView
     * throws rather than return null.
     */
    public View emptyView;
    /**
     * Null until createView assigns the button; read through getAddLocationButton, which throws
     * while it is unset.
     */
    public View addLocationButton;

    /**
     * Throws Kotlin's uninitialized-property exception instead of returning null, so a caller that
     * reads it before createView fails at once.
     */
    public final View getEmptyView() {
        View emptyView = this.emptyView;
        if (emptyView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("emptyView");
        }
        return emptyView;
    }

    public final View getAddLocationButton() {
        View addLocationButton = this.addLocationButton;
        if (addLocationButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("addLocationButton");
        }
        return addLocationButton;
    }

    /**
     * Each child is made by an Anko factory on its parent's context and added to that parent, with
     * layout params whose type matches the parent: FrameLayout params for children of the frame,
     * LinearLayout params for children of the column.
     */
    @Override
    public View createView(AnkoContext<? extends Context> ui) {
        Intrinsics.checkParameterIsNotNull(ui, "ui");
        ViewManager uiManager = ui;
        // Theme 0 asks wrapContextIfNeeded for no theme wrapper, so the frame uses the ui's
        // context as it is.
        View rootView = (View) $$Anko$Factories$Sdk15ViewGroup.INSTANCE.getFRAME_LAYOUT().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(uiManager), 0));
        _FrameLayout frame = (_FrameLayout) rootView;
        int frameWidth = CustomLayoutPropertiesKt.getMatchParent();
        int frameHeight = CustomLayoutPropertiesKt.getMatchParent();
        // Match-parent in both directions so the frame fills whatever container the fragment's
        // view is placed in.
        rootView.setLayoutParams(new FrameLayout.LayoutParams(frameWidth, frameHeight));
        ViewManager frameManager = frame;
        View textChild = (View) $$Anko$Factories$Sdk15View.INSTANCE.getTEXT_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(frameManager), 0));
        TextView noFoundText = (TextView) textChild;
        CustomViewPropertiesKt.setTextSizeDimen(noFoundText, R.dimen.text_large_x);
        noFoundText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        CustomViewPropertiesKt.setTextColorResource(noFoundText, R.color.locations_empty_text);
        // Calligraphy applies the font whose name the font_regular string holds.
        CalligraphyUtils.applyFontToTextView(ui.getCtx(), noFoundText, ui.getCtx().getString(R.string.font_regular));
        // Starts with the raw resource text; showEmptyState later replaces it with the
        // query-formatted text or hides it.
        noFoundText.setText(R.string.locations_all_empty);
        AnkoInternals.INSTANCE.addView(frameManager, textChild);
        int textWidth = CustomLayoutPropertiesKt.getWrapContent();
        int textHeight = CustomLayoutPropertiesKt.getWrapContent();
        FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(textWidth, textHeight);
        Context leftContext = rootView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(leftContext, "context");
        // dip converts dp to pixels with the screen density, e.g. 32 dp at density 2.0 gives 64
        // px; the context is fetched and checked again for each margin.
        int leftMargin = DimensionsKt.dip(leftContext, 32);
        Context topContext = rootView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(topContext, "context");
        int topMargin = DimensionsKt.dip(topContext, 32);
        Context rightContext = rootView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(rightContext, "context");
        textParams.setMargins(leftMargin, topMargin, DimensionsKt.dip(rightContext, 32), 0);
        // Centred across the width; with the 32 dp top margin and no bottom margin its vertical
        // place comes from the top margin alone.
        textParams.gravity = Gravity.CENTER_HORIZONTAL;
        noFoundText.setLayoutParams(textParams);
        // Registers the text with the parent so showEmptyState can change and hide it.
        setNoFoundView(noFoundText);
        // Added after the text, so the frame draws the list above it.
        View listChild = (View) $$Anko$Factories$RecyclerviewV7ViewGroup.INSTANCE.getRECYCLER_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(frameManager), 0));
        listChild.setVerticalScrollBarEnabled(true);
        AnkoInternals.INSTANCE.addView(frameManager, listChild);
        int listWidth = CustomLayoutPropertiesKt.getMatchParent();
        int listHeight = CustomLayoutPropertiesKt.getMatchParent();
        listChild.setLayoutParams(new FrameLayout.LayoutParams(listWidth, listHeight));
        // The cast fits because the factory makes a RecyclerView; the fragment later gives it a
        // layout manager and adapter.
        setLocationsList((RecyclerView) listChild);

        // Empty favorites placeholder: image, title, message and "add location" button
        View emptyChild = (View) $$Anko$Factories$CustomViews.INSTANCE.getVERTICAL_LAYOUT_FACTORY().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(frameManager), 0));
        // The column is a vertical LinearLayout, so the four children below stack top to bottom in
        // the order they are added.
        ViewManager emptyManager = (ViewManager) (_LinearLayout) emptyChild;
        View imageChild = (View) $$Anko$Factories$Sdk15View.INSTANCE.getIMAGE_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(emptyManager), 0));
        ImageView imageView = (ImageView) imageChild;
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent());
        // Centers the image inside the column.
        imageParams.gravity = Gravity.CENTER_HORIZONTAL;
        Context imageContext = imageView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(imageContext, "context");
        // 10 dp gap above the image, e.g. 30 px at density 3.0.
        imageParams.setMargins(0, DimensionsKt.dip(imageContext, 10), 0, 0);
        imageView.setLayoutParams(imageParams);
        imageView.setImageResource(R.drawable.ic_location_earth);
        AnkoInternals.INSTANCE.addView(emptyManager, imageChild);

        View titleChild = (View) $$Anko$Factories$Sdk15View.INSTANCE.getTEXT_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(emptyManager), 0));
        TextView titleText = (TextView) titleChild;
        CustomViewPropertiesKt.setTextSizeDimen(titleText, R.dimen.size_locations_favorite_empty_title);
        titleText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        CustomViewPropertiesKt.setTextColorResource(titleText, R.color.locations_empty_title);
        CalligraphyUtils.applyFontToTextView(ui.getCtx(), titleText, ui.getCtx().getString(R.string.font_bold));
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent());
        Context titleContext = titleText.getContext();
        Intrinsics.checkExpressionValueIsNotNull(titleContext, "context");
        // 16 dp below the image; Gravity.CENTER inside a vertical LinearLayout centres the title
        // across the column.
        titleParams.setMargins(0, DimensionsKt.dip(titleContext, 16), 0, 0);
        titleParams.gravity = Gravity.CENTER;
        titleText.setLayoutParams(titleParams);
        titleText.setText(R.string.locations_favorite_empty_title);
        AnkoInternals.INSTANCE.addView(emptyManager, titleChild);

        View contentChild = (View) $$Anko$Factories$Sdk15View.INSTANCE.getTEXT_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(emptyManager), 0));
        TextView contentText = (TextView) contentChild;
        CustomViewPropertiesKt.setTextSizeDimen(contentText, R.dimen.size_locations_favorite_empty_content);
        contentText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        CustomViewPropertiesKt.setTextColorResource(contentText, R.color.locations_empty_content);
        // Its font name comes from its own string resource, apart from the title's bold one.
        CalligraphyUtils.applyFontToTextView(ui.getCtx(), contentText, ui.getCtx().getString(R.string.font_locations_favorite_message));
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent());
        Context contentContext = contentText.getContext();
        Intrinsics.checkExpressionValueIsNotNull(contentContext, "context");
        // Top margin from a dimen resource instead of a dp literal; dimen returns its pixel size
        // for this context.
        contentParams.setMargins(0, DimensionsKt.dimen(contentContext, R.dimen.margin_location_empty_favorite), 0, 0);
        contentParams.gravity = Gravity.CENTER;
        contentText.setLayoutParams(contentParams);
        contentText.setText(R.string.locations_favorite_empty_content);
        AnkoInternals.INSTANCE.addView(emptyManager, contentChild);

        View buttonChild = (View) $$Anko$Factories$Sdk15View.INSTANCE.getBUTTON().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(emptyManager), 0));
        Button button = (Button) buttonChild;
        // Keeps the button text in the case the string resource gives, without the default
        // all-caps transform.
        button.setAllCaps(false);
        button.setGravity(Gravity.CENTER);
        Context paddingContext = button.getContext();
        Intrinsics.checkExpressionValueIsNotNull(paddingContext, "context");
        // Anko's padding setter applies 16 dp to all four sides.
        CustomViewPropertiesKt.setPadding(button, DimensionsKt.dip(paddingContext, 16));
        CustomViewPropertiesKt.setTextSizeDimen(button, R.dimen.text_large);
        Sdk15PropertiesKt.setBackgroundResource(button, R.drawable.button_dark);
        CustomViewPropertiesKt.setTextColorResource(button, R.color.locations_locations_favorite_empty_button_text);
        // setElevation exists only from API 21, so older devices skip it; the 3.0 is in pixels,
        // not dp.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            button.setElevation(3.0f);
        }
        CalligraphyUtils.applyFontToTextView(ui.getCtx(), button,
                ui.getCtx().getString(R.string.font_locations_favorite_empty_button));
        Context widthContext = button.getContext();
        Intrinsics.checkExpressionValueIsNotNull(widthContext, "context");
        // Fixed width and height from dimen resources rather than wrap-content.
        int buttonWidth = DimensionsKt.dimen(widthContext, R.dimen.width_location_button_add_favorite);
        Context heightContext = button.getContext();
        Intrinsics.checkExpressionValueIsNotNull(heightContext, "context");
        int buttonHeight = DimensionsKt.dimen(heightContext, R.dimen.height_location_button_add_favorite);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(buttonWidth, buttonHeight);
        buttonParams.gravity = Gravity.CENTER_HORIZONTAL;
        Context buttonLeftContext = button.getContext();
        Intrinsics.checkExpressionValueIsNotNull(buttonLeftContext, "context");
        int buttonLeftMargin = DimensionsKt.dip(buttonLeftContext, 16);
        Context buttonTopContext = button.getContext();
        Intrinsics.checkExpressionValueIsNotNull(buttonTopContext, "context");
        int buttonTopMargin = DimensionsKt.dip(buttonTopContext, 24);
        Context buttonRightContext = button.getContext();
        Intrinsics.checkExpressionValueIsNotNull(buttonRightContext, "context");
        int buttonRightMargin = DimensionsKt.dip(buttonRightContext, 16);
        Context buttonBottomContext = button.getContext();
        Intrinsics.checkExpressionValueIsNotNull(buttonBottomContext, "context");
        // 16 dp on the sides and bottom and 24 dp above, e.g. 48, 72, 48 and 48 px at density 3.0.
        buttonParams.setMargins(buttonLeftMargin, buttonTopMargin, buttonRightMargin, DimensionsKt.dip(buttonBottomContext, 16));
        button.setLayoutParams(buttonParams);
        button.setText(R.string.locations_favorite_empty_button);
        AnkoInternals.INSTANCE.addView(emptyManager, buttonChild);
        // Kept so FavoritesFragment can attach its click listener after the view is built.
        this.addLocationButton = button;

        // Added last, so the placeholder is drawn above both the list and the text.
        AnkoInternals.INSTANCE.addView(frameManager, emptyChild);
        int emptyWidth = CustomLayoutPropertiesKt.getWrapContent();
        int emptyHeight = CustomLayoutPropertiesKt.getWrapContent();
        FrameLayout.LayoutParams emptyParams = new FrameLayout.LayoutParams(emptyWidth, emptyHeight);
        Context emptyLeftContext = rootView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(emptyLeftContext, "context");
        int emptyLeftMargin = DimensionsKt.dip(emptyLeftContext, 32);
        Context emptyTopContext = rootView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(emptyTopContext, "context");
        int emptyTopMargin = DimensionsKt.dimen(emptyTopContext, R.dimen.margin_location_empty_view);
        Context emptyRightContext = rootView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(emptyRightContext, "context");
        // 32 dp on each side with a resource top margin and no bottom margin; the column wraps its
        // content in both directions.
        emptyParams.setMargins(emptyLeftMargin, emptyTopMargin, DimensionsKt.dip(emptyRightContext, 32), 0);
        emptyParams.gravity = Gravity.CENTER_HORIZONTAL;
        emptyChild.setLayoutParams(emptyParams);
        // Stored only after all four children are in place, so the column is complete when
        // getEmptyView returns it.
        this.emptyView = emptyChild;
        // Adding the frame to the AnkoContext makes it the context's view, which ui.getView() then
        // returns as the root.
        AnkoInternals.INSTANCE.addView(uiManager, rootView);
        setRoot(ui.getView());
        return getRoot();
    }
}

/*
 * Builds one location row in code with Anko view factories and keeps references to the flag, name,
 * favorite and personal server views so a view holder can fill them in. createView must run before
 * any setter or getter, because those views are assigned only there. It nests a horizontal
 * LinearLayout and a divider inside a FrameLayout. The row holds the flag, a RelativeLayout with
 * the name and label, and the favorite icon. It then adds the frame to the given Anko context and
 * stores ui.getView() as the root.
 */
package com.alrelin.veepnnew.presentation.locations.list;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrelin.veepnnew.R;
import com.alrelin.veepnnew.presentation.global.base.component.Component;
import com.alrelin.veepnnew.ui.ViewUtilsKt;

import org.jetbrains.anko.AnkoContext;
import org.jetbrains.anko.CustomLayoutPropertiesKt;
import org.jetbrains.anko.CustomViewPropertiesKt;
import org.jetbrains.anko.RelativeLayoutLayoutParamsHelpersKt;
import org.jetbrains.anko.Sdk15PropertiesKt;
import org.jetbrains.anko._FrameLayout;
import org.jetbrains.anko._LinearLayout;
import org.jetbrains.anko._RelativeLayout;

import uk.co.chrisjenx.calligraphy.CalligraphyUtils;
import org.jetbrains.anko.$$Anko$Factories$Sdk15View;
import org.jetbrains.anko.$$Anko$Factories$Sdk15ViewGroup;
import org.jetbrains.anko.DimensionsKt;
import org.jetbrains.anko.internals.AnkoInternals;

public final class LocationItemUi extends Component<Context> {
    /**
     * Assigned at the end of createView. The view holder attaches the row click listener to it
     * through getRoot.
     */
    public View root;
    /**
     * Each of these stays null until createView assigns it, so the setters below throw
     * NullPointerException if called earlier.
     */
    public ImageView flagView;
    public TextView nameView;
    public ImageView favoriteView;
    public View personalServerView;

    @Override
    public View getRoot() {
        return this.root;
    }

    public final void setFlagBitmap(Bitmap bitmap) {
        ImageView imageView = this.flagView;
        imageView.setImageBitmap(bitmap);
    }

    public void setRoot(View root) {
        this.root = root;
    }

    public final void setName(String name) {
        TextView textView = this.nameView;
        textView.setText(name);
    }

    /**
     * Only swaps the drawable. The click listener on this view is attached separately by the view
     * holder through getFavoriteView.
     */
    public final void setFavorite(boolean favorite) {
        ImageView imageView = this.favoriteView;
        Sdk15PropertiesKt.setImageResource(imageView, favorite ? R.drawable.ic_favorite_enable : R.drawable.ic_favorite_disable);
    }

    /**
     * Exposed so the view holder can attach the favorite click listener to this view rather than
     * to the whole row.
     */
    public final ImageView getFavoriteView() {
        ImageView imageView = this.favoriteView;
        return imageView;
    }

    public final void setPersonalServerVisible(boolean visible) {
        View label = this.personalServerView;
        // GONE frees the label's space, so the name block then holds only the name.
        label.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public View createView(AnkoContext<? extends Context> ui) {
        // Row: flag, name with the personal server label below it, favorite toggle, bottom divider.
        int rowHeight = DimensionsKt.dimen(ui.getCtx(), R.dimen.height_location_item);
        // The Anko context is the outermost ViewManager and receives the finished frame only at
        // the end, after all children are built.
        ViewManager uiManager = ui;
        View frameView = (View) $$Anko$Factories$Sdk15ViewGroup.INSTANCE.getFRAME_LAYOUT().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(uiManager), 0));
        _FrameLayout frame = (_FrameLayout) frameView;
        // Wrap-content height lets the frame take its height from the row, which is fixed to
        // rowHeight below.
        frameView.setLayoutParams(new FrameLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent()));
        ViewUtilsKt.setSelectableBackground(frameView);
        // Makes the frame respond to touches, so the click listener set on the root and the
        // selectable background react to taps anywhere on the row.
        frame.setClickable(true);
        frame.setFocusable(true);
        ViewManager frameManager = frame;

        // No orientation is set, so the LinearLayout default of horizontal lays flag, name block
        // and favorite side by side.
        View rowView = (View) $$Anko$Factories$Sdk15ViewGroup.INSTANCE.getLINEAR_LAYOUT().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(frameManager), 0));
        _LinearLayout row = (_LinearLayout) rowView;
        ViewManager rowManager = row;

        View flagChild = (View) $$Anko$Factories$Sdk15View.INSTANCE.getIMAGE_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(rowManager), 0));
        ImageView flagImage = (ImageView) flagChild;
        flagImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Each child is added to its parent first and then given typed layout params, which
        // replace whatever params the add assigned.
        AnkoInternals.INSTANCE.addView(rowManager, flagChild);
        // Flag height is the row height minus 24dp. The 12dp top and bottom margins bring it
        // back to the row height, so the flag fills the row exactly. Keep the 24 equal to
        // twice the vertical margin if either changes.
        LinearLayout.LayoutParams flagParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), rowHeight - DimensionsKt.dip(rowView.getContext(), 24));
        // The 16dp side margins separate the flag from the row's start edge and from the name
        // block.
        flagParams.setMargins(
                DimensionsKt.dip(rowView.getContext(), 16),
                DimensionsKt.dip(rowView.getContext(), 12),
                DimensionsKt.dip(rowView.getContext(), 16),
                DimensionsKt.dip(rowView.getContext(), 12));
        flagParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        flagChild.setLayoutParams(flagParams);
        this.flagView = flagImage;

        // A RelativeLayout is used so the label can be positioned below the name by reference.
        View nameBlockView = (View) $$Anko$Factories$Sdk15ViewGroup.INSTANCE.getRELATIVE_LAYOUT().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(rowManager), 0));
        _RelativeLayout nameBlock = (_RelativeLayout) nameBlockView;
        ViewManager nameBlockManager = nameBlock;

        View nameChild = (View) $$Anko$Factories$Sdk15View.INSTANCE.getTEXT_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(nameBlockManager), 0));
        TextView nameText = (TextView) nameChild;
        // The below rule on the label refers to the name view, and RelativeLayout rules need the
        // referenced view to have an id.
        nameText.setId(R.id.idLocationsLocationName);
        nameText.setEllipsize(TextUtils.TruncateAt.END);
        CustomViewPropertiesKt.setTextSizeDimen(nameText, R.dimen.text_large);
        CustomViewPropertiesKt.setTextColorResource(nameText, R.color.locations_names);
        // Calligraphy applies the font whose path comes from the string resource, semibold for the
        // name and regular for the label.
        CalligraphyUtils.applyFontToTextView(ui.getCtx(), nameText, ui.getCtx().getString(R.string.font_semibold));
        AnkoInternals.INSTANCE.addView(nameBlockManager, nameChild);
        RelativeLayout.LayoutParams nameParams = new RelativeLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent());
        // Centers the name within the block's full row height.
        nameParams.addRule(RelativeLayout.CENTER_VERTICAL);
        nameChild.setLayoutParams(nameParams);
        this.nameView = nameText;

        View labelChild = (View) $$Anko$Factories$Sdk15View.INSTANCE.getTEXT_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(nameBlockManager), 0));
        TextView labelText = (TextView) labelChild;
        CustomViewPropertiesKt.setTextSizeDimen(labelText, R.dimen.text_small);
        CustomViewPropertiesKt.setTextColorResource(labelText, R.color.locations_names);
        // Passed as a View so that the View overload is used, not the TextView one.
        CustomViewPropertiesKt.setTopPadding(labelChild, DimensionsKt.dip(labelChild.getContext(), 2));
        CalligraphyUtils.applyFontToTextView(ui.getCtx(), labelText, ui.getCtx().getString(R.string.font_regular));
        // The text is fixed here. Only its visibility changes per row, through
        // setPersonalServerVisible.
        labelText.setText(R.string.locations_personal_server);
        AnkoInternals.INSTANCE.addView(nameBlockManager, labelChild);
        RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent());
        // This reads the nameView field, so it must run after the name view is assigned above.
        // Otherwise the rule would point at a null or stale view.
        RelativeLayoutLayoutParamsHelpersKt.below(labelParams, this.nameView);
        labelChild.setLayoutParams(labelParams);
        this.personalServerView = labelChild;

        AnkoInternals.INSTANCE.addView(rowManager, nameBlockView);
        // Wrap-content width with weight 1 gives the name block the space left after the flag and
        // favorite, which pushes the favorite icon to the row's end edge.
        LinearLayout.LayoutParams nameBlockParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), rowHeight);
        nameBlockParams.weight = 1.0F;
        // The block's height equals the row height, so CENTER_VERTICAL on the name centers it in
        // the whole row. The visible label then sits below that center.
        nameBlockView.setLayoutParams(nameBlockParams);

        View favoriteChild = (View) $$Anko$Factories$Sdk15View.INSTANCE.getIMAGE_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(rowManager), 0));
        ImageView favoriteImage = (ImageView) favoriteChild;
        // CENTER draws the icon unscaled. The 16dp and 8dp padding enlarges the view, and with it
        // the tappable area, around the icon.
        favoriteImage.setScaleType(ImageView.ScaleType.CENTER);
        favoriteImage.setPadding(
                DimensionsKt.dip(favoriteChild.getContext(), 16),
                DimensionsKt.dip(favoriteChild.getContext(), 8),
                DimensionsKt.dip(favoriteChild.getContext(), 16),
                DimensionsKt.dip(favoriteChild.getContext(), 8));
        AnkoInternals.INSTANCE.addView(rowManager, favoriteChild);
        LinearLayout.LayoutParams favoriteParams = new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent());
        // Centers the wrap-content icon vertically within the row's fixed height.
        favoriteParams.gravity = Gravity.CENTER_VERTICAL;
        favoriteChild.setLayoutParams(favoriteParams);
        this.favoriteView = favoriteImage;

        AnkoInternals.INSTANCE.addView(frameManager, rowView);
        // The row gets the fixed rowHeight, and the wrap-content frame takes that height from it.
        rowView.setLayoutParams(new FrameLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), rowHeight));

        // Added after the row so it draws on top of it. It is 0.5dp tall, and gravity BOTTOM pins
        // it to the frame's bottom edge.
        View divider = (View) $$Anko$Factories$Sdk15View.INSTANCE.getVIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(frameManager), 0));
        Sdk15PropertiesKt.setBackgroundResource(divider, R.color.locations_list_divider);
        AnkoInternals.INSTANCE.addView(frameManager, divider);
        FrameLayout.LayoutParams dividerParams = new FrameLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), DimensionsKt.dip(frameView.getContext(), 0.5F));
        dividerParams.gravity = Gravity.BOTTOM;
        divider.setLayoutParams(dividerParams);

        // The frame is attached only after all its children exist, so ui.getView() below returns
        // the complete row.
        AnkoInternals.INSTANCE.addView(uiManager, frameView);
        setRoot(ui.getView());
        return getRoot();
    }
}

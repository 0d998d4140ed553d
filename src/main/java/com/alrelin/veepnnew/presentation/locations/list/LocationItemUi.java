package com.alrelin.veepnnew.presentation.locations.list;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrelin.veepnnew.R;
import com.alrelin.veepnnew.presentation.global.base.component.Component;
import com.alrelin.veepnnew.util.view.ViewStyler;

import org.a.a.e_2;
import org.a.a.h;
import org.a.a.i;
import org.a.a.k;
import org.a.a.m;
import org.a.a.q;
import org.a.a.w;
import org.a.a.y;

import uk.co.chrisjenx.calligraphy.CalligraphyUtils;

/**
 * Builds one locations row in code. createView must run before any setter or getRoot, because
 * every view field is assigned there and stays null until then.
 */
public final class LocationItemUi extends Component<Context> {
    public View root;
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

    public void setRoot(View view) {
        this.root = view;
    }

    public final void setName(String str) {
        TextView textView = this.nameView;
        textView.setText((CharSequence) str);
    }

    public final void setFavorite(boolean z) {
        ImageView imageView = this.favoriteView;
        // Called on every bind, so both the enabled and the disabled drawable are set explicitly
        // rather than only toggling one way.
        m.a(imageView, z ? R.drawable.ic_favorite_enable : R.drawable.ic_favorite_disable);
    }

    public final ImageView getFavoriteView() {
        ImageView imageView = this.favoriteView;
        return imageView;
    }

    public final void setPersonalServerVisible(boolean z) {
        View view = this.personalServerView;
        // 0 is VISIBLE and 8 is GONE. GONE frees the label's space, so the name block then holds
        // only the name.
        view.setVisibility(z ? 0 : 8);
    }

    @Override
    public View createView(e_2<? extends Context> ui) {
        // Row: flag, name with the personal server label below it, favorite toggle, bottom divider.
        int rowHeight = org.a.a.j.a(ui.a(), 56);
        ViewManager uiManager = (ViewManager) ui;
        View frameView = (View) org.a.a.c_2.a_5.a().a(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(uiManager), 0));
        q frame = (q) frameView;
        frameView.setLayoutParams(new FrameLayout.LayoutParams(h.a(), h.b()));
        ViewStyler.applyStyle(frameView);
        // The root gets the row click listener in bind; clickable and focusable let it take taps
        // and focus.
        frame.setClickable(true);
        frame.setFocusable(true);
        ViewManager frameManager = (ViewManager) frame;

        View rowView = (View) org.a.a.c_2.a_5.b().a(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(frameManager), 0));
        w row = (w) rowView;
        ViewManager rowManager = (ViewManager) row;

        View flagObject = (View) org.a.a.b_2.a_5.f().a(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(rowManager), 0));
        ImageView flagImage = (ImageView) flagObject;
        flagImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        org.a.a.d.a_2.a.a(rowManager, flagObject);
        // Flag height is the row height minus 24dp: 56 − 24 = 32dp. The 12dp top and bottom
        // margins bring it back to 56, so the flag fills the row exactly. Keep the 24 equal to
        // twice the vertical margin if either changes.
        LinearLayout.LayoutParams flagParams = new LinearLayout.LayoutParams(h.b(), rowHeight - org.a.a.j.a(rowView.getContext(), 24));
        flagParams.setMargins(
                org.a.a.j.a(rowView.getContext(), 16),
                org.a.a.j.a(rowView.getContext(), 12),
                org.a.a.j.a(rowView.getContext(), 16),
                org.a.a.j.a(rowView.getContext(), 12));
        // start | center_vertical
        flagParams.gravity = 8388627;
        flagObject.setLayoutParams(flagParams);
        this.flagView = flagImage;

        View nameBlockView = (View) org.a.a.c_2.a_5.c().a(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(rowManager), 0));
        y nameBlock = (y) nameBlockView;
        ViewManager nameBlockManager = (ViewManager) nameBlock;

        View nameObject = (View) org.a.a.b_2.a_5.i().a(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(nameBlockManager), 0));
        TextView nameText = (TextView) nameObject;
        nameText.setId(R.id.idLocationsLocationName);
        nameText.setEllipsize(TextUtils.TruncateAt.END);
        i.a(nameText, R.dimen.text_large);
        i.b(nameText, R.color.locations_names);
        CalligraphyUtils.applyFontToTextView(ui.a(), nameText, ui.a().getString(R.string.font_semibold));
        org.a.a.d.a_2.a.a(nameBlockManager, nameObject);
        RelativeLayout.LayoutParams nameParams = new RelativeLayout.LayoutParams(h.b(), h.b());
        // 15 is RelativeLayout.CENTER_VERTICAL, which centers the name within the block's full row
        // height.
        nameParams.addRule(15);
        nameObject.setLayoutParams(nameParams);
        this.nameView = nameText;

        View labelObject = (View) org.a.a.b_2.a_5.i().a(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(nameBlockManager), 0));
        TextView labelText = (TextView) labelObject;
        i.a(labelText, R.dimen.text_small);
        i.b(labelText, R.color.locations_names);
        // Passed as a View so that the View overload is used, not the TextView one.
        i.b(labelObject, org.a.a.j.a(labelObject.getContext(), 2));
        CalligraphyUtils.applyFontToTextView(ui.a(), labelText, ui.a().getString(R.string.font_regular));
        labelText.setText(R.string.locations_personal_server);
        org.a.a.d.a_2.a.a(nameBlockManager, labelObject);
        RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(h.b(), h.b());
        // Reads this.nameView, so the name must be assigned before this line; running it earlier
        // would pass null.
        k.a(labelParams, (View) this.nameView);
        labelObject.setLayoutParams(labelParams);
        this.personalServerView = labelObject;

        org.a.a.d.a_2.a.a(rowManager, nameBlockView);
        LinearLayout.LayoutParams nameBlockParams = new LinearLayout.LayoutParams(h.b(), rowHeight);
        // Weight 1 gives the name block whatever width the flag and the favorite toggle leave.
        nameBlockParams.weight = 1.0F;
        nameBlockView.setLayoutParams(nameBlockParams);

        View favoriteObject = (View) org.a.a.b_2.a_5.f().a(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(rowManager), 0));
        ImageView favoriteImage = (ImageView) favoriteObject;
        favoriteImage.setScaleType(ImageView.ScaleType.CENTER);
        // 16dp side and 8dp vertical padding enlarge the tap area around the favorite icon; CENTER
        // keeps the icon at its own size.
        favoriteImage.setPadding(
                org.a.a.j.a(favoriteObject.getContext(), 16),
                org.a.a.j.a(favoriteObject.getContext(), 8),
                org.a.a.j.a(favoriteObject.getContext(), 16),
                org.a.a.j.a(favoriteObject.getContext(), 8));
        org.a.a.d.a_2.a.a(rowManager, favoriteObject);
        LinearLayout.LayoutParams favoriteParams = new LinearLayout.LayoutParams(h.b(), h.b());
        // 16 is Gravity.CENTER_VERTICAL within the row.
        favoriteParams.gravity = 16;
        favoriteObject.setLayoutParams(favoriteParams);
        this.favoriteView = favoriteImage;

        org.a.a.d.a_2.a.a(frameManager, rowView);
        rowView.setLayoutParams(new FrameLayout.LayoutParams(h.a(), rowHeight));

        // Added after the row so it draws on top of it. It is 0.5dp tall, and gravity 80 (BOTTOM)
        // pins it to the frame's bottom edge.
        View divider = (View) org.a.a.b_2.a_5.a().a(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(frameManager), 0));
        m.b(divider, R.color.locations_list_divider);
        org.a.a.d.a_2.a.a(frameManager, divider);
        FrameLayout.LayoutParams dividerParams = new FrameLayout.LayoutParams(h.a(), org.a.a.j.a(frameView.getContext(), 0.5F));
        dividerParams.gravity = 80;
        divider.setLayoutParams(dividerParams);

        org.a.a.d.a_2.a.a(uiManager, frameView);
        // root is assigned only here.
        setRoot(ui.b());
        return getRoot();
    }
}

package com.alrelin.veepnnew.presentation.settings.languages.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrelin.veepnnew.R;
import com.alrelin.veepnnew.presentation.global.base.component.Component;
import com.alrelin.veepnnew.ui.ViewUtilsKt;

import org.a.a.h;
import org.a.a.i;
import org.a.a.m;
import org.a.a.q;
import org.jetbrains.anko.AnkoContext;

/**
 * One row: the name at the start, a check mark at the end and a thin divider along the bottom,
 * inside a clickable frame.
 */
public final class LanguageItemUi extends Component<Context> {
    public View root;
    public TextView languageName;
    public ImageView selectedImage;

    @Override
    public View createView() {
        return root;
    }

    @Override
    public View createView(AnkoContext<? extends Context> ui) {
        ViewManager manager = ui;
        View view = (View) org.a.a.c_2.a_5.a().invoke(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(manager), 0));
        q frameLayout = (q) view;
        View frameView = frameLayout;
        frameView.setLayoutParams(new FrameLayout.LayoutParams(h.a(), h.b()));
        ViewUtilsKt.selectableBackground(frameView);
        // Clickable and focusable so the row takes the view holder's click listener and shows the
        // selectable background.
        frameLayout.setClickable(true);
        frameLayout.setFocusable(true);
        ViewManager frameManager = frameLayout;

        View textView = (View) org.a.a.b_2.a_5.i().invoke(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(frameManager), 0));
        TextView nameView = (TextView) textView;
        // Long names are cut off with an ellipsis at the end.
        nameView.setEllipsize(TextUtils.TruncateAt.END);
        i.a(nameView, R.dimen.text_large_x);
        i.b(nameView, R.color.settings_languages_name);
        org.a.a.d.a_2.a.a(frameManager, textView);
        FrameLayout.LayoutParams nameParams = new FrameLayout.LayoutParams(h.b(), h.b(), Gravity.START | Gravity.CENTER_VERTICAL);
        // setMargins takes left, top, right, bottom. The left 24 matches the check mark's right
        // margin of 24.
        nameParams.setMargins(
                org.a.a.j.a(frameView.getContext(), 24),
                org.a.a.j.a(frameView.getContext(), 16),
                org.a.a.j.a(frameView.getContext(), 16),
                org.a.a.j.a(frameView.getContext(), 16));
        nameView.setLayoutParams(nameParams);
        languageName = nameView;

        View imageView = (View) org.a.a.b_2.a_5.f().invoke(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(frameManager), 0));
        ImageView checkView = (ImageView) imageView;
        // GONE, not invisible, so a hidden check mark takes no space. The view holder shows it
        // only for the selected language.
        checkView.setVisibility(View.GONE);
        checkView.setImageResource(R.drawable.ic_check);
        org.a.a.d.a_2.a.a(frameManager, imageView);
        FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(h.b(), h.b(), Gravity.END | Gravity.CENTER_VERTICAL);
        imageParams.setMargins(0, 0, org.a.a.j.a(frameView.getContext(), 24), 0);
        checkView.setLayoutParams(imageParams);
        selectedImage = checkView;

        // Divider line at the bottom of the item
        View divider = (View) org.a.a.b_2.a_5.a().invoke(org.a.a.d.a_2.a.a(org.a.a.d.a_2.a.a(frameManager), 0));
        m.b(divider, R.color.locations_search);
        org.a.a.d.a_2.a.a(frameManager, divider);
        // Full width with a height of 0.5 passed through the same j.a helper used for the margins.
        // Gravity.BOTTOM pins it to the row's lower edge, over the frame's content.
        FrameLayout.LayoutParams dividerParams = new FrameLayout.LayoutParams(h.a(), org.a.a.j.a(frameView.getContext(), 0.5F));
        dividerParams.gravity = Gravity.BOTTOM;
        divider.setLayoutParams(dividerParams);

        org.a.a.d.a_2.a.a(manager, view);
        // createView() then returns this same root.
        setRoot(ui.b());
        return createView();
    }

    public void setRoot(View root) {
        this.root = root;
    }

    public final TextView getLanguageName() {
        return languageName;
    }

    public final ImageView getSelectedImage() {
        return selectedImage;
    }
}

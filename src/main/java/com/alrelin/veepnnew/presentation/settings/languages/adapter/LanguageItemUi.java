/*
 * Builds one row of the language list with Anko: a clickable FrameLayout holding the language name
 * at the start, a check mark at the end and a thin divider along the bottom. The AnkoContext
 * overload of createView makes the views and stores the row and its two child views in fields. The
 * no-argument createView and getRoot then only return the stored row, so they give null until the
 * overload has run. LanguagesAdapter calls the overload once per holder, and LanguageViewHolder
 * reuses the stored views on every bind.
 */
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

import org.jetbrains.anko.CustomLayoutPropertiesKt;
import org.jetbrains.anko.CustomViewPropertiesKt;
import org.jetbrains.anko.Sdk15PropertiesKt;
import org.jetbrains.anko._FrameLayout;
import org.jetbrains.anko.AnkoContext;
import org.jetbrains.anko.$$Anko$Factories$Sdk15View;
import org.jetbrains.anko.$$Anko$Factories$Sdk15ViewGroup;
import org.jetbrains.anko.DimensionsKt;
import org.jetbrains.anko.internals.AnkoInternals;

public final class LanguageItemUi extends Component<Context> {
    public View root;
    public TextView languageName;
    public ImageView selectedImage;

    /**
     * Returns the row built earlier instead of building a new one, so repeated calls give the same
     * view.
     */
    @Override
    public View createView() {
        return root;
    }

    @Override
    public View createView(AnkoContext<? extends Context> ui) {
        ViewManager manager = ui;
        View rowView = (View) $$Anko$Factories$Sdk15ViewGroup.INSTANCE.getFRAME_LAYOUT().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(manager), 0));
        _FrameLayout frameLayout = (_FrameLayout) rowView;
        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent()));
        // The selectable background, together with clickable and focusable, gives the row press
        // feedback when it is tapped or focused.
        ViewUtilsKt.selectableBackground(frameLayout);
        frameLayout.setClickable(true);
        frameLayout.setFocusable(true);
        ViewManager frameManager = frameLayout;

        View nameChild = (View) $$Anko$Factories$Sdk15View.INSTANCE.getTEXT_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(frameManager), 0));
        TextView nameView = (TextView) nameChild;
        // Long names are cut with an ellipsis at the end instead of wrapping.
        nameView.setEllipsize(TextUtils.TruncateAt.END);
        CustomViewPropertiesKt.setTextSizeDimen(nameView, R.dimen.text_large_x);
        CustomViewPropertiesKt.setTextColorResource(nameView, R.color.settings_languages_name);
        AnkoInternals.INSTANCE.addView(frameManager, nameChild);
        FrameLayout.LayoutParams nameParams = new FrameLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent(), Gravity.START | Gravity.CENTER_VERTICAL);
        // setMargins takes left, top, right, bottom: 24 dp before the name and 16 dp on the other
        // sides. Because the row's height is wrap-content, the 16 dp above and below set the row
        // height around the text.
        nameParams.setMargins(
                DimensionsKt.dip(frameLayout.getContext(), 24),
                DimensionsKt.dip(frameLayout.getContext(), 16),
                DimensionsKt.dip(frameLayout.getContext(), 16),
                DimensionsKt.dip(frameLayout.getContext(), 16));
        nameView.setLayoutParams(nameParams);
        languageName = nameView;

        View checkChild = (View) $$Anko$Factories$Sdk15View.INSTANCE.getIMAGE_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(frameManager), 0));
        ImageView checkView = (ImageView) checkChild;
        // Hidden by default; LanguageViewHolder shows it only for the selected language.
        checkView.setVisibility(View.GONE);
        checkView.setImageResource(R.drawable.ic_check);
        AnkoInternals.INSTANCE.addView(frameManager, checkChild);
        FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent(), Gravity.END | Gravity.CENTER_VERTICAL);
        // Only a right margin of 24 dp, which matches the name's 24 dp start inset.
        imageParams.setMargins(0, 0, DimensionsKt.dip(frameLayout.getContext(), 24), 0);
        checkView.setLayoutParams(imageParams);
        selectedImage = checkView;

        // Divider line at the bottom of the item
        View divider = (View) $$Anko$Factories$Sdk15View.INSTANCE.getVIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(frameManager), 0));
        Sdk15PropertiesKt.setBackgroundResource(divider, R.color.locations_search);
        AnkoInternals.INSTANCE.addView(frameManager, divider);
        // Full width with a height of 0.5 passed through the same dip helper used for the margins.
        // Gravity.BOTTOM pins it to the row's lower edge, over the frame's content.
        FrameLayout.LayoutParams dividerParams = new FrameLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), DimensionsKt.dip(frameLayout.getContext(), 0.5F));
        dividerParams.gravity = Gravity.BOTTOM;
        divider.setLayoutParams(dividerParams);

        AnkoInternals.INSTANCE.addView(manager, rowView);
        // The reusable AnkoContext reports the frame layout as its view, and createView() then
        // returns that stored root.
        setRoot(ui.getView());
        return createView();
    }

    @Override
    public View getRoot() {
        return root;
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

/*
 * Holds one LanguageItemUi and fills its stored views for whichever language the row is showing
 * now.
 */
package com.alrelin.veepnnew.presentation.settings.languages.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alrelin.veepnnew.model.Language;

public final class LanguageViewHolder extends RecyclerView.ViewHolder {
    private final LanguageItemUi item;

    public LanguageViewHolder(LanguageItemUi item) {
        super(item.createView());
        this.item = item;
    }

    public final void bind(Language language, LanguagesAdapter.OnLanguageChooseListener onChooseListener) {
        // A new click listener is set on every bind, so a recycled row reports the language it
        // shows now and not the one it was built for.
        item.createView().setOnClickListener(new LanguageClickListener(onChooseListener, language));

        item.getLanguageName().setText(language.getName());
        // Visibility is set in both cases, so a recycled row never keeps the check mark of an
        // earlier language.
        item.getSelectedImage().setVisibility(language.isSelected() ? View.VISIBLE : View.GONE);
    }
}

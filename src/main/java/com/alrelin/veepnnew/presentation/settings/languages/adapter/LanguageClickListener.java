/*
 * Passes a row tap to the choose listener, along with the language captured when the row was
 * bound. A null listener makes the tap do nothing.
 */
package com.alrelin.veepnnew.presentation.settings.languages.adapter;

import android.view.View;

import com.alrelin.veepnnew.model.Language;

final class LanguageClickListener implements View.OnClickListener {
    final LanguagesAdapter.OnLanguageChooseListener listener;
    /**
     * Fixed at construction, so each bind makes a new instance for the row's current language.
     */
    final Language language;

    LanguageClickListener(LanguagesAdapter.OnLanguageChooseListener listener, Language language) {
        this.listener = listener;
        this.language = language;
    }

    @Override
    public final void onClick(View v) {
        LanguagesAdapter.OnLanguageChooseListener listener = this.listener;
        if (listener != null) {
            listener.onLanguageChosen(language);
        }
    }
}

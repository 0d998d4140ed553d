package com.alrelin.veepnnew.presentation.settings.languages;

import android.widget.LinearLayout;

import com.alrelin.veepnnew.R;
import com.alrelin.veepnnew.presentation.global.snackbar.ToolbarView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.CustomLayoutPropertiesKt;
import org.jetbrains.anko._LinearLayout;

/**
 * Styles the toolbar of the languages screen and stores it on the screen's UI.
 */
final class ToolbarConfigurator extends Lambda<Unit> implements Function1<ToolbarView, Unit> {
    final _LinearLayout verticalLayout;
    final LanguagesFragmentUi fragmentUi;

    ToolbarConfigurator(_LinearLayout verticalLayout, LanguagesFragmentUi fragmentUi) {
        // Arity 1, matching Function1.
        super(1);
        this.verticalLayout = verticalLayout;
        this.fragmentUi = fragmentUi;
    }

    @Override
    public final Unit invoke(ToolbarView toolbar) {
        // Stored first so the fragment can reach the toolbar's start button for the back action.
        this.fragmentUi.setToolbarComponent(toolbar);
        toolbar.setElevated(true);
        toolbar.setBackgroundColor(R.color.settings_toolbar_bg);
        toolbar.setTitleResource(R.string.languages_title);
        toolbar.setTitleColor(R.color.settings_text_dark);
        toolbar.setStartIcon(R.drawable.ic_back_arrow_dark);
        // Sets the params of the toolbar's own view; the enclosing vertical layout keeps those set
        // in createView.
        toolbar.rootView.setLayoutParams(new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getWrapContent()));
        return Unit.INSTANCE;
    }
}

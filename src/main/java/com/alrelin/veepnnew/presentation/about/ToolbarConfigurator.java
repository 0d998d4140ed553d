/*
 * Runs on the new ToolbarView when AboutUi adds it. It stores the toolbar on the AboutUi so the
 * fragment can reach its back button later. It then shows the start button with a back icon, sets
 * the background color, and sets a title built from the about_title string with the short app name
 * inserted.
 */
package com.alrelin.veepnnew.presentation.about;

import com.alrelin.veepnnew.R;
import com.alrelin.veepnnew.presentation.global.snackbar.ToolbarView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AnkoContext;

final class ToolbarConfigurator extends Lambda implements Function1 {
    ToolbarConfigurator(AnkoContext ui, AboutUi aboutUi) {
        super(1);
        this.ui = ui;
        this.aboutUi = aboutUi;
    }

    @Override
    public Object invoke(Object toolbar) {
        // The argument is always the ToolbarView that addComponent passes in, and Unit is returned
        // because Function1 needs a result.
        this.configure((ToolbarView) toolbar);
        return Unit.INSTANCE;
    }

    public final void configure(ToolbarView toolbar) {
        // Stored before styling, so AboutUi has the reference even if a later setter fails.
        this.aboutUi.setToolbarComponent(toolbar);
        toolbar.setStartButtonVisible(true);
        toolbar.setBackgroundColorRes(R.color.about_toolbar_bg);
        String title = this.ui.getCtx().getString(R.string.about_title, this.ui.getCtx().getString(R.string.app_name_short));
        toolbar.setTitle(title);
        toolbar.setTitleColorRes(R.color.about_text_dark);
        toolbar.setStartButtonIcon(R.drawable.ic_back_settings);
    }

    final AnkoContext ui;

    final AboutUi aboutUi;
}

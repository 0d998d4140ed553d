/*
 * Styles the account screen's toolbar and returns it to its owner. invoke fits Kotlin's
 * one-argument function type: it casts its argument to ToolbarView, runs configure and returns
 * Unit. configure first stores the toolbar on the AccountView, then sets its back button, colours,
 * title and icon.
 */
package com.alrelin.veepnnew.presentation.account;

import com.alrelin.veepnnew.R;
import com.alrelin.veepnnew.presentation.global.snackbar.ToolbarView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AnkoContext;

final class AccountToolbarConfigurator extends Lambda implements Function1 {
	final AnkoContext ui;
	final AccountView accountView;

	AccountToolbarConfigurator(AnkoContext ui, AccountView accountView) {
		// super(1) gives Kotlin's Lambda base an arity of one.
		super(1);
		this.ui = ui;
		this.accountView = accountView;
	}

	@Override
	public Object invoke(Object toolbar) {
		this.configure((ToolbarView) toolbar);
		return Unit.INSTANCE;
	}

	public final void configure(ToolbarView toolbar) {
		this.accountView.setToolbarComponent(toolbar);
		toolbar.setBackVisible(true);
		toolbar.setBackgroundColorRes(R.color.settings_toolbar_bg);
		toolbar.setTitleRes(R.string.account_title);
		toolbar.setTitleColorRes(R.color.settings_text_dark);
		toolbar.setBackIconRes(R.drawable.ic_back_settings);
	}
}

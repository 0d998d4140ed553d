/*
 * Hosts the about screen: the view tree comes from an AboutUi built in code, not from an XML
 * layout. onCreateView builds that tree first and then attaches listeners to the toolbar back
 * button and to the terms and privacy rows. Before either row opens a web page, NetworkStatus is
 * checked. If there is no network, the no-connection dialog is shown instead. Otherwise
 * WebViewActivity is started with a title and a link, both read from string resources.
 */
package com.alrelin.veepnnew.presentation.about;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alrelin.veepnnew.R;
import com.alrelin.veepnnew.presentation.global.base.BaseFragment;
import com.alrelin.veepnnew.presentation.global.dialog.ButtonDialog;
import com.alrelin.veepnnew.presentation.web_view.WebViewActivity;
import com.alrelin.veepnnew.util.NetworkStatus;

import java.util.HashMap;

import org.jetbrains.anko.AnkoContext;

/**
 * Implementation of an about fragment.
 *
 * @see
 * BaseFragment
 */
public final class AboutFragment extends BaseFragment {

    /**
     * The view tree is built into this holder, and its view fields stay null until onCreateView
     * calls ui.createView.
     */
    private final AboutUi ui = new AboutUi();

    /**
     * Cleared by clearViewCache when the view is destroyed; it may still be null then, so callers
     * must check before use.
     */
    private HashMap viewCache;

    @Override
    public void clearViewCache() {
        // The null check lets this run safely even if the cache was never created.
        if (this.viewCache != null) this.viewCache.clear();
    }

    /**
     * Needs ui.createView to have run already, because the three views read here are null until
     * then.
     */
    private void setClickListeners() {
        ui.getToolbarComponent().getStartButton().setOnClickListener(view -> onToolbarBack());

        ui.getTermsOfService().setOnClickListener(view -> {
            // Checked on each tap, not once at setup, so the current connection state decides
            // between the dialog and the web page.
            if (!NetworkStatus.INSTANCE.isNetworkAvailable()) {
                // No button action is passed, so the dialog is only shown.
                showNoInternetDialog(null);
            } else {
                onTermsClick();
            }
        });

        ui.getPrivacyPolicy().setOnClickListener(view -> {
            if (!NetworkStatus.INSTANCE.isNetworkAvailable()) {
                showNoInternetDialog(null);
            } else {
                onPrivacyClick();
            }
        });
    }

    /**
     * Back in the toolbar leaves this screen through the fragment's navigateUp, not through the
     * activity's back handling.
     */
    private void onToolbarBack() {
        navigateUp();
    }

    private void showNoInternetDialog(ButtonDialog.ButtonListener action) {
        showNoInternetConnectionDialog(action);
    }

    private void onTermsClick() {
        // getContext returns null once the fragment is detached, so a late tap does nothing
        // instead of starting an activity.
        Context context = getContext();
        if (context != null) {
            WebViewActivity.Companion companion = WebViewActivity.Companion;
            String title = getString(R.string.web_view_title_terms_of_service);
            String link = getString(R.string.terms_of_service_link);
            // mask 8 leaves the last flag at its default value
            WebViewActivity.Companion.start$default(companion, context, title, link, false, 8, null);
        }
    }

    /**
     * Works the same way as onTermsClick, but uses the privacy policy title and link.
     */
    private void onPrivacyClick() {
        Context context = getContext();
        if (context != null) {
            WebViewActivity.Companion companion = WebViewActivity.Companion;
            String title = getString(R.string.web_view_title_privacy_policy);
            String link = getString(R.string.privacy_policy_link);
            // mask 8 leaves the last flag at its default value
            WebViewActivity.Companion.start$default(companion, context, title, link, false, 8, null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // This must run before setClickListeners, because the toolbar and both text views are only
        // set while ui.createView builds the tree.
        ui.createView(AnkoContext.Companion.create$default(AnkoContext.Companion,
                getContext(), getContext(), false, 4, null));
        // Listeners are attached only after the tree exists and before the root is returned to the
        // framework.
        setClickListeners();
        return ui.getRoot();
    }

    @Override
    public void onDestroyView() {
        // The base class is torn down first, and then the local cache is emptied.
        super.onDestroyView();
        clearViewCache();
    }
}

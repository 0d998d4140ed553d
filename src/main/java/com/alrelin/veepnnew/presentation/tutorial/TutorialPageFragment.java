/*
 * Shows one tutorial page whose title, message and icon are resource ids carried in the fragment's
 * arguments. Factory.create packs the three ids into a Bundle under the key constants, and
 * onCreateView builds TutorialPageUi and then reads them back in bindArguments. Passing the ids as
 * arguments rather than as fields lets the fragment manager recreate the page with the same
 * content.
 */
package com.alrelin.veepnnew.presentation.tutorial;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alrelin.veepnnew.presentation.global.base.BaseFragment;

import java.util.HashMap;

import org.jetbrains.anko.AnkoContext;

public final class TutorialPageFragment extends BaseFragment {

    private static String TITLE_KEY = "TITLE_KEY";
    private static String MESSAGE_KEY = "MESSAGE_KEY";
    private static String ICON_KEY = "ICON_KEY";
    private HashMap viewCache;
    private final TutorialPageUi ui = new TutorialPageUi();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        Context context = getContext();
        if (context != null) {
            ui.createView(AnkoContext.Companion.create(context, context, false));
            // Runs after createView, because the UI setters write into views that createView
            // assigns.
            bindArguments();
            view = ui.getRoot();
        }
        return view;
    }

    private void bindArguments() {
        // Without arguments the views keep their defaults; a missing key would read as 0 from
        // getInt.
        if (getArguments() != null) {
            ui.setTitle(getArguments().getInt(TITLE_KEY));
            ui.setMessage(getArguments().getInt(MESSAGE_KEY));
            ui.setIcon(getArguments().getInt(ICON_KEY));
        }
    }

    @Override
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * Holds the construction logic as a single shared instance, reached through the static factory
     * field.
     */
    public static final class Factory {
        private Factory() {
        }

        public final TutorialPageFragment create(int titleResource, int messageResource, int iconResource) {
            TutorialPageFragment fragment = newInstance();
            Bundle bundle = new Bundle();
            bundle.putInt(getTitleKey(), titleResource);
            bundle.putInt(getMessageKey(), messageResource);
            bundle.putInt(getIconKey(), iconResource);
            // Arguments are set before the fragment is returned, so they are in place by the time
            // onCreateView reads them.
            fragment.setArguments(bundle);
            return fragment;
        }

        public final String getTitleKey() {
            return TITLE_KEY;
        }

        public final String getMessageKey() {
            return MESSAGE_KEY;
        }

        public final String getIconKey() {
            return ICON_KEY;
        }

        public final TutorialPageFragment newInstance() {
            return new TutorialPageFragment();
        }

    }

    public static final Factory factory = new Factory();
}

/*
 * Shows a list of languages to pick from and applies the chosen one when the screen stops.
 * onCreateView builds the layout through LanguagesFragmentUi and wires a LanguagesAdapter, whose
 * row taps go to LanguagesViewModel.selectLanguage. onActivityCreated runs after onCreateView, so
 * it gets the view model and feeds its language list into an adapter that already exists. The
 * choice stays in the view model until onStop gives the selected language's country code to the
 * hosting LocalizationActivity.
 */
package com.alrelin.veepnnew.presentation.settings.languages;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alrelin.veepnnew.model.Language;
import com.alrelin.veepnnew.presentation.global.base.BaseFragment;
import com.alrelin.veepnnew.presentation.settings.languages.adapter.LanguagesAdapter;

import java.util.HashMap;
import java.util.List;

import org.jetbrains.anko.AnkoContext;

public final class LanguagesFragment extends BaseFragment {
    private LanguagesAdapter languagesAdapter;
    /**
     * Null until onActivityCreated; the row tap listener and onStop read it only after that.
     */
    private LanguagesViewModel viewModel;
    /**
     * clearViewCache empties it when it is non-null and skips it when null.
     */
    private HashMap cachedViews;
    /**
     * One instance lives as long as the fragment, and each onCreateView call rebuilds its views
     * and replaces the references it holds.
     */
    private final LanguagesFragmentUi ui = new LanguagesFragmentUi();

    @Override
    public void clearViewCache() {
        HashMap cachedViews = this.cachedViews;
        if (cachedViews != null) {
            cachedViews.clear();
        }
    }

    @Override
    public void onStop() {
        // Applies the selection only if the fragment still has an activity, a language is
        // selected, it has a country code and the activity is a LocalizationActivity. In any other
        // case nothing is applied, but super.onStop always runs.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Language selectedLanguage = viewModel.getSelectedLanguage();
            if (selectedLanguage != null) {
                String locale = selectedLanguage.getCountryCode();
                if (locale != null && activity instanceof com.akexorcist.localizationactivity.ui.LocalizationActivity) {
                    ((com.akexorcist.localizationactivity.ui.LocalizationActivity) activity).setLanguage(locale);
                }
            }
        }
        super.onStop();
    }

    private final void setupViews() {
        // The toolbar's start button, which ToolbarConfigurator gives a back arrow, leaves the
        // screen.
        ui.getToolbarComponent().getStartButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                navigateUp();
            }
        });
        languagesAdapter = new LanguagesAdapter();
        languagesAdapter.setOnChooseListener(new LanguagesAdapter.OnLanguageChooseListener() {
            @Override
            public void onLanguageChosen(Language language) {
                // Only records the choice; the language is applied later, in onStop.
                viewModel.selectLanguage(language);
            }
        });
        ui.getLanguagesRecyclerView().setLayoutManager(new LinearLayoutManager(ui.getRoot().getContext()));
        RecyclerView languagesRecyclerView = ui.getLanguagesRecyclerView();
        languagesRecyclerView.setAdapter(languagesAdapter);
    }

    private final void observeLanguages() {
        // The observer is tied to the view's lifecycle, so updates stop when the view is
        // destroyed.
        viewModel.getLanguages().observe(this.getViewLifecycleOwner(), new Observer<List<Language>>() {
            @Override
            public void onChanged(List<Language> languagesList) {
                // A null list is ignored and the adapter keeps the rows it has.
                if (languagesList != null) {
                    languagesAdapter.setLanguages(languagesList);
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ViewModelProviders scopes the model to this fragment, so it and its selection survive
        // configuration changes.
        viewModel = ViewModelProviders.of(this).get(LanguagesViewModel.class);
        observeLanguages();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getContext();
        // Without a context no UI is built and the fragment has no view.
        if (context == null) {
            return null;
        }
        // Passing false keeps the built view out of the activity's content so it can be returned
        // here; setupViews must come after this, because it reads the views made here.
        ui.createView(AnkoContext.Companion.create(context, context, false));
        setupViews();
        return ui.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}

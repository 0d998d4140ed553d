/*
 * The settings screen fragment. onCreateView builds the view through SettingsFragmentView with an
 * Anko context and wires its controls: back, language navigation, protocol choice and kill switch.
 * onActivityCreated then fetches both ViewModels, attaches LiveData observers that push state back
 * into the view, and asks the ViewModels to refresh. The ViewModel fields are therefore null until
 * onActivityCreated runs, and every access goes through a check that throws
 * UninitializedPropertyAccessException if that order is broken. The public static helpers let the
 * anonymous listener classes reach private state and base-class methods.
 */
package com.alrelin.veepnnew.presentation.settings;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.alrelin.veepnnew.R;
import com.alrelin.veepnnew.model.Language;
import com.alrelin.veepnnew.presentation.VpnViewModel;
import com.alrelin.veepnnew.presentation.global.base.BaseFragment;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.anko.AnkoContext;

public final class SettingsFragment extends BaseFragment {
    /**
     * A single view holder serves the whole fragment lifetime; each onCreateView gives it a new
     * root view.
     */
    private final SettingsFragmentView viewHolder = new SettingsFragmentView();
    /**
     * Assigned in onActivityCreated; null before that.
     */
    private SettingsViewModel viewModelSettings;
    private VpnViewModel viewModelVpn;
    private HashMap viewCache;

    private final void setListeners() {
        // The back button and every ViewModel event both end up in the base class's
        // onPrimaryItemClicked.
        this.viewHolder.getToolbarComponent().getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SettingsFragment.onPrimaryItemClicked(SettingsFragment.this);
            }
        });
        this.viewHolder.getLanguageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SettingsFragment.navigateTo(SettingsFragment.this, R.id.action_settings_fragment_to_languages_fragment);
            }
        });
        this.viewHolder.setListener(new SettingsFragmentView.ProtocolSelectionListener() {
            @Override
            public void onProtocolSelected(int position) {
                // The view's position is passed to changeSelectedProtocol unchanged.
                SettingsFragment.getVpnViewModel(SettingsFragment.this).changeSelectedProtocol(position);
            }
        });
        // Android also calls this listener when the kill-switch observer's setChecked changes the
        // state, so a value that came from the ViewModel is passed back to setKillSwitchEnabled.
        this.viewHolder.getKillSwitch().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton button, boolean checked) {
                SettingsFragment.getVpnViewModel(SettingsFragment.this).setKillSwitchEnabled(checked);
            }
        });
    }

    private final void observeViewModels() {
        VpnViewModel viewModel = this.viewModelVpn;
        // The same uninitialized check is repeated before each later use of the field below.
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModelVpn");
        }

        LiveData<Boolean> killSwitchEnabled = viewModel.getKillSwitchEnabled();
        // Observers are bound to the fragment's lifecycle, so they only deliver while it is
        // started and are removed when it is destroyed.
        killSwitchEnabled.observe(this, new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean enabled) {
                // A null value is shown as unchecked; for example, null becomes false.
                SettingsFragment.getViewHolder(SettingsFragment.this).getKillSwitch().setChecked(enabled != null ? enabled.booleanValue() : false);
            }
        });
        viewModel = this.viewModelVpn;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModelVpn");
        }

        // Any emission on the events stream closes the screen the same way the back button does,
        // whatever the event carries.
        viewModel.getEvents().observe(this, new Observer<Unit>() {
            @Override
            public final void onChanged(Unit event) {
                SettingsFragment.onPrimaryItemClicked(SettingsFragment.this);
            }
        });
        viewModel = this.viewModelVpn;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModelVpn");
        }

        viewModel.getSelectedProtocol().observe(this, new Observer<Integer>() {
            @Override
            public final void onChanged(Integer protocolItem) {
                // A null protocol is ignored, so the view keeps the protocol it last displayed.
                if (protocolItem != null) {
                    SettingsFragment.getViewHolder(SettingsFragment.this).setProtocol(protocolItem.intValue());
                }

            }
        });
        SettingsViewModel settingsViewModel = this.viewModelSettings;
        if (settingsViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModelSettings");
        }

        settingsViewModel.getSettingsData().observe(this, new Observer<Language>() {
            @Override
            public final void onChanged(Language item) {
                // A null language is ignored; otherwise only its name reaches the view.
                if (item != null) {
                    SettingsFragment.getViewHolder(SettingsFragment.this).setSelectedLanguage(item.getName());
                }

            }
        });
    }

    @Override
    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ViewModelProviders.of(this) scopes both ViewModels to this fragment, so they outlive
        // configuration changes but are not shared with the activity.
        ViewModel viewModel = ViewModelProviders.of(this).get(SettingsViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull(viewModel, "ViewModelProviders.of(th…ngsViewModel::class.java)");
        this.viewModelSettings = (SettingsViewModel) viewModel;
        viewModel = ViewModelProviders.of(this).get(VpnViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull(viewModel, "ViewModelProviders.of(th…VpnViewModel::class.java)");
        this.viewModelVpn = (VpnViewModel) viewModel;
        // Observers are attached first, then refreshKillSwitchEnabled and loadSettings fill the data they
        // display.
        this.observeViewModels();
        VpnViewModel vpnViewModel = this.viewModelVpn;
        if (vpnViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModelVpn");
        }

        vpnViewModel.refreshKillSwitchEnabled();
        SettingsViewModel settingsViewModel = this.viewModelSettings;
        if (settingsViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModelSettings");
        }

        settingsViewModel.loadSettings();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Throws at once if the framework passes a null inflater.
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        SettingsFragmentView component = this.viewHolder;
        Context context = this.getContext();
        // getContext is null before the fragment is attached, and that case fails here with a
        // NullPointerException.
        if (context == null) {
            Intrinsics.throwNpe();
        }

        Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
        Context ownerContext = this.getContext();
        if (ownerContext == null) {
            Intrinsics.throwNpe();
        }

        component.setRootView(AnkoContext.Companion.create$default(AnkoContext.Companion, context, ownerContext, false, 4, null));
        // Listeners are attached only after the root view exists, because they reach into
        // components of that view.
        this.setListeners();
        return this.viewHolder.getRootView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the cache after the base class has torn down the view.
        this.clearViewCache();
    }

    /**
     * Gives the anonymous listener classes access to the private field, with the same
     * uninitialized check as the other accessors.
     */
    public static final VpnViewModel getVpnViewModel(SettingsFragment fragment) {
        VpnViewModel viewModel = fragment.viewModelVpn;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModelVpn");
        }

        return viewModel;
    }

    public static final SettingsFragmentView getViewHolder(SettingsFragment fragment) {
        return fragment.viewHolder;
    }

    public static final void onPrimaryItemClicked(SettingsFragment fragment) {
        fragment.onPrimaryItemClicked();
    }

    /**
     * navigationId is a navigation action id, such as the one used for the language screen.
     */
    public static final void navigateTo(SettingsFragment fragment, int navigationId) {
        fragment.navigateTo(navigationId);
    }
}

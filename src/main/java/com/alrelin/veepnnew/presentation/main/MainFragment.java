/*
 * Drives the main VPN screen: it builds the MainUi view tree, wires its buttons and drawer items,
 * and renders state from three view models. Data flows one way, from LiveData observers into the
 * UI and into the vpnState field. Click handlers read vpnState through one of three gate methods,
 * which decide whether an action goes ahead, record analytics, redirect to authorization or show
 * an upgrade dialog instead. The view models are fetched in onActivityCreated, after onCreateView
 * has attached the listeners. VPN consent comes back through onActivityResult and storage
 * permission through EasyPermissions.
 */
package com.alrelin.veepnnew.presentation.main;

import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.VpnService;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.Lazy;
import org.koin.java.KoinJavaComponent;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.alrelin.veepnnew.R;
import com.alrelin.veepnnew.BaseApplication;
import com.alrelin.veepnnew.playback.Analytics;
import com.alrelin.veepnnew.core.ErrorCode;
import com.alrelin.veepnnew.model.ApiError;
import com.alrelin.veepnnew.domain.core.model.BlockedAccess;
import com.alrelin.veepnnew.model.ConnectionState;
import com.alrelin.veepnnew.model.DefaultSlots;
import com.alrelin.veepnnew.domain.core.model.FreeAccess;
import com.alrelin.veepnnew.model.Kind;
import com.alrelin.veepnnew.model.Location;
import com.alrelin.veepnnew.domain.core.model.NoAuthorization;
import com.alrelin.veepnnew.domain.core.model.NoFreeSlots;
import com.alrelin.veepnnew.domain.core.model.NotPaid;
import com.alrelin.veepnnew.domain.core.model.SubscriptionExpired;
import com.alrelin.veepnnew.domain.core.model.TimedAccess;
import com.alrelin.veepnnew.model.User;
import com.alrelin.veepnnew.presentation.GlobalViewModel;
import com.alrelin.veepnnew.presentation.VpnViewModel;
import com.alrelin.veepnnew.presentation.global.DialogFactory;
import com.alrelin.veepnnew.presentation.global.base.BaseFragment;
import com.alrelin.veepnnew.presentation.global.dialog.ButtonDialog;
import com.alrelin.veepnnew.presentation.global.dialog.LoadingDialog;
import com.alrelin.veepnnew.presentation.global.dialog.RateUsDialog;
import com.alrelin.veepnnew.presentation.web_view.WebViewActivity;
import com.alrelin.veepnnew.util.DeviceUtils;
import com.alrelin.veepnnew.util.EmailIntentBuilder;
import com.alrelin.veepnnew.util.NetworkStatus;

import java.util.HashMap;
import java.util.List;

import org.jetbrains.anko.AnkoContext;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public final class MainFragment extends BaseFragment {

    public static final Companion Companion = new Companion();

    /**
     * Analytics is resolved through Koin on the first getAnalytics() call, not when the fragment
     * is built.
     */
    private final Lazy analytics = KoinJavaComponent.inject(Analytics.class);

    /**
     * Both view models are null until onActivityCreated and are read by handleErrors, the
     * observers and several click handlers.
     */
    private MainViewModel viewModelMain;
    private VpnViewModel viewModelVpn;

    /**
     * One MainUi per fragment instance; onCreateView rebuilds its views on every call, so getters
     * like getDrawerLayout return the views of the latest creation.
     */
    private final MainUi mainView = new MainUi();

    private HashMap _$_findViewCache;

    /**
     * Guards onFirstScreenStart so it runs once per fragment instance, not on every return to the
     * screen.
     */
    private boolean firstStartDone;
    /**
     * False until the first refreshUser, which makes the first onStart refresh the user even when
     * shouldRefresh is false.
     */
    private boolean userRefreshed;
    /**
     * Starts as DefaultSlots, which every gate method treats as allowed, so clicks go through
     * until the first user state arrives from getUserState.
     */
    private Kind vpnState = new DefaultSlots();
    /**
     * Non-null exactly while the finding-server loading dialog is shown; the observer uses it to
     * avoid stacking a second dialog and to find the one to dismiss.
     */
    private LoadingDialog findingServerDialog;
    private final EmailIntentBuilder emailIntentBuilder = new EmailIntentBuilder();

    @Override
    public void clearViewCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

    @Override
    protected boolean handleErrors(List<ApiError> list) {
        for (ApiError apiError : list) {
            if (apiError.getCode() == ErrorCode.Companion.getConnectionError()) {
                if (viewModelVpn.getStatus().getValue() != ConnectionState.DISCONNECTED) {
                    mainView.applyState(MainUi.Companion.getStateDisconnected());
                }
            }
        }
        return super.handleErrors(list);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Obtained before observeViewModels, because that method subscribes to LiveData on both
        // models.
        viewModelMain = ViewModelProviders.of(this).get(MainViewModel.class);
        viewModelVpn = ViewModelProviders.of(this).get(VpnViewModel.class);
        observeViewModels();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1024 is the VPN permission request
        if (requestCode == 1024 && resultCode == Activity.RESULT_OK) {
            viewModelVpn.startOrStopVpn();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // With no context there is nothing to inflate and null is returned. setupClickListeners
        // must follow createView because it reads the freshly built views from mainView.
        if (getContext() != null) {
            MainUi mainUi = mainView;
            Context context = getContext();
            Context owner = getContext();
            mainUi.createView(AnkoContext.Companion.create(context, owner, false));
            setupClickListeners();
            return mainView.getRoot();
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what lets it call the @AfterPermissionGranted(1025)
        // method, startUnableToConnectActivity, once storage access is granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mainView.getDrawerLayout().isDrawerOpen(GravityCompat.START)) {
            // Closing without animation means a screen opened from the drawer returns to a closed
            // drawer with no visible slide.
            mainView.getDrawerLayout().closeDrawer(GravityCompat.START, false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both screen-start hooks run on every start, before the first-start and refresh checks.
        getViewModelGlobal().onScreenStart();
        viewModelMain.onScreenStart();
        if (!this.firstStartDone) {
            getViewModelGlobal().onFirstScreenStart();
            this.firstStartDone = true;
        }
        // Example: on the first start userRefreshed is false, so the user is refreshed even if
        // shouldRefresh is false. On later starts both refreshUser and refreshData run only when
        // shouldRefresh returns true.
        if (!this.userRefreshed || BaseApplication.Companion.shouldRefresh()) {
            getViewModelGlobal().refreshUser();
            this.userRefreshed = true;
        }
        if (BaseApplication.Companion.shouldRefresh()) {
            getViewModelGlobal().refreshData();
        }
    }

    private final Analytics getAnalytics() {
        return (Analytics) this.analytics.getValue();
    }

    /**
     * Gate for the menu button. Only NoAuthorization blocks, by leaving for the authorization
     * screen. TimedAccess, FreeAccess and NoFreeSlots are tracked and allowed; BlockedAccess,
     * SubscriptionExpired and NotPaid are allowed silently. Any other Kind throws
     * NoWhenBranchMatchedException.
     */
    private final boolean handleVpnStateForAction() {
        boolean allowed = true;
        if (!(this.vpnState instanceof DefaultSlots)) {
            if (this.vpnState instanceof TimedAccess) {
                getAnalytics().trackTimedAccess();
            } else if (!(this.vpnState instanceof BlockedAccess)) {
                if (this.vpnState instanceof FreeAccess) {
                    getAnalytics().trackFreeAccess();
                } else if (this.vpnState instanceof NoAuthorization) {
                    // The activity is finished after navigating, and the transition is set
                    // afterwards so it applies to that finish. getActivity is checked twice
                    // because either call may yield null.
                    navigate(R.id.action_mainFragment_to_authorizationActivity);
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                    FragmentActivity transitionActivity = getActivity();
                    if (transitionActivity != null) {
                        transitionActivity.overridePendingTransition(R.anim.nav_default_enter_anim, R.anim.nav_default_exit_anim);
                    }
                    allowed = false;
                } else if (this.vpnState instanceof NoFreeSlots) {
                    getAnalytics().trackNoFreeSlots();
                } else if (!(this.vpnState instanceof SubscriptionExpired) && !(this.vpnState instanceof NotPaid)) {
                    throw new NoWhenBranchMatchedException();
                }
            }
        }
        return allowed;
    }

    /**
     * Gate for the connect button; only DefaultSlots and TimedAccess return true. BlockedAccess
     * and SubscriptionExpired block silently, NoAuthorization goes to authorization, NoFreeSlots
     * shows the slots dialog, and FreeAccess and NotPaid show the upgrade dialog.
     */
    private final boolean handleVpnStateForConnect() {
        if (!(this.vpnState instanceof DefaultSlots)) {
            if (this.vpnState instanceof TimedAccess) {
                getAnalytics().trackTimedAccess();
            } else {
                if (this.vpnState instanceof BlockedAccess) {
                    return false;
                }
                if (this.vpnState instanceof FreeAccess) {
                    getAnalytics().trackFreeAccess();
                } else {
                    if (this.vpnState instanceof NoAuthorization) {
                        navigate(R.id.action_mainFragment_to_authorizationActivity);
                        FragmentActivity activity = getActivity();
                        if (activity != null) {
                            activity.finish();
                        }
                        FragmentActivity transitionActivity = getActivity();
                        if (transitionActivity != null) {
                            transitionActivity.overridePendingTransition(R.anim.nav_default_enter_anim, R.anim.nav_default_exit_anim);
                        }
                        return false;
                    }
                    if (this.vpnState instanceof NoFreeSlots) {
                        getAnalytics().trackNoFreeSlots();
                        showUpgradeDialogForSlots();
                        return false;
                    }
                    if (this.vpnState instanceof SubscriptionExpired) {
                        return false;
                    }
                    if (!(this.vpnState instanceof NotPaid)) {
                        throw new NoWhenBranchMatchedException();
                    }
                }
                // free access and unpaid subscriptions both end in the upgrade dialog
                showUpgradeDialog();
                return false;
            }
        }
        return true;
    }

    /**
     * General gate used by the locations, upgrade and unable-to-connect actions. Unlike the
     * connect gate it allows FreeAccess and NoFreeSlots after tracking them. It blocks
     * BlockedAccess and SubscriptionExpired silently, NoAuthorization by redirecting, and NotPaid
     * by showing the upgrade dialog.
     */
    private final boolean handleVpnState() {
        if (!(this.vpnState instanceof DefaultSlots)) {
            if (this.vpnState instanceof TimedAccess) {
                getAnalytics().trackTimedAccess();
            } else {
                if (this.vpnState instanceof BlockedAccess) {
                    return false;
                }
                if (this.vpnState instanceof FreeAccess) {
                    getAnalytics().trackFreeAccess();
                } else {
                    if (this.vpnState instanceof NoAuthorization) {
                        navigate(R.id.action_mainFragment_to_authorizationActivity);
                        FragmentActivity activity = getActivity();
                        if (activity != null) {
                            activity.finish();
                        }
                        FragmentActivity transitionActivity = getActivity();
                        if (transitionActivity != null) {
                            transitionActivity.overridePendingTransition(R.anim.nav_default_enter_anim, R.anim.nav_default_exit_anim);
                        }
                        return false;
                    }
                    if (!(this.vpnState instanceof NoFreeSlots)) {
                        if (this.vpnState instanceof SubscriptionExpired) {
                            return false;
                        }
                        if (!(this.vpnState instanceof NotPaid)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        showUpgradeDialog();
                        return false;
                    }
                    getAnalytics().trackNoFreeSlots();
                }
            }
        }
        return true;
    }

    /**
     * Runs on each new user state rather than on a click. SubscriptionExpired pops the upgrade
     * dialog immediately; DefaultSlots, BlockedAccess, NoAuthorization and NotPaid do nothing
     * here.
     */
    private final void handleVpnStateForNavigation() {
        if (this.vpnState instanceof FreeAccess) {
            getAnalytics().trackFreeAccess();
        } else if (this.vpnState instanceof NoFreeSlots) {
            getAnalytics().trackNoFreeSlots();
        } else if (this.vpnState instanceof TimedAccess) {
            getAnalytics().trackTimedAccess();
        } else if (this.vpnState instanceof SubscriptionExpired) {
            showUpgradeDialog();
        }
    }

    private final void updateDrawerLockMode() {
        // Locked closed, the drawer cannot be opened without authorization.
        if (this.vpnState instanceof NoAuthorization) {
            mainView.getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {
            mainView.getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
    }

    /**
     * EasyPermissions calls this again after request 1025 is granted. The checks run in order:
     * storage permission, then the vpnState gate, then network, so a denied gate never reaches the
     * network dialog.
     */
    @AfterPermissionGranted(1025)
    private final void startUnableToConnectActivity() {
        if (!hasStoragePermission()) {
            requestStoragePermission();
            return;
        }
        if (!handleVpnState()) {
            return;
        }
        if (!NetworkStatus.INSTANCE.isNetworkAvailable()) {
            showNoIntentConnectionDialog(null);
            return;
        }
        navigate(R.id.action_mainFragment_to_unableToConnectActivity);
    }

    private final boolean isVpnPrepared() {
        // VpnService.prepare returns null once the user has already consented to this app acting
        // as a VPN.
        return VpnService.prepare(getContext()) == null;
    }

    private final void requestVpnPermission() {
        Intent consentIntent = VpnService.prepare(getContext());
        if (consentIntent != null) {
            // The result comes back to onActivityResult under the same 1024 code.
            startActivityForResult(consentIntent, 1024);
        }
    }

    private final boolean hasStoragePermission() {
        Context context = getContext();
        // With no context it reports false, which leads the caller to request the permission.
        if (context != null) {
            return EasyPermissions.hasPermissions(context, "android.permission.READ_EXTERNAL_STORAGE");
        }
        return false;
    }

    private final void requestStoragePermission() {
        EasyPermissions.requestPermissions(this, getString(R.string.need_permission), 1025, "android.permission.READ_EXTERNAL_STORAGE");
    }

    private final Intent buildFeedbackIntent() {
        String email = getString(R.string.support_email);
        String subject = getString(R.string.email_subject_feedback, getString(R.string.app_name));
        return this.emailIntentBuilder.build(email, subject, buildFeedbackBody());
    }

    private final String buildFeedbackBody() {
        // The four arguments fill the placeholders of unable_to_connect_mail_text in order: OS
        // label, device name, Android release, user id.
        Object[] args = new Object[4];
        args[0] = getString(R.string.os);
        args[1] = DeviceUtils.INSTANCE.getDeviceName();
        args[2] = Build.VERSION.RELEASE;
        User user = getViewModelGlobal().getUser().getValue();
        // Before the user has loaded, 0 is sent as the id; as an Integer rather than a Long, which
        // the format string renders the same for a plain decimal placeholder.
        args[3] = user != null ? (Object) Long.valueOf(user.getId()) : Integer.valueOf(0);
        return getString(R.string.unable_to_connect_mail_text, args);
    }

    private final void showStoreDialog() {
        showPlayStoreDialog(new ButtonDialog.ButtonListener() {
            @Override
            public void onButtonClick(DialogFragment dialog) {
                dialog.dismiss();
                openStorePage();
            }
        });
    }

    private final void openStorePage() {
        Context context = getContext();
        if (context != null) {
            String packageName = context.getPackageName();
            // A null package name falls back to an empty string so the URI is still built.
            if (packageName == null) {
                packageName = "";
            }
            try {
                // The market: scheme is tried first; if starting it throws, for example when no
                // app handles that scheme, the web store page is opened instead.
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));
            } catch (Exception unused) {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            }
        }
    }

    private final void showDownloadDialog() {
        showPlayStoreDialog(new ButtonDialog.ButtonListener() {
            @Override
            public void onButtonClick(DialogFragment dialog) {
                dialog.dismiss();
                openDownloadPage();
            }
        });
    }

    private final void openDownloadPage() {
        // The context check only ensures the fragment is attached before startActivity.
        if (getContext() != null) {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://downloads.example/android/com.vpnproxy.connect.apk")));
        }
    }

    private final void showUpgradeDialog() {
        // Dismissing before opening the page keeps the dialog from staying on top when the
        // fragment resumes.
        showNotPaidSubscriptionDialog(new ButtonDialog.ButtonListener() {
            @Override
            public void onButtonClick(DialogFragment dialog) {
                dialog.dismiss();
                openUpgradePage();
            }
        });
    }

    private final void showUpgradeDialogForSlots() {
        showOutSlotDialog(new ButtonDialog.ButtonListener() {
            @Override
            public void onButtonClick(DialogFragment dialog) {
                dialog.dismiss();
                openSlotsPage();
            }
        });
    }

    private final void openUpgradePage() {
        // Offline, the no-connection dialog replaces the page and onUpgradeOpened is not recorded;
        // it is recorded only when a context exists to start the page.
        if (!NetworkStatus.INSTANCE.isNetworkAvailable()) {
            showNoIntentConnectionDialog(null);
            return;
        }
        Context context = getContext();
        if (context != null) {
            getAnalytics().onUpgradeOpened();
            WebViewActivity.Companion companion = WebViewActivity.Companion;
            String title = context.getString(R.string.main_upgrade);
            // The upgrade link is a format string that takes the app name as its argument.
            String url = context.getString(R.string.upgrade_link, getString(R.string.app_name));
            companion.start(context, title, url);
        }
    }

    private final void openSlotsPage() {
        if (!NetworkStatus.INSTANCE.isNetworkAvailable()) {
            showNoIntentConnectionDialog(null);
            return;
        }
        Context context = getContext();
        if (context != null) {
            WebViewActivity.Companion companion = WebViewActivity.Companion;
            String title = context.getString(R.string.main_upgrade);
            String url = context.getString(R.string.slots_link);
            companion.start(context, title, url);
        }
    }

    private final void showFeedbackDialog() {
        Context context = getContext();
        if (context != null) {
            // The first listener sends the feedback email before dismissing; the second only
            // dismisses.
            getDialogFactory().createFeedbackDialog(context, new ButtonDialog.ButtonListener() {
                @Override
                public void onButtonClick(DialogFragment dialog) {
                    sendFeedbackEmail();
                    dialog.dismiss();
                }
            }, new ButtonDialog.ButtonListener() {
                @Override
                public void onButtonClick(DialogFragment dialog) {
                    dialog.dismiss();
                }
            }).show(getChildFragmentManager(), "Feedback");
        }
    }

    private final void setupClickListeners() {
        // Every new view starts in the disconnected look until the status observer applies the
        // real state.
        mainView.applyState(MainUi.Companion.getStateDisconnected());
        mainView.getSubscriptionBannerComponent().getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Handlers that check isClickAllowed call registerClick only after the check
                // passes. The account and get-free items check it without registering, and help
                // and about skip the check entirely.
                if (!isClickAllowed()) {
                    return;
                }
                registerClick();
                Kind state = vpnState;
                // Only these three states have their own banner analytics event; onBannerClicked
                // is reported for every state.
                if (state instanceof FreeAccess) {
                    getAnalytics().onBannerClickFreeAccess();
                } else if (state instanceof TimedAccess) {
                    getAnalytics().onBannerClickTimedAccess();
                } else if (state instanceof NoFreeSlots) {
                    getAnalytics().onBannerClickNoFreeSlots();
                }
                getViewModelGlobal().onBannerClicked();
            }
        });
        mainView.getMenuButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The menu button skips the click check and only refuses for NoAuthorization,
                // after which the fragment has already navigated away.
                if (!handleVpnStateForAction()) {
                    return;
                }
                if (mainView.getDrawerLayout().isDrawerOpen(GravityCompat.START)) {
                    mainView.getDrawerLayout().closeDrawer(GravityCompat.START);
                } else {
                    mainView.getDrawerLayout().openDrawer(GravityCompat.START);
                }
            }
        });
        mainView.getCurrentLocationContainer().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping locations while connecting is ignored before the click check, so that
                // tap is neither registered nor tracked.
                if (viewModelVpn.getStatus().getValue() == ConnectionState.CONNECTING) {
                    return;
                }
                if (!isClickAllowed()) {
                    return;
                }
                registerClick();
                if (!handleVpnState()) {
                    return;
                }
                getAnalytics().onLocationsClick();
                navigate(R.id.action_mainFragment_to_locationsActivity);
            }
        });
        mainView.getVpnButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isClickAllowed()) {
                    return;
                }
                // Network is checked before registerClick, so an offline tap shows the dialog
                // without being recorded.
                if (!NetworkStatus.INSTANCE.isNetworkAvailable()) {
                    showNoIntentConnectionDialog(null);
                    return;
                }
                registerClick();
                if (!handleVpnStateForConnect()) {
                    return;
                }
                // The first connect without consent only asks for it; startOrStopVpn then runs
                // from onActivityResult once consent is given.
                if (isVpnPrepared()) {
                    viewModelVpn.startOrStopVpn();
                } else {
                    requestVpnPermission();
                }
            }
        });
        mainView.getInterruptConnectionButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isClickAllowed()) {
                    return;
                }
                registerClick();
                getAnalytics().onInterruptConnectionClick();
                viewModelVpn.interruptVpnConnection();
            }
        });
        mainView.getNavigationComponent().getAccountItem().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isClickAllowed()) {
                    return;
                }
                navigate(R.id.action_mainFragment_to_accountActivity);
            }
        });
        mainView.getNavigationComponent().getUpgradeItem().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isClickAllowed()) {
                    return;
                }
                registerClick();
                // NotPaid bypasses handleVpnState, which for NotPaid would show the upgrade dialog
                // and return false. Example: a NotPaid user tapping this item goes straight to the
                // upgrade page, while a BlockedAccess user gets nothing.
                if (!(vpnState instanceof NotPaid) && !handleVpnState()) {
                    return;
                }
                openUpgradePage();
                Log.d(getLogTag(), "Upgrade click");
            }
        });
        mainView.getNavigationComponent().getSettingsItem().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isClickAllowed()) {
                    return;
                }
                registerClick();
                Log.d(getLogTag(), "Settings click");
                navigate(R.id.action_mainFragment_to_settingsActivity);
            }
        });
        mainView.getNavigationComponent().getHelpItem().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigate(R.id.action_mainFragment_to_helpActivity);
            }
        });
        mainView.getNavigationComponent().getAboutItem().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigate(R.id.action_mainFragment_to_aboutActivity);
            }
        });
        mainView.getNavigationComponent().getGetFreeItem().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isClickAllowed()) {
                    return;
                }
                navigate(R.id.action_mainFragment_to_getFreeActivity);
            }
        });
        mainView.getUnableToConnectLink().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startUnableToConnectActivity();
            }
        });
    }

    private final void observeViewModels() {
        LifecycleOwner owner = this;
        viewModelMain.getFindingServer().observe(owner, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isSearching) {
                // A null value is ignored. A true value with a dialog already showing is also
                // ignored, so repeated true values open only one loading dialog.
                if (isSearching != null) {
                    if (isSearching.booleanValue()) {
                        Context context = getContext();
                        if (context == null || findingServerDialog != null) {
                            return;
                        }
                        findingServerDialog = new DialogFactory().createLoadingDialog(context);
                        findingServerDialog.show(getChildFragmentManager(), "FindingServer");
                    } else {
                        LoadingDialog dialog = findingServerDialog;
                        if (dialog == null) {
                            return;
                        }
                        dialog.dismiss();
                        // Cleared after dismissal so the next true value can show a fresh dialog.
                        findingServerDialog = null;
                    }
                }
            }
        });
        viewModelMain.getShowRateUs().observe(owner, new Observer<Unit>() {
            @Override
            public void onChanged(Unit unit) {
                showRateUsDialog();
            }
        });
        viewModelMain.getShowFeedback().observe(owner, new Observer<Unit>() {
            @Override
            public void onChanged(Unit unit) {
                showFeedbackDialog();
            }
        });
        viewModelMain.getOpenStore().observe(owner, new Observer<Unit>() {
            @Override
            public void onChanged(Unit unit) {
                openStorePage();
            }
        });
        getViewModelGlobal().getSlotsRequested().observe(owner, new Observer<Unit>() {
            @Override
            public void onChanged(Unit unit) {
                openSlotsPage();
            }
        });
        getViewModelGlobal().getUpgradeRequested().observe(owner, new Observer<Unit>() {
            @Override
            public void onChanged(Unit unit) {
                openUpgradePage();
            }
        });
        viewModelMain.getCurrentLocation().observe(owner, new Observer<Location>() {
            @Override
            public void onChanged(Location location) {
                mainView.setLocation(location);
            }
        });
        getViewModelGlobal().getUser().observe(owner, new Observer<User>() {
            @Override
            public void onChanged(User user) {
                if (user != null) {
                    mainView.setSubscriptionTitle(user.getSubscription().getName());
                }
            }
        });
        // The order matters: vpnState is stored first because handleVpnStateForNavigation and
        // updateDrawerLockMode both read the field rather than the argument.
        getViewModelGlobal().getUserState().observe(owner, new Observer<Kind>() {
            @Override
            public void onChanged(Kind state) {
                if (state != null) {
                    Log.d(getLogTag(), "newState - " + state);
                    vpnState = state;
                    mainView.getSubscriptionBannerComponent().setState(state);
                    handleVpnStateForNavigation();
                    updateDrawerLockMode();
                }
            }
        });
        getViewModelGlobal().getAuthorizationRequired().observe(owner, new Observer<Unit>() {
            @Override
            public void onChanged(Unit unit) {
                navigate(R.id.authorizationActivity);
            }
        });
        getViewModelGlobal().getUpdateRequested().observe(owner, new Observer<Unit>() {
            @Override
            public void onChanged(Unit unit) {
                if (isInstalledFromPlayStore()) {
                    showStoreDialog();
                } else {
                    showDownloadDialog();
                }
            }
        });
        viewModelVpn.getStatus().observe(owner, new Observer<ConnectionState>() {
            @Override
            public void onChanged(ConnectionState status) {
                // While the network is unavailable, status changes are not drawn at all;
                // handleErrors separately resets the UI when a connection error arrives.
                if (status != null && NetworkStatus.INSTANCE.isNetworkAvailable()) {
                    MainUi mainUi = mainView;
                    int state;
                    switch (status) {
                        // UNKNOWN is drawn as disconnected and CONFIGURATION as connecting, so the
                        // UI has four looks for six statuses.
                        case UNKNOWN:
                        case DISCONNECTED:
                            state = MainUi.Companion.getStateDisconnected();
                            break;
                        case CONNECTING:
                        case CONFIGURATION:
                            state = MainUi.Companion.getStateConnecting();
                            break;
                        case CONNECTED:
                            state = MainUi.Companion.getStateConnected();
                            break;
                        case DISCONNECTING:
                            state = MainUi.Companion.getStateDisconnecting();
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    mainUi.applyState(state);
                }
            }
        });
    }

    private final boolean isInstalledFromPlayStore() {
        // requireActivity throws if the fragment is detached. Any failure while reading the
        // installer name, such as a null or unknown package, is swallowed and reported as false.
        FragmentActivity activity = requireActivity();
        try {
            // Comparing with the constant first keeps a null installer name from throwing.
            if ("com.android.vending".equals(activity.getPackageManager().getInstallerPackageName(activity.getPackageName()))) {
                return true;
            }
        } catch (Throwable unused) {
        }
        return false;
    }

    private final void showRateUsDialog() {
        // Both outcomes of the rate dialog are passed to viewModelMain, which decides what
        // follows; the rating value is forwarded as given.
        getDialogFactory().createActionChoiceDialog(new RateUsDialog.Listener() {
            @Override
            public void onCancel(RateUsDialog dialog) {
                viewModelMain.onRateUsLater();
            }

            @Override
            public void onRate(RateUsDialog dialog, float rating) {
                viewModelMain.onRateUsRated(rating);
            }
        }).show(getFragmentManager(), "RateUs");
    }

    private final void sendFeedbackEmail() {
        Intent feedbackIntent = buildFeedbackIntent();
        String chooserTitle = getString(R.string.feedback_choose_email_client);
        String noClientMessage = getString(R.string.not_available_email_client);
        // The chooser title and the message for when no email client is available are resolved
        // here and handed to the inherited startChooser.
        startChooser(feedbackIntent, chooserTitle, noClientMessage);
    }

    public static final class Companion {
        private Companion() {
        }
    }
}

package com.alrelin.veepnnew.presentation.account;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;
import com.alrelin.veepnnew.model.ConnectionState;
import com.alrelin.veepnnew.model.User;
import com.alrelin.veepnnew.presentation.VpnViewModel;
import com.alrelin.veepnnew.presentation.global.base.BaseFragment;

import java.util.HashMap;

import org.jetbrains.anko.AnkoContext;

/**
 * Shows the user's email, plan and expiry, and signs out after ending any VPN connection.
 */
public final class AccountFragment
  extends BaseFragment
{
  private final AccountView accountView = new AccountView();
  private AccountViewModel accountViewModel;
  private HashMap viewCache;
  private VpnViewModel viewModelVpn;
  
  private final void bindAccount(User paramUser)
  {
    accountView.setUsername(paramUser.getEmail());
    accountView.setPlan(paramUser.getSubscription().getPlanName());
    // Only an unlimited value of zero shows an expiry date; any other value shows no end.
    if (paramUser.getSubscription().getUnlimited() == 0) {
      accountView.setExpires(paramUser.getSubscription().getExpiresAt());
    } else {
      accountView.setExpiresInfinity();
    }
  }
  
  private final void observeViewModel()
  {
    accountView.getToolbarComponent().getStartButton().setOnClickListener((View.OnClickListener)new View.OnClickListener()
    {
      @Override
      public final void onClick(View paramAnonymousView)
      {
        navigateUp();
      }
    });
    accountView.getSignOutView().setOnClickListener((View.OnClickListener)new View.OnClickListener()
    {
      @Override
      public final void onClick(View paramAnonymousView)
      {
        // Disabled clicks return before anything is stopped or signed out.
        if (!isClickEnabled()) {
          return;
        }
        handleViewClick();
        // Stop an active or pending VPN connection before signing out
        ConnectionState localConnectionState = (ConnectionState)viewModelVpn.getStatus().getValue();
        if (localConnectionState != null) {
          // A null status or any other state skips straight to sign-out.
          switch (localConnectionState)
          {
          default: 
            break;
          // A live connection is toggled off, while a pending one is interrupted instead.
          case CONNECTED: 
            viewModelVpn.startOrStopVpn();
            break;
          case CONNECTING: 
          case CONFIGURATION: 
            viewModelVpn.interruptVpnConnection();
          }
        }
        // Sign-out runs in every state, after any stop request.
        handleUnauthorized();
      }
    });
  }
  
  private final void createDefaultDismissListener()
  {
    AccountViewModel localObject = accountViewModel;
    if (localObject == null) {
      // accountViewModel is assigned only in onActivityCreated; earlier use throws here.
      Intrinsics.throwUninitializedPropertyAccessException("viewModelAccount");
    }
    localObject.getViewState().observe((LifecycleOwner)this, (Observer)new Observer()
    {
      public final void onUserChanged(User paramAnonymousUser)
      {
        // Null users are skipped, so the view keeps its last bound values.
        if (paramAnonymousUser != null)
        {
          Intrinsics.checkExpressionValueIsNotNull(paramAnonymousUser, "user");
          bindAccount(paramAnonymousUser);
        }
      }
      
      @Override
      public void onChanged(Object paramAnonymousObject)
      {
        onUserChanged((User)paramAnonymousObject);
      }
    });
  }
  
  @Override
  public void clearViewCache()
  {
    HashMap localHashMap = viewCache;
    if (localHashMap != null) {
      localHashMap.clear();
    }
  }
  
  @Override
  public void onActivityCreated(Bundle paramBundle)
  {
    super.onActivityCreated(paramBundle);
    Fragment localFragment = (Fragment)this;
    // Both view models are scoped to this fragment, not its activity.
    ViewModel accountModel = ViewModelProviders.of(localFragment).get(AccountViewModel.class);
    Intrinsics.checkExpressionValueIsNotNull(accountModel, "ViewModelProviders.of(th…untViewModel::class.java)");
    accountViewModel = ((AccountViewModel)accountModel);
    ViewModel vpnModel = ViewModelProviders.of(localFragment).get(VpnViewModel.class);
    Intrinsics.checkExpressionValueIsNotNull(vpnModel, "ViewModelProviders.of(th…VpnViewModel::class.java)");
    viewModelVpn = ((VpnViewModel)vpnModel);
    // The observer is registered before updateInfo requests fresh data.
    createDefaultDismissListener();
    AccountViewModel localAccountViewModel = accountViewModel;
    if (localAccountViewModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("viewModelAccount");
    }
    localAccountViewModel.updateInfo();
  }
  
  @Override
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    Intrinsics.checkParameterIsNotNull(paramLayoutInflater, "inflater");
    AccountView localAccountView = accountView;
    AnkoContext.Companion companion = AnkoContext.Companion;
    Context localContext = getContext();
    // getContext is null while detached; the view cannot be built then.
    if (localContext == null) {
      Intrinsics.throwNpe();
    }
    Intrinsics.checkExpressionValueIsNotNull(localContext, "context!!");
    Context ownerContext = getContext();
    if (ownerContext == null) {
      Intrinsics.throwNpe();
    }
    // observeViewModel below reads this toolbar component, so it must be set first.
    localAccountView.createView(companion.create(localContext, ownerContext, false));
    observeViewModel();
    return accountView.getRoot();
  }
  
  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
    clearViewCache();
  }
}

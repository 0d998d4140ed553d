/*
 * Shows the signed-in user's account details and handles back navigation and sign-out.
 * onActivityCreated gets the account and VPN view models, subscribes to the account view state and
 * asks it to refresh. Each user that view state emits is written into the Anko-built AccountView
 * by bindAccount. onCreateView builds that view and attaches the click listeners. Sign-out first
 * stops or interrupts any VPN connection through the VPN view model, then calls
 * handleUnauthorized.
 */
package com.alrelin.veepnnew.presentation.account;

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

public final class AccountFragment
  extends BaseFragment
{
  private final AccountView accountView = new AccountView();
  private AccountViewModel accountViewModel;
  private HashMap viewCache;
  private VpnViewModel viewModelVpn;
  
  private final void bindAccount(User user)
  {
    accountView.setUsername(user.getEmail());
    accountView.setPlan(user.getSubscription().getPlanName());
    // Unlimited is read as a flag: zero shows the real expiry date, and any other value shows an
    // open-ended expiry instead.
    if (user.getSubscription().getUnlimited() == 0) {
      accountView.setExpires(user.getSubscription().getExpiresAt());
    } else {
      accountView.setExpiresInfinity();
    }
  }
  
  private final void setClickListeners()
  {
    accountView.getToolbarComponent().getStartButton().setOnClickListener(new View.OnClickListener()
    {
      @Override
      public final void onClick(View view)
      {
        navigateUp();
      }
    });
    accountView.getSignOutView().setOnClickListener(new View.OnClickListener()
    {
      @Override
      public final void onClick(View view)
      {
        // Taps are ignored while the base fragment reports clicks as disabled.
        if (!isClickEnabled()) {
          return;
        }
        handleViewClick();
        // Stop an active or pending VPN connection before signing out
        ConnectionState state = viewModelVpn.getStatus().getValue();
        // The status LiveData can hold no value yet; in that case nothing is stopped and sign-out
        // still goes ahead.
        if (state != null) {
          switch (state)
          {
          default: 
            break;
          // A connected session is switched off through startOrStopVpn, while one still connecting
          // or in configuration is interrupted instead; every other state needs no action.
          case CONNECTED: 
            viewModelVpn.startOrStopVpn();
            break;
          case CONNECTING: 
          case CONFIGURATION: 
            viewModelVpn.interruptVpnConnection();
          }
        }
        handleUnauthorized();
      }
    });
  }
  
  private final void observeViewState()
  {
    AccountViewModel viewModel = accountViewModel;
    // accountViewModel is only assigned in onActivityCreated, so calling this earlier throws an
    // uninitialized-property exception.
    if (viewModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("viewModelAccount");
    }
    viewModel.getViewState().observe(this, new Observer()
    {
      public final void onUserChanged(User user)
      {
        // Null emissions are skipped, so the fields keep whatever was bound last.
        if (user != null)
        {
          Intrinsics.checkExpressionValueIsNotNull(user, "user");
          bindAccount(user);
        }
      }
      
      @Override
      public void onChanged(Object value)
      {
        onUserChanged((User)value);
      }
    });
  }
  
  @Override
  public void clearViewCache()
  {
    HashMap cache = viewCache;
    if (cache != null) {
      cache.clear();
    }
  }
  
  @Override
  public void onActivityCreated(Bundle savedInstanceState)
  {
    super.onActivityCreated(savedInstanceState);
    Fragment fragment = this;
    // Providers scoped to this fragment return the same view model instances across configuration
    // changes, so state survives rotation.
    ViewModel accountModel = ViewModelProviders.of(fragment).get(AccountViewModel.class);
    Intrinsics.checkExpressionValueIsNotNull(accountModel, "ViewModelProviders.of(th…untViewModel::class.java)");
    accountViewModel = ((AccountViewModel)accountModel);
    ViewModel vpnModel = ViewModelProviders.of(fragment).get(VpnViewModel.class);
    Intrinsics.checkExpressionValueIsNotNull(vpnModel, "ViewModelProviders.of(th…VpnViewModel::class.java)");
    viewModelVpn = ((VpnViewModel)vpnModel);
    // The observer is registered first, and then updateInfo asks the view model to refresh the
    // user, whose result reaches bindAccount.
    observeViewState();
    AccountViewModel viewModel = accountViewModel;
    if (viewModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("viewModelAccount");
    }
    viewModel.updateInfo();
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    Intrinsics.checkParameterIsNotNull(inflater, "inflater");
    AccountView layout = accountView;
    AnkoContext.Companion companion = AnkoContext.Companion;
    Context context = getContext();
    // getContext returns null when the fragment is not attached, and this check then fails with a
    // NullPointerException.
    if (context == null) {
      Intrinsics.throwNpe();
    }
    Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
    Context ownerContext = getContext();
    if (ownerContext == null) {
      Intrinsics.throwNpe();
    }
    // setClickListeners below reads this toolbar component, so it must be set first.
    layout.createView(companion.create(context, ownerContext, false));
    setClickListeners();
    return accountView.getRoot();
  }
  
  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
    // Cached view lookups point into the destroyed hierarchy, so they are dropped together with
    // it.
    clearViewCache();
  }
}

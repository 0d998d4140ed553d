/*
 * Creates view models through the architecture-components providers, scoped either to a fragment
 * or to the application. A fragment-scoped instance lives in that fragment's store and is reused
 * for later requests of the same class. An application-scoped instance lives in the application's
 * own store, so it outlives every screen.
 */
package com.alrelin.veepnnew.presentation.global.base.view_model;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.app.Fragment;

import kotlin.jvm.internal.Intrinsics;
public final class DefaultViewModelFactory implements ViewModelFactory {
  public <T extends ViewModel> T createViewModel(Fragment fragment, Class<T> modelClass) {
    Intrinsics.checkParameterIsNotNull(fragment, "fragment");
    Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
    ViewModel viewModel = ViewModelProviders.of(fragment).get(modelClass);
    Intrinsics.checkExpressionValueIsNotNull(viewModel, "android.arch.lifecycle.V\u2026fragment).get(modelClass)");
    return (T)viewModel;
  }

  public <T extends ViewModel> T createViewModel(ViewModelApplication viewModelApplication, Class<T> modelClass) {
    Intrinsics.checkParameterIsNotNull(viewModelApplication, "viewModelApplication");
    Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
    // The Android factory builds AndroidViewModel subclasses with the application and builds other
    // classes through their no-argument constructor.
    ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(viewModelApplication);
    Intrinsics.checkExpressionValueIsNotNull(factory, "ViewModelProvider.Androi\u2026nce(viewModelApplication)");
    // The store comes from ViewModelApplication, so this works only after that application's
    // onCreate has run.
    ViewModel viewModel = (new ViewModelProvider(viewModelApplication, factory)).get(modelClass);
    Intrinsics.checkExpressionValueIsNotNull(viewModel, "ViewModelProvider(viewMo\u2026 factory).get(modelClass)");
    return (T)viewModel;
  }

}

/*
 * Contract for building view models scoped to a fragment or to the application. get is a
 * fragment-scoped alias that forwards to createViewModel.
 */
package com.alrelin.veepnnew.presentation.global.base.view_model;

import android.arch.lifecycle.ViewModel;
import android.support.v4.app.Fragment;

public interface ViewModelFactory {
  <T extends ViewModel> T createViewModel(ViewModelApplication viewModelApplication, Class<T> modelClass);

  <T extends ViewModel> T createViewModel(Fragment fragment, Class<T> modelClass);

  /** The name the unable-to-connect screen asks by. */
  default <T extends ViewModel> T get(Fragment fragment, Class<T> modelClass) {
    return createViewModel(fragment, modelClass);
  }



}

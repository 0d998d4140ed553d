/*
 * Application that is also a ViewModelStoreOwner. It creates its store in onCreate, and
 * getViewModelStore throws an uninitialized-property exception if it is asked before then.
 */
package com.alrelin.veepnnew.presentation.global.base.view_model;

import android.app.Application;
import android.arch.lifecycle.ViewModelStore;
import android.arch.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.internal.Intrinsics;
public abstract class ViewModelApplication extends Application implements ViewModelStoreOwner {
  private ViewModelStore viewModelStore;

  public ViewModelStore getViewModelStore() {
    ViewModelStore store = this.viewModelStore;
    if(store == null) {
      Intrinsics.throwUninitializedPropertyAccessException("viewModelStore");
    }

    return store;
  }

  public void onCreate() {
    super.onCreate();
    this.viewModelStore = new ViewModelStore();
  }
}

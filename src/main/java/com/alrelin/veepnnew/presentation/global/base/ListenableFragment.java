/*
 * Base fragment that tells a single listener each time its view has been created, calling it from
 * onViewCreated. When the view is destroyed, it empties a view cache.
 */
package com.alrelin.veepnnew.presentation.global.base;

import android.os.Bundle;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import java.util.HashMap;

public abstract class ListenableFragment extends BaseFragment {
  private ListenableFragment.Listener listener;
  private HashMap cache;

  public void clearViewCache() {
    HashMap cache = this.cache;
    if(cache != null) cache.clear();
  }

  public final void setListener(ListenableFragment.Listener listener) {
    // Passing null throws, so the listener can be replaced but never removed.
    Intrinsics.checkParameterIsNotNull(listener, "listener");
    this.listener = listener;
  }

  public void onDestroyView() {
    super.onDestroyView();
    // The cache is emptied after the base class has torn down the view, so the next view starts
    // with an empty cache.
    clearViewCache();
  }

  /**
   * The listener fires after every view creation, including a rebuilt view; one set later waits
   * for the next view.
   */
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkParameterIsNotNull(view, "view");
    super.onViewCreated(view, savedInstanceState);
    ListenableFragment.Listener listener = this.listener;
    if(listener != null){
      listener.onReady();
    }
  }

  public interface Listener {
    void onReady();
  }
}

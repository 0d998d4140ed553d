/*
 * LiveData for one-shot events. setValue raises a pending flag, and the wrapped observer clears it
 * with compareAndSet, so each value is handed on only once and is not given again to an observer
 * that subscribes later. When several observers are registered, the first to clear the flag
 * receives the value.
 */
package com.alrelin.veepnnew.presentation.global.base.view_model;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;
import java.util.concurrent.atomic.AtomicBoolean;

public class SingleLiveEvent<T> extends MutableLiveData<T> {
  private final String tag = "SingleLiveEvent";
  private final AtomicBoolean pending = new AtomicBoolean(false);

  public static final AtomicBoolean getPending(SingleLiveEvent event) {
    return event.pending;
  }

  public final void call() {
    // postValue ends in setValue on the main thread, so the pending flag is raised there and
    // observers receive null.
    this.postValue(null);
  }

  public void observe(LifecycleOwner owner, Observer<T> observer) {
    Intrinsics.checkParameterIsNotNull(owner, "owner");
    Intrinsics.checkParameterIsNotNull(observer, "observer");
    if(this.hasActiveObservers()) {
      Log.w(this.tag, "Multiple observers registered but only one will be notified of changes.");
    }

    // Delivers a value only once after it has been set
    super.observe(owner, (Observer)(new Observer() {
      public final void onChanged(Object t) {
        if(SingleLiveEvent.getPending(SingleLiveEvent.this).compareAndSet(true, false)) {
          observer.onChanged((T) t);
        }

      }
    }));
  }

  public void setValue(T t) {
    this.pending.set(true);
    super.setValue(t);
  }
}

/*
 * Common base for view models. It owns a job combined with the default dispatcher as the coroutine
 * context subclasses work in, a loading flag exposed as read-only LiveData, and an error callback
 * fetched from Koin on first use. onCleared cancels the job, which cancels coroutines started as
 * its children when the view model is discarded. showLoading and hideLoading post their values, so
 * they may be called from background threads.
 */
package com.alrelin.veepnnew.presentation.global.base.view_model;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.util.Log;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import com.alrelin.veepnnew.connection.ServerListCallback;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

public abstract class BaseViewModel extends ViewModel  implements KoinComponent {
  private final String tag = this.getClass().getSimpleName();
  // Resolved from Koin on first access
  private final Lazy errorDispatcher = LazyKt.lazy(new Function0() {
    @Override
    public final  Object invoke() {
      Koin koin = getKoin();
      return koin.get(Reflection.getOrCreateKotlinClass(ServerListCallback.class), null, null);
    }

  });
  private final Job job;
  private final CoroutineContext scope;
  private final MutableLiveData<Boolean> loading = new MutableLiveData<>();

  /**
   * LiveData.setValue must run on the main thread, so this constructor has to run there as well;
   * the loading flag starts at false.
   */
  public BaseViewModel() {
    this.job = JobKt.Job(null);
    this.scope = this.job.plus(Dispatchers.getDefault());
    this.loading.setValue(false);
  }

  public Koin getKoin() {
    return KoinComponent.DefaultImpls.getKoin(this);
  }

  protected void onCleared() {
    Log.d(this.tag, "onCleared");

    // Cancelling inside try means super.onCleared still runs even if cancellation throws.
    try {
      this.job.cancel((java.util.concurrent.CancellationException) null);
    } finally {
      super.onCleared();
    }

  }

  protected final String getTag() {
    return this.tag;
  }

  /**
   * The first call resolves the callback through Koin, and later calls reuse that same instance.
   */
  protected final ServerListCallback getErrorDispatcher() {
    return (ServerListCallback)this.errorDispatcher.getValue();
  }

  protected final CoroutineContext getScope() {
    return this.scope;
  }

  public final LiveData<Boolean> getLoading() {
    return  loading;

  }

  protected final void showLoading() {
    this.loading.postValue(true);
  }

  protected final void hideLoading() {
    this.loading.postValue(false);
  }
}

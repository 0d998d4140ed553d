package com.alrelin.veepnnew.presentation.global.base.view_model;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.util.Log;

import b.Lazy;
import b.LazyKt;
import b.c.CoroutineContext;
import b.f.a.Function0;
import b.f.b.Reflection;

import com.alrelin.veepnnew.domain.global.managers.ErrorDispatcher;

import kotlinx.coroutines.av;
import kotlinx.coroutines.bn;
import kotlinx.coroutines.br;

/**
 * Base view model with an error dispatcher, a job-backed coroutine context and a loading flag that
 * starts false.
 */
public abstract class BaseViewModel extends ViewModel  implements org.b.g.a_2 {
  private final String tag = this.getClass().getSimpleName();
  // Resolved from Koin on first access
  private final Lazy errorDispatcher = LazyKt.a(new Function0() {
    @Override
    public final  Object a() {
      org.b.b.b_2 koin = getKoin();
      org.b.b.b.d_2 request = new org.b.b.b.d_2("", Reflection.a(ErrorDispatcher.class), null, org.b.b.c.b_2.a());
      return koin.a().a(request);
    }

  });
  private final bn job;
  private final CoroutineContext scope;
  private final MutableLiveData<Boolean> loading = new MutableLiveData<>();

  public BaseViewModel() {
    this.job = br.a(null, 1, null);
    this.scope = this.job.plus(av.a());
    // setValue needs the main thread, so instances must be constructed there.
    this.loading.setValue(false);
  }

  public org.b.b.b_2 getKoin() {
    return org.b.g.a_2.a_3.a(this);
  }

  protected void onCleared() {
    Log.d(this.tag, "onCleared");

    // super.onCleared runs even if the job call throws.
    try {
      this.job.n();
    } finally {
      super.onCleared();
    }

  }

  protected final String getTag() {
    return this.tag;
  }

  protected final ErrorDispatcher getErrorDispatcher() {
    return (ErrorDispatcher)this.errorDispatcher.a();
  }

  protected final CoroutineContext getScope() {
    return this.scope;
  }

  public final LiveData<Boolean> getLoading() {
    return  loading;

  }

  /**
   * postValue works from any thread; a show quickly followed by a hide may deliver only the hide.
   */
  protected final void showLoading() {
    this.loading.postValue(true);
  }

  protected final void hideLoading() {
    this.loading.postValue(false);
  }
}

/*
 * Base for VPN connection implementations. It holds a ConnectionStatus, forwards status changes to
 * one registered VpnClientCallback, and owns a coroutine Job that subclasses run their work under.
 * getCoroutineContext returns null until connect has run, and each connect replaces the job.
 * cancelCoroutines cancels the current job's children and then the job itself. The Android Context
 * is looked up from Koin on the first getContext call. Subclasses supply isRunning, disconnect,
 * stop and onStatusChanged.
 */
package com.alrelin.veepnnew.vpncore;

import android.content.Context;
import android.util.Log;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import com.alrelin.veepnnew.model.SubscriptionBase;
import com.alrelin.veepnnew.vpncore.ovpn.ConnectionStatus;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import org.koin.core.component.KoinComponent;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BaseVpnConnection implements KoinComponent {

    @NotNull
    private final String tag = getClass().getSimpleName();
    /**
     * Thirty seconds, exposed to subclasses through getTimeoutMillis; nothing in this class reads
     * it.
     */
    private final long timeoutMillis = 30000L;

    // The application context is resolved through Koin on first use.
    private final Lazy contextDelegate = LazyKt.lazy(
            (Function0) () -> getKoin().get(Reflection.getOrCreateKotlinClass(Context.class),
                    (org.koin.core.qualifier.Qualifier) null, (Function0) null));

    @NotNull
    public final Context getContext() {
        return (Context) contextDelegate.getValue();
    }

    @Nullable
    private VpnManagerImpl.VpnClientCallback listener;

    @Nullable
    private Job job;
    @Nullable
    private CoroutineContext coroutineContext;

    /**
     * Starts as DISCONNECTED and changes only through the protected setStatus, so only subclasses
     * can move it.
     */
    private ConnectionStatus status = ConnectionStatus.DISCONNECTED;

    protected final ConnectionStatus getCurrentStatus() {
        return status;
    }

    public final ConnectionStatus getStatus() {
        return status;
    }

    /**
     * Stays null until connect has run.
     */
    @Nullable
    protected final CoroutineContext getCoroutineContext() {
        return coroutineContext;
    }

    protected final long getTimeoutMillis() {
        return timeoutMillis;
    }

    /**
     * Forwards the status to the listener without storing it, so the status field and getStatus do
     * not change here.
     */
    public final void notifyStatusChanged(int logLevel, @NotNull ConnectionStatus newStatus) {
        Intrinsics.checkParameterIsNotNull(newStatus, "newStatus");
        VpnManagerImpl.VpnClientCallback vpnClientCallback = listener;
        if (vpnClientCallback != null) {
            vpnClientCallback.onStateChanged(logLevel, newStatus);
        }
    }

    public final void setListener(@NotNull VpnManagerImpl.VpnClientCallback listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        this.listener = listener;
    }

    /**
     * Each call creates a new job and rebuilds coroutineContext around it. The config
     * argument is not read.
     */
    @Nullable
    public Object connect(@Nullable SubscriptionBase config, @NotNull Continuation<? super Unit> continuation) throws Throwable {
        // The previous job is overwritten without being cancelled, so its coroutines keep running
        // unless cancelCoroutines was called first.
        job = JobKt.Job((Job) null);
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        Job currentJob = job;
        if (currentJob == null) {
            Intrinsics.throwNpe();
        }
        // Coroutines launched in this context run on the default dispatcher as children of the new
        // job, which lets cancelCoroutines stop them together.
        coroutineContext = dispatcher.plus(currentJob);
        return Unit.INSTANCE;
    }

    public abstract boolean isRunning();

    @Override
    public org.koin.core.Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    @Nullable
    public abstract Object disconnect(@NotNull Continuation<? super Unit> continuation) throws Throwable;

    public abstract void stop();

    protected final void setStatus(@NotNull ConnectionStatus status) {
        Intrinsics.checkParameterIsNotNull(status, "<set-?>");
        this.status = status;
    }

    /**
     * Does nothing before connect. Failures are only logged, so a caller on a stop path
     * keeps going.
     */
    protected final void cancelCoroutines() {
        try {
            Job job = this.job;
            if (job != null) {
                // Children are cancelled first, then the job itself. After this, coroutines
                // launched in the old context start already cancelled until connect builds a new
                // one.
                JobKt.cancelChildren(job, (java.util.concurrent.CancellationException) null);
            }
            job = this.job;
            if (job != null) {
                job.cancel((java.util.concurrent.CancellationException) null);
            }
        } catch (Exception e) {
            Log.e(tag, "cancelCoroutines", e);
        }
    }

    public abstract void onStatusChanged(@NotNull ConnectionStatus connectionStatus);

    protected final String getTag() {
        return tag;
    }
}

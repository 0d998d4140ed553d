/*
 * Pairs a UseCase with optional success and error callbacks, so whatever runs the use case can
 * report its outcome through them. The scoped subclass also holds the coroutine Deferred for that
 * run. Both callbacks may be null, so callers must check getSuccessListener and getErrorListener
 * before invoking them. Only the interactor is checked for non-null.
 */
package com.alrelin.veepnnew.data.dispatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.alrelin.veepnnew.model.ApiError;
import com.alrelin.veepnnew.core.result.EmptyResponse;
import com.alrelin.veepnnew.core.result.ResponseBase;
import com.alrelin.veepnnew.core.result.UseCase;

import java.util.List;

import kotlinx.coroutines.Deferred;

public class InteractorWrapper<Q extends UseCase.Request, R extends UseCase.Response> {
    /**
     * Stored with wildcard types, so the compiler does not tie the wrapper's Q and R parameters to
     * this use case.
     */
    private final UseCase<?, ?> interactor;
    private final Function1<List<ApiError>, Unit> errorListener;
    private final Function1<EmptyResponse, Unit> successListener;

    public static final class ScopedInteractorWrapper<Q extends UseCase.Request, R extends UseCase.Response> extends InteractorWrapper<Q, R> {
        /**
         * Null until setJob is called. getJob returns whatever was set last, which lets callers
         * await or cancel the current run through it.
         */
        private Deferred<? extends ResponseBase<EmptyResponse>> job;

        public ScopedInteractorWrapper(UseCase<?, ?> interactor, Function1<? super EmptyResponse, Unit> successListener, Function1<? super List<ApiError>, Unit> errorListener) {
            super(interactor, successListener, errorListener);
        }

        public final void setJob(Deferred<? extends ResponseBase<EmptyResponse>> job) {
            this.job = job;
        }

        public final Deferred<ResponseBase<EmptyResponse>> getJob() {
            // The double cast only changes the generic type the caller sees; it returns the same
            // Deferred object.
            return (Deferred<ResponseBase<EmptyResponse>>) (Deferred) this.job;
        }
    }

    public final UseCase<?, ?> getInteractor() {
        return this.interactor;
    }

    public final Function1<EmptyResponse, Unit> getSuccessListener() {
        return this.successListener;
    }

    public final Function1<List<ApiError>, Unit> getErrorListener() {
        return this.errorListener;
    }

    public InteractorWrapper(UseCase<?, ?> interactor, Function1<? super EmptyResponse, Unit> successListener, Function1<? super List<ApiError>, Unit> errorListener) {
        Intrinsics.checkParameterIsNotNull(interactor, "interactor");
        this.interactor = interactor;
        // The casts only narrow the declared wildcard types; a null callback is stored as is.
        this.successListener = (Function1<EmptyResponse, Unit>) successListener;
        this.errorListener = (Function1<List<ApiError>, Unit>) errorListener;
    }

    public InteractorWrapper(UseCase<?, ?> interactor) {
        // Convenience form for a wrapper with neither callback.
        this(interactor, null, null);
    }

    // Default-arguments constructor: bits set in the mask mark listeners left out.
    public InteractorWrapper(UseCase interactor, Function1 successListener, Function1 errorListener, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit 2 drops successListener and bit 4 drops errorListener; the interactor has no default.
        // Mask 6 leaves both listeners null, mask 4 keeps only successListener.
        this(interactor, (defaultsMask & 2) != 0 ? null : successListener, (defaultsMask & 4) != 0 ? null : errorListener);
    }
}

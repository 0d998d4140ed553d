package com.alrelin.veepnnew.rateus;

import com.alrelin.veepnnew.connection.ConnectionControl;
import com.alrelin.veepnnew.core.result.EmptyRequest;
import com.alrelin.veepnnew.core.result.EmptyResponse;
import com.alrelin.veepnnew.core.result.ResponseBase;
import com.alrelin.veepnnew.core.result.UseCase;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

/**
 * Counts one successful connection for the rate-us prompt through addSuccessConnection() and always
 * reports success. The request carries no data.
 */
public final class RateUsDismiss extends UseCase<EmptyRequest, EmptyResponse> {
    private final ConnectionControl rateUsRepository;


    public RateUsDismiss(ConnectionControl rateUsRepositoryStore) {
        super();
        Intrinsics.checkParameterIsNotNull(rateUsRepositoryStore, "rateUsRepositoryStore");
        this.rateUsRepository = rateUsRepositoryStore;
    }

    @Override
    protected Object run(EmptyRequest request, Continuation<? super ResponseBase<EmptyResponse>> continuation) {
        // No condition guards this call, so every run adds one.
        rateUsRepository.addSuccessConnection();
        return wrapValue(new EmptyResponse());
    }
}

/*
 * Stores the user's reply to the rate-us prompt through a SubmitRequest that holds one accepted
 * flag. A declined reply records the settings repository's getLastSyncTime() as the dismissed
 * time, which RateUsShouldShow reads through getDismissedTime(). An accepted reply calls
 * setRated(), and RateUsShouldShow answers false whenever isRated() is true. Every call returns an
 * empty success response.
 */
package com.alrelin.veepnnew.rateus;

import com.alrelin.veepnnew.connection.ConnectionControl;
import com.alrelin.veepnnew.core.repository.SettingsRepository;
import com.alrelin.veepnnew.core.result.EmptyResponse;
import com.alrelin.veepnnew.core.result.ResponseBase;
import com.alrelin.veepnnew.core.result.UseCase;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

/**
 * Records the user's answer to the prompt. Acceptance calls setRated(), and anything else stores
 * the current settings time.
 */
public final class RateUsSubmit extends UseCase<RateUsSubmit.SubmitRequest, EmptyResponse> {
    private final ConnectionControl rateUsRepository;
    private final SettingsRepository deviceInfoGateway;

    public RateUsSubmit(ConnectionControl rateUsRepositoryStore, SettingsRepository deviceInfoGateway) {
        super();
        Intrinsics.checkParameterIsNotNull(rateUsRepositoryStore, "rateUsRepositoryStore");
        Intrinsics.checkParameterIsNotNull(deviceInfoGateway, "deviceInfoGateway");
        this.rateUsRepository = rateUsRepositoryStore;
        this.deviceInfoGateway = deviceInfoGateway;
    }

    private final void saveDismissTime() {
        // This is the same clock RateUsShouldShow compares the dismissed time against, so the
        // stored value and the later check share one time base.
        long currentTime = deviceInfoGateway.getLastSyncTime();
        rateUsRepository.setDismissedTime(currentTime);
    }

    @Override
    protected Object run(SubmitRequest request, Continuation<? super ResponseBase<EmptyResponse>> continuation) {
        // The two outcomes exclude each other. An accepted answer writes no time, and a declined
        // one never calls setRated().
        if (request.getAccepted()) {
            rateUsRepository.setRated();
        }
        else {
            saveDismissTime();
        }

        return wrapValue(new EmptyResponse());
    }

    public static final class SubmitRequest implements Request {
        /**
         * The only input; equals, hashCode and toString all derive from it.
         */
        private final boolean accepted;

        public SubmitRequest(boolean accepted) {
            super();
            this.accepted = accepted;
        }

        public final boolean getAccepted() {
            return this.accepted;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof SubmitRequest) {
                    SubmitRequest otherRequest = (SubmitRequest)other;
                    if (this.accepted == otherRequest.accepted) {
                        return true;
                    }
                }
                return false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            int value = this.accepted ? 1 : 0;
            // Gives 1 when accepted and 0 otherwise, consistent with equals().
            return value != 0 ? 1 : value;
        }

        @Override
        public String toString() {
            return "Request(isAccepted=" + this.accepted + ")";
        }
    }
}

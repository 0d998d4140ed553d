/*
 * Decides whether the rate-us prompt should be offered and returns the answer in a
 * ShouldShowResponse. run() rules out a missing user or an already rated state first. Then
 * shouldShowRateUs() picks one of two gates from the dismissed flag. Each gate pairs a time test
 * with a minimum count of successful connections. The time test adds a number of days to a stored
 * time and compares the sum with getLastSyncTime() from the settings repository. The stored times
 * and counters are only read here; RateUsPromptCheck, RateUsSubmit and RateUsDismiss write them.
 */
package com.alrelin.veepnnew.rateus;

import com.alrelin.veepnnew.connection.ConnectionControl;
import com.alrelin.veepnnew.core.repository.AccountRepository;
import com.alrelin.veepnnew.core.repository.SettingsRepository;
import com.alrelin.veepnnew.core.result.EmptyRequest;
import com.alrelin.veepnnew.core.result.ResponseBase;
import com.alrelin.veepnnew.core.result.ResponseSuccess;
import com.alrelin.veepnnew.core.result.UseCase;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class RateUsShouldShow extends UseCase<EmptyRequest, RateUsShouldShow.ShouldShowResponse> {
    private final AccountRepository accountGateway;
    private final ConnectionControl rateUsRepository;
    private final SettingsRepository deviceInfoGateway;


    public RateUsShouldShow(AccountRepository accountGateway, ConnectionControl rateUsRepositoryStore, SettingsRepository deviceInfoGateway) {
        super();
        Intrinsics.checkParameterIsNotNull(accountGateway, "accountGateway");
        Intrinsics.checkParameterIsNotNull(rateUsRepositoryStore, "rateUsRepositoryStore");
        Intrinsics.checkParameterIsNotNull(deviceInfoGateway, "deviceInfoGateway");
        this.accountGateway = accountGateway;
        this.rateUsRepository = rateUsRepositoryStore;
        this.deviceInfoGateway = deviceInfoGateway;
    }

    /**
     * Every outcome of run() goes through here, so the result is always a success wrapper; only
     * the boolean differs.
     */
    private final ResponseSuccess<ShouldShowResponse> requestResult(boolean shouldShow) {
        return wrapValue(new ShouldShowResponse(shouldShow));
    }

    private final boolean isPeriodElapsed(int period) {
        long savedTime = rateUsRepository.getFirstLaunchTime();
        long currentTime = deviceInfoGateway.getLastSyncTime();
        long delta = daysToMillis(period);
        // A first launch time of 0 is taken as never recorded and gives false. Example with period
        // 3: a savedTime of 1,000,000 plus 259,200,000 needs a currentTime of at least
        // 260,200,000.
        return ((savedTime != 0L) && (savedTime + delta <= currentTime));
    }

    private final boolean shouldShowRateUs() {
        // Before the prompt has been shown, it needs 3 days past the first launch time and at least
        // 3 successful connections. After that, it needs 7 days past the dismissed time and at
        // least 7.
        return hasNotBeenShown() ? isPeriodElapsed(3) && isCountAtLeast(3) : isAfterInterval(7) && isCountAtLeast(7);
    }

    private final boolean isAfterInterval(int interval) {
        long savedTime = rateUsRepository.getDismissedTime();
        long currentTime = deviceInfoGateway.getLastSyncTime();
        long delta = daysToMillis(interval);
        // Reaching exactly savedTime + delta counts as elapsed. Unlike isPeriodElapsed, a stored 0
        // gets no special treatment.
        return savedTime + delta <= currentTime;
    }

    private final boolean hasNotBeenShown() {
        return !rateUsRepository.isDismissed();
    }

    private final boolean isCountAtLeast(int threshold) {
        // The bound is inclusive: with threshold 3, a count of exactly 3 passes.
        return threshold <= rateUsRepository.getSuccessConnections();
    }

    private final int daysToMillis(int days) {
        // Multiplies in int arithmetic. 7 days gives 604,800,000 ms, and the result stays within
        // int range only for up to 24 days.
        return (((days * 1000) * 60) * 60) * 24;
    }

    @Override
    protected Object run(EmptyRequest request, Continuation<? super ResponseBase<ShouldShowResponse>> continuation) {
        // With no current user, or with isRated() true, the answer is false before any time or
        // count is read.
        return null==accountGateway.getCurrentUser() ? requestResult(false) : (rateUsRepository.isRated() ? requestResult(false) : shouldShowRateUs() ? requestResult(true) : requestResult(false));
    }

    public static final class ShouldShowResponse implements Response {

        /**
         * Fixed at construction; the response carries no other state.
         */
        private final boolean shouldShow;

        public ShouldShowResponse(boolean shouldShow) {
            super();
            this.shouldShow = shouldShow;
        }

        public final boolean getShouldShow() {
            return this.shouldShow;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof ShouldShowResponse) {
                    ShouldShowResponse otherResponse = (ShouldShowResponse)other;
                    if (this.shouldShow == otherResponse.shouldShow) {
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
            int value = this.shouldShow ? 1 : 0;
            // Yields 1 for true and 0 for false, which matches equals(), since that compares only
            // the flag.
            return value != 0 ? 1 : value;
        }

        @Override
        public String toString() {
            return "Response(isShouldShown=" + this.shouldShow + ")";
        }
    }
}

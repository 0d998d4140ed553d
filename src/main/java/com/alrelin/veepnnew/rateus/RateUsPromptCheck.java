/*
 * Counts an app launch for the rate-us prompt when a current user exists, and records a start time
 * on the first counted launch. run() checks the account first. With no user it returns
 * wrapList(null) and leaves every counter alone. Otherwise it reads the launch counter, copies the
 * settings time into the first launch time if the counter was zero or less, and then increases the
 * counter.
 */
package com.alrelin.veepnnew.rateus;

import com.alrelin.veepnnew.core.repository.AccountRepository;
import com.alrelin.veepnnew.core.repository.SettingsRepository;
import com.alrelin.veepnnew.connection.ConnectionControl;
import com.alrelin.veepnnew.core.result.EmptyRequest;
import com.alrelin.veepnnew.core.result.EmptyResponse;
import com.alrelin.veepnnew.core.result.ResponseBase;
import com.alrelin.veepnnew.core.result.UseCase;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class RateUsPromptCheck extends UseCase<EmptyRequest, EmptyResponse> {
    private final AccountRepository accountGateway;
    private final ConnectionControl rateUsRepository;
    private final SettingsRepository deviceInfoGateway;


    public RateUsPromptCheck(AccountRepository accountGateway, ConnectionControl rateUsRepositoryStore, SettingsRepository deviceInfoGateway) {
        super();
        Intrinsics.checkParameterIsNotNull(accountGateway, "accountGateway");
        Intrinsics.checkParameterIsNotNull(rateUsRepositoryStore, "rateUsRepositoryStore");
        Intrinsics.checkParameterIsNotNull(deviceInfoGateway, "deviceInfoGateway");
        this.accountGateway = accountGateway;
        this.rateUsRepository = rateUsRepositoryStore;
        this.deviceInfoGateway = deviceInfoGateway;
    }

    private final boolean hasAccount() {
        // A null current user means no account. Any non-null user counts, whatever its state.
        return accountGateway.getCurrentUser() != null;
    }

    private final boolean isRateUsCounterZero() {
        return (rateUsRepository.getAppLaunches() <= 0);
    }

    private final void saveFirstLaunchTime() {
        // The time comes from the settings repository's getLastSyncTime(), the same source
        // RateUsShouldShow compares the first launch time against.
        long savedTime = deviceInfoGateway.getLastSyncTime();
        rateUsRepository.setFirstLaunchTime(savedTime);
    }

    @Override
    protected Object run(EmptyRequest request, Continuation<? super ResponseBase<EmptyResponse>> continuation) {
        if (!hasAccount()) {
            return wrapList(null);
        }
        else {
            // The counter is read before addAppLaunch() runs, and the time is written only when that
            // read gives zero or less.
            if (isRateUsCounterZero()) {
                saveFirstLaunchTime();
            }
            // Runs on both counter branches, so each call with a user adds exactly one launch,
            // even when the counter was negative.
            rateUsRepository.addAppLaunch();
            return wrapValue(new EmptyResponse());
        }
    }

}

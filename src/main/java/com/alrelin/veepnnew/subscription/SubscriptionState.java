/*
 * Classifies the current user's subscription into one Kind and returns it wrapped in a
 * SubscriptionStateResponse. run() fetches the user from the account repository and stores it in
 * the user field, and only then calls resolveSubscriptionState(). That method walks a decision
 * tree built from the private checks. Every check reads the shared field and throws an
 * uninitialized-property exception if it is still null, so none may run before run() assigns it.
 * On the trial branch each decision is written to the key-value sink under getName(). With no
 * current user the result is KindOne and no check runs.
 */
package com.alrelin.veepnnew.subscription;

import com.alrelin.veepnnew.core.InitialCount;
import com.alrelin.veepnnew.core.KeyValueSink;
import com.alrelin.veepnnew.core.MaxAttempts;
import com.alrelin.veepnnew.core.RetryCount;
import com.alrelin.veepnnew.core.repository.AccountRepository;
import com.alrelin.veepnnew.core.repository.SettingsRepository;
import com.alrelin.veepnnew.core.result.EmptyRequest;
import com.alrelin.veepnnew.core.result.ResponseBase;
import com.alrelin.veepnnew.core.result.ResponseSuccess;
import com.alrelin.veepnnew.core.result.UseCase;
import com.alrelin.veepnnew.model.DefaultSlots;
import com.alrelin.veepnnew.model.Kind;
import com.alrelin.veepnnew.model.KindEight;
import com.alrelin.veepnnew.model.KindFive;
import com.alrelin.veepnnew.model.KindFour;
import com.alrelin.veepnnew.model.KindOne;
import com.alrelin.veepnnew.model.KindSix;
import com.alrelin.veepnnew.model.KindTwo;
import com.alrelin.veepnnew.model.TimedKindThree;
import com.alrelin.veepnnew.model.User;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionState extends UseCase<EmptyRequest, SubscriptionState.SubscriptionStateResponse> {
    private final AccountRepository accountGateway;
    private final SettingsRepository deviceInfoGateway;
    private final KeyValueSink logger;
    /**
     * Overwritten on each run() that finds a user and never cleared, so it holds the last user
     * seen. It stays unset if the first call finds no user.
     */
    private User user;

    public SubscriptionState(AccountRepository accountGateway, SettingsRepository deviceInfoGateway, KeyValueSink logger) {
        super();
        Intrinsics.checkParameterIsNotNull(accountGateway, "accountGateway");
        Intrinsics.checkParameterIsNotNull(deviceInfoGateway, "deviceInfoGateway");
        Intrinsics.checkParameterIsNotNull(logger, "logger");
        this.accountGateway = accountGateway;
        this.deviceInfoGateway = deviceInfoGateway;
        this.logger = logger;
    }

    private final Kind resolveSubscriptionState() {
        Kind result;
        Object createdDate;
        long date;
        // On the trial path, an active subscription gives TimedKindThree with the countdown when
        // the user is verified or still within the verify window, and KindTwo otherwise. An
        // inactive one gives KindFive only when it has not ended and has no free slot; otherwise
        // it gives KindFour.
        if (isUserUseTrial2()) {
            logger.put(getName(), "isUserUseTrial(): true");
            if (isUserSubscriptionActive2()) {
                logger.put(getName(), "isUserSubscriptionActive(): true");
                if (isUserVerified2()) {
                    logger.put(getName(), "isUserVerified(): true");
                    createdDate = user;
                    if (createdDate == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("user");
                    }

                    // The countdown passes unchanged into TimedKindThree; the verified and
                    // in-window branches build identical results.
                    date = ((User) createdDate).getSubscription().getCountdown();
                    result = (Kind)(new TimedKindThree(date));
                } else {
                    logger.put(getName(), "isUserVerified(): false");
                    if (isUserWithinVerifyWindow()) {
                        logger.put(getName(), "isUserHasTimeForVerify(): true");
                        createdDate = user;
                        if (createdDate == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("user");
                        }

                        date = ((User) createdDate).getSubscription().getCountdown();
                        result = (Kind)(new TimedKindThree(date));
                    } else {
                        logger.put(getName(), "isUserHasTimeForVerify(): false");
                        result = (Kind)(new KindTwo());
                    }
                }
            } else {
                logger.put(getName(), "isUserSubscriptionActive(): false");
                // Ending is checked before the slot, so an ended subscription gives KindFour
                // whatever the slot value.
                if (isSubscriptionEnded()) {
                    logger.put(getName(), "isSubscriptionEnd(): true");
                    result = (Kind)(new KindFour());
                } else if (!hasFreeSlot()) {
                    logger.put(getName(), "isUserHasFreeSlot(): false");
                    result = (Kind)(new KindFive());
                } else {
                    logger.put(getName(), "isUserHasFreeSlot(): true");
                    result = (Kind)(new KindFour());
                }
            }
        } else {
            logger.put(getName(), "isUserUseTrial():false");
            // Off the trial path, only the trial result and an active subscription are logged.
            // Later outcomes are returned without a log line.
            if (isUserSubscriptionActive2()) {
                logger.put(getName(), "isUserSubscriptionActive(): true");
                if (hasFreeSlot()) {
                    // Returns straight away and skips the shared exit below; the caller gets the
                    // same value it would get by assigning it to result.
                    return (Kind)(new DefaultSlots());
                } else {
                    result = (Kind)(new KindFive());
                }
            } else if (isSubscriptionEnded()) {
                result = (Kind)(new KindEight());
            } else {
                // The subscription is neither active nor ended here: a free slot gives KindSix,
                // and no free slot gives KindFive.
                result = hasFreeSlot() ? (Kind)(new KindSix()) : (Kind)(new KindFive());
            }
        }

        Kind subscriptionState = result;
        return subscriptionState;
    }

    private final boolean isUserUseTrial2() {
        User currentUser = user;
        if (currentUser == null) {
            Intrinsics.throwUninitializedPropertyAccessException("user");
        }

        // Trial use means an exact match with the MaxAttempts singleton's value; any other trial
        // value counts as not on trial.
        return currentUser.getSubscription().getTrial() == MaxAttempts.instance.getMaxAttempts();
    }

    private final boolean isUserVerified2() {
        User currentUser = user;
        if (currentUser == null) {
            Intrinsics.throwUninitializedPropertyAccessException("user");
        }

        // Verification means getConfirm() equals the InitialCount singleton's value exactly.
        return currentUser.getConfirm() == InitialCount.instance.getInitialCount();
    }

    private final boolean hasFreeSlot() {
        User currentUser = user;
        if (currentUser == null) {
            Intrinsics.throwUninitializedPropertyAccessException("user");
        }

        // Slot here and status below are both compared with the same RetryCount value.
        return currentUser.getSubscription().getSlot() == RetryCount.instance.getRetryCount();
    }

    private final boolean isUserSubscriptionActive2() {
        User currentUser = user;
        if (currentUser == null) {
            Intrinsics.throwUninitializedPropertyAccessException("user");
        }

        return currentUser.getSubscription().getStatus() == RetryCount.instance.getRetryCount();
    }

    private final boolean isSubscriptionEnded() {
        User currentUser = user;
        if (currentUser == null) {
            Intrinsics.throwUninitializedPropertyAccessException("user");
        }

        // Compares the end time with the system clock in milliseconds, not with the settings
        // repository time that isUserWithinVerifyWindow() uses. An end time equal to now does not
        // count as ended.
        return currentUser.getSubscription().getEndTime() < System.currentTimeMillis();
    }

    // Compares in seconds: registration time plus one day must still be ahead of now
    private final boolean isUserWithinVerifyWindow() {
        // Example: a settings time of 1,700,000,000,500 ms truncates to 1,700,000,000 s. A
        // registeredAt of 1,699,950,000 plus 86,400 gives 1,700,036,400, which is still ahead, so
        // the result is true.
        long registeredTime = deviceInfoGateway.getLastSyncTime() / 1000L;
        User currentUser = user;
        if (currentUser == null) {
            Intrinsics.throwUninitializedPropertyAccessException("user");
        }

        long user24hTime = currentUser.getRegisteredAt() + (long)86400;
        return user24hTime > registeredTime;
    }

    @Override
    protected Object run(EmptyRequest request, Continuation<? super ResponseBase<SubscriptionStateResponse>> continuation) {
        ResponseSuccess response;
        User currentUser = accountGateway.getCurrentUser();
        if (!(null == currentUser)) {
            user = currentUser;
            Kind state = resolveSubscriptionState();
            response = wrapValue(new SubscriptionStateResponse(state));
        } else {
            // The user field is left unchanged on this path.
            logger.put(getName(), "User in null");
            response = wrapValue(new SubscriptionStateResponse((Kind)(new KindOne())));
        }

        return response;
    }

    public static final class SubscriptionStateResponse implements Response {
        private final Kind subscriptionState;

        public SubscriptionStateResponse(Kind subscriptionState) {
            super();
            Intrinsics.checkParameterIsNotNull(subscriptionState, "subscriptionState");
            this.subscriptionState = subscriptionState;
        }

        public final Kind getSubscriptionState() {
            return this.subscriptionState;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof SubscriptionStateResponse) {
                    SubscriptionStateResponse otherResponse = (SubscriptionStateResponse)other;
                    if (Intrinsics.areEqual(subscriptionState, otherResponse.subscriptionState)) {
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
            Kind state = subscriptionState;
            // Delegates to the Kind's own hashCode, matching equals(), which applies
            // Intrinsics.areEqual to the same field.
            return state != null ? state.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "Response(subscriptionState=" + subscriptionState + ")";
        }
    }
}

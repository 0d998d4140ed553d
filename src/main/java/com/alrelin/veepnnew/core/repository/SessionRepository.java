package com.alrelin.veepnnew.core.repository;

import com.alrelin.veepnnew.model.RegionConfig;
import com.alrelin.veepnnew.model.SubscriptionBase;

import kotlin.coroutines.Continuation;

/**
 * createSession is the only suspending call. Login state, token, user id and subscription state
 * are all read or set synchronously.
 */
public interface SessionRepository {
    boolean isLoggedIn();

    void logout();

    Object createSession(String token, String protocol, String region, int type, Continuation<? super Result<RegionConfig>> continuation) throws Throwable;

    String getToken();

    void setActive(boolean active);

    SubscriptionBase getState();

    void setUserId(String protocol);

    void setState(SubscriptionBase config);
}

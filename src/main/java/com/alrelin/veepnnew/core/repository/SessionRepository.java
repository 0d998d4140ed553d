package com.alrelin.veepnnew.core.repository;

import com.alrelin.veepnnew.model.RegionConfig;
import com.alrelin.veepnnew.model.SubscriptionBase;

import kotlin.coroutines.Continuation;

/**
 * loadServerConfig is the only suspending call. The kill-switch flag, the chosen protocol and the
 * stored VPN config are all read or set synchronously.
 */
public interface SessionRepository {
    boolean isKillSwitchEnabled();

    void clear();

    Object loadServerConfig(String token, String protocol, String region, int type, Continuation<? super Result<RegionConfig>> continuation) throws Throwable;

    String getProtocol();

    void setKillSwitchEnabled(boolean enabled);

    SubscriptionBase getVpnConfig();

    void setProtocol(String protocol);

    void setVpnConfig(SubscriptionBase config);
}

package com.alrelin.veepnnew.data.repository.vpnconfig;

import com.alrelin.veepnnew.model.SubscriptionBase;

/**
 * Local VPN session: the selected protocol, the VPN config and the kill-switch flag.
 */
public interface UserSession {

    SubscriptionBase getConfig();

    void setConfig(SubscriptionBase config);

    boolean isKillSwitchEnabled();

    void setKillSwitchEnabled(boolean enabled);

    String getProtocol();

    void setProtocol(String protocol);

    /**
     * Removes the protocol, the config and the kill-switch flag.
     */
    void clear();
}

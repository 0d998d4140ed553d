package com.alrelin.veepnnew.data.repository.vpnconfig;

import com.alrelin.veepnnew.model.SubscriptionBase;

/**
 * Local VPN session: the selected protocol (token), the VPN config (user) and the logged-in flag.
 */
public interface UserSession {

    SubscriptionBase getUser();

    void setUser(SubscriptionBase user);

    boolean isLoggedIn();

    void setLoggedIn(boolean loggedIn);

    String getToken();

    void setToken(String token);

    /**
     * Removes the protocol, the config and the logged-in flag.
     */
    void clear();
}

/*
 * Keeps one User session that can be saved, read back or cleared.
 */
package com.alrelin.veepnnew.data.repository.auth;

import com.alrelin.veepnnew.model.User;

/**
 * Store session data
 */
public interface SessionStore {

    void saveSession(User session);

    User getSession();

    void clearSession();
}

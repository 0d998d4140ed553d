/*
 * Exposes one fixed status code, 401, set in the static initializer and read through the single
 * instance.
 */
package com.alrelin.veepnnew.core;

public final class AuthStatus {
    public static final AuthStatus instance;
    private static int unauthorizedCode;

    static {
        instance = new AuthStatus();
        unauthorizedCode = 401;
    }

    private AuthStatus() {
    }

    public final int getUnauthorizedCode() {
        return unauthorizedCode;
    }
}

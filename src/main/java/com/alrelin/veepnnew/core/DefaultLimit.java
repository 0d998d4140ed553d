/*
 * Provides one fixed integer, 1, set when the class initializes and returned by getDefaultLimit on
 * the single instance.
 */
package com.alrelin.veepnnew.core;

public final class DefaultLimit {
    public static final DefaultLimit instance;
    private static int defaultLimit;

    static {
        instance = new DefaultLimit();
        DefaultLimit.defaultLimit = 1;
    }

    private DefaultLimit() {
    }

    public final int getDefaultLimit() {
        return defaultLimit;
    }
}

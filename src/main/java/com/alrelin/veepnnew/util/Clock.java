/*
 * A single shared instance whose nowMillis returns the system wall-clock time in epoch
 * milliseconds.
 */
package com.alrelin.veepnnew.util;

public final class Clock {
    public static final Clock instance;

    public final long nowMillis() {
        return java.lang.System.currentTimeMillis();
    }

    private Clock() {
    }

    static {
        instance = new Clock();
    }
}

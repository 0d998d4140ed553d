/*
 * Supplies a fixed count of 1 through the single instance.
 */
package com.alrelin.veepnnew.core;

public final class InitialCount {
    public static final InitialCount instance;
    private static int initialCount;

    static {
        InitialCount initialCount = new InitialCount();
        instance = initialCount;
        // The class name is needed because the local variable above has the same name as the
        // static field.
        InitialCount.initialCount = 1;
    }

    private InitialCount() {
    }

    public final int getInitialCount() {
        return initialCount;
    }
}

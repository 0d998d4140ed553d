/*
 * Supplies a fixed limit of 1 through the single instance.
 */
package com.alrelin.veepnnew.core;

public final class MaxAttempts {
    public static final MaxAttempts instance;
    private static int maxAttempts;

    static {
        MaxAttempts maxAttempts = new MaxAttempts();
        instance = maxAttempts;
        // The class name is needed because the local variable above has the same name as the
        // static field.
        MaxAttempts.maxAttempts = 1;
    }

    private MaxAttempts() {
    }

    public final int getMaxAttempts() {
        return maxAttempts;
    }
}

/*
 * Supplies a fixed count of 1 through the single instance.
 */
package com.alrelin.veepnnew.core;

public final class RetryCount {
    public static final RetryCount instance;
    private static int retryCount;

    static {
        RetryCount retryCount = new RetryCount();
        instance = retryCount;
        // The class name is needed because the local variable above has the same name as the
        // static field.
        RetryCount.retryCount = 1;
    }

    private RetryCount() {
    }

    public final int getRetryCount() {
        return retryCount;
    }
}

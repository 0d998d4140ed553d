/*
 * Holds three fixed string settings, a database name, a hash file name and an authorization
 * prefix, set once in the static initializer and read through getters on the single instance.
 */
package com.alrelin.veepnnew.core;

public final class AppConfig {
    private static String authPrefix;
    private static String databaseName;
    public static final AppConfig instance;
    private static String hashFileName;

    static {
        instance = new AppConfig();
        databaseName = "app_database";
        hashFileName = "hashes.db";
        authPrefix = "Bearer ";
    }

    private AppConfig() {
    }

    public final String getDatabaseName() {
        return databaseName;
    }

    public final String getHashFileName() {
        return hashFileName;
    }

    public final String getAuthPrefix() {
        return authPrefix;
    }
}

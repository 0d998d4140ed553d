package com.alrelin.veepnnew;

/**
 * Build settings. BACKEND_URL is the backend's address: the system property backend.url when set,
 * else the backend replacement on this machine.
 */
public final class BuildConfig {
    public static final String APPLICATION_ID = "com.alrelin.veepnnew";
    public static final int VERSION_CODE = 2000001;
    public static final String VERSION_NAME = "2.0.1";
    /** The app's id at the backend's app version service (api/repo/). */
    public static final int AppId = 1;
    public static final String BACKEND_URL = System.getProperty("backend.url", "http://localhost:8765");

    private BuildConfig() {
    }
}

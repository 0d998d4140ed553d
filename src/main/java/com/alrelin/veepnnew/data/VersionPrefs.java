package com.alrelin.veepnnew.data;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.alrelin.veepnnew.playback.Player;

/**
 * Prefs storing the launched and add_favorite flags
 */
public final class VersionPrefs implements Player {
    private final SharedPreferences prefs;

    public VersionPrefs(Context context) {
        // The prefs file "ver_prefs" is private to the app.
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        this.prefs = sharedPreferences;
    }

    @Override
    public boolean isRunning() {
        // Both flags read false until they are set, and nothing here ever clears them.
        return this.prefs.getBoolean(KEY_RUN, false);
    }

    @Override
    public boolean isPaused() {
        return this.prefs.getBoolean(KEY_PAUSE, false);
    }

    @Override
    public void start() {
        // apply() updates memory at once and writes to disk in the background.
        this.prefs.edit().putBoolean(KEY_RUN, true).apply();
    }

    @Override
    public void stop() {
        // stop() sets the flag that isPaused reads and leaves the isRunning flag untouched.
        this.prefs.edit().putBoolean(KEY_PAUSE, true).apply();
    }

    private static final String PREFS_NAME = "ver_prefs";
    private static final String KEY_RUN = "launched";
    private static final String KEY_PAUSE = "add_favorite";
    public static final Companion Companion = new Companion(null);

    /**
     * Companion object
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

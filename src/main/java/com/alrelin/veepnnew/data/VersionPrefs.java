/*
 * Persists two one-way flags in private preferences: each reads false until its setter runs and
 * nothing here resets it, so it stays true across launches.
 */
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
        // Every instance opens the same file, so all instances share the flags.
        this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public boolean isFirstOpenTracked() {
        return this.prefs.getBoolean(KEY_FIRST_OPEN, false);
    }

    @Override
    public boolean isAddFavoriteTracked() {
        return this.prefs.getBoolean(KEY_ADD_FAVORITE, false);
    }

    @Override
    public void setFirstOpenTracked() {
        // apply() updates memory at once and writes to disk later, so an immediate
        // isFirstOpenTracked() call already returns true.
        this.prefs.edit().putBoolean(KEY_FIRST_OPEN, true).apply();
    }

    @Override
    public void setAddFavoriteTracked() {
        // setAddFavoriteTracked() sets the flag that isAddFavoriteTracked reads and leaves the
        // first-open flag untouched.
        this.prefs.edit().putBoolean(KEY_ADD_FAVORITE, true).apply();
    }

    private static final String PREFS_NAME = "ver_prefs";
    /**
     * Changing a key string orphans the saved value, so that flag reads false again.
     */
    private static final String KEY_FIRST_OPEN = "launched";
    private static final String KEY_ADD_FAVORITE = "add_favorite";
    public static final Companion Companion = new Companion(null);

    /**
     * Companion object
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Only delegates to the private constructor; the marker carries no data.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

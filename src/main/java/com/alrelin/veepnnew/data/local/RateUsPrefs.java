/*
 * Persists rate-us state in private SharedPreferences: app-launch and successful-connection
 * counters, first-launch and dismissal times, and a rated flag. Every setter writes synchronously
 * with commit. The counters are read from prefs, incremented and written back.
 */
package com.alrelin.veepnnew.data.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.alrelin.veepnnew.connection.ConnectionControl;

public final class RateUsPrefs extends PrefsStore implements ConnectionControl {
    private final String firstLaunchKey = "field_first_launch_time";

    private final String dismissedKey = "field_dismissed_time";

    private final String successKey = "field_success_connections";

    private final String launchesKey = "field_app_launches";

    private final String ratedKey = "field_is_success_rated";

    private final String prefsName = "rate_us_prefs";


    private final SharedPreferences prefs;

    /**
     * Each call returns a new Editor, so each setter commits only its own key.
     */
    private final SharedPreferences.Editor getEditor() {
        return this.prefs.edit();
    }

    @Override
    public int getAppLaunches() {
        return this.prefs.getInt(this.launchesKey, 0);
    }

    @Override
    public int getSuccessConnections() {
        return this.prefs.getInt(this.successKey, 0);
    }

    @Override
    public boolean isDismissed() {
        // Dismissed once a dismissal time other than 0 is stored. clear resets it to 0.
        return getDismissedTime() != 0L;
    }

    @Override
    public long getFirstLaunchTime() {
        // 0 means no first-launch time has been stored yet.
        return this.prefs.getLong(this.firstLaunchKey, 0L);
    }

    @Override
    public long getDismissedTime() {
        return this.prefs.getLong(this.dismissedKey, 0L);
    }

    @Override
    public void setFirstLaunchTime(long firstLaunchTime) {
        getEditor().putLong(this.firstLaunchKey, firstLaunchTime).commit();
    }

    @Override
    public void setDismissedTime(long dismissedTime) {
        getEditor().putLong(this.dismissedKey, dismissedTime).commit();
    }

    @Override
    public void addSuccessConnection() {
        // With nothing stored, the count reads as 0, so the first call stores 1 and the next
        // stores 2.
        getEditor().putInt(this.successKey, getSuccessConnections() + 1).commit();
    }

    @Override
    public void addAppLaunch() {
        // Adds one to the app-launch count that getAppLaunches returns.
        getEditor().putInt(this.launchesKey, getAppLaunches() + 1).commit();
    }

    @Override
    public boolean isRated() {
        return this.prefs.getBoolean(this.ratedKey, false);
    }

    @Override
    public void clear() {
        // Removes every key, so afterwards the counters and times read 0 and isDismissed and
        // isRated return false.
        clearPrefs(this.prefs);
    }

    @Override
    public void setRated() {
        // Nothing here sets the flag back to false except clear.
        getEditor().putBoolean(this.ratedKey, true).commit();
    }


    public RateUsPrefs(Context context) {

        this.prefs = context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE);
    }
}

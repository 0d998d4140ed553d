package com.alrelin.veepnnew.logging;

import android.util.Log;

import com.alrelin.veepnnew.core.KeyValueSink;

/**
 * Class for logging to Android Logcat
 */
public final class LogcatLogger implements KeyValueSink {

    @Override
    public void put(String tag, String message) {
        // Every entry goes out at debug level, whatever its source.
        Log.d(tag, message);
    }
}

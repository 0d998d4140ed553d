/*
 * Gives the backend host from the build configuration and checks whether a host answers in time.
 */
package com.alrelin.veepnnew.data;

import android.net.Uri;

import com.alrelin.veepnnew.BuildConfig;
import com.alrelin.veepnnew.connection.ConfigSource;

import java.io.IOException;
import java.net.InetAddress;

/**
 * Class to check internet availability
 */
public final class NetworkChecker implements ConfigSource {

    @Override
    public String getApiHost() {
        String host = null;
        try {
            Uri backendAddress = Uri.parse(BuildConfig.BACKEND_URL);
            host = backendAddress.getHost();
        } catch (Exception e) {
            // host stays null when the address can't be parsed
        }
        // Callers get null, not an exception, when BACKEND_URL yields no host.
        return host;
    }

    @Override
    public boolean isReachable(String host, int timeout) throws IOException {
        // Unknown names throw during lookup rather than returning false; timeout is in
        // milliseconds.
        return InetAddress.getByName(host).isReachable(timeout);
    }
}

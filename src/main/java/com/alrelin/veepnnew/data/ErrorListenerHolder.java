/*
 * Keeps one server-list listener at a time and forwards error lists to it, dropping them when none
 * is set.
 */
package com.alrelin.veepnnew.data;

import java.util.List;

import com.alrelin.veepnnew.connection.ServerListCallback;
import com.alrelin.veepnnew.model.ApiError;

/**
 * Holds the current error listener and forwards errors to it
 */
public final class ErrorListenerHolder implements ServerListCallback {
    private ServerListCallback.ServerListListener listener;

    @Override
    public void addListener(ServerListCallback.ServerListListener errorListener) {
        this.listener = errorListener;
    }

    @Override
    public void removeListener(ServerListCallback.ServerListListener errorListener) {
        // Identity check: removing a listener that was already replaced leaves the newer one set.
        if (this.listener == errorListener) {
            this.listener = null;
        }

    }

    @Override
    public void dispatch(List<ApiError> errors) {
        // One read, so the check and the call see the same listener.
        ServerListCallback.ServerListListener current = this.listener;
        if (current != null) {
            current.onErrors(errors);
        }
    }
}

/*
 * Contract for showing a status-dependent notification for a Service and for hiding it again.
 * VpnCoreService passes itself as the service in both calls.
 */
package com.alrelin.veepnnew.vpncore;

import android.app.Service;

import com.alrelin.veepnnew.vpncore.ovpn.ConnectionStatus;

import org.jetbrains.annotations.NotNull;

public interface VpnNotificationDispatcher {
    void showNotification(@NotNull Service service,
                          @NotNull ConnectionStatus connectionStatus);
    void hideNotification(@NotNull Service service);
}

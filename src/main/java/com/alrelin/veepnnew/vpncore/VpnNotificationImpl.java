/*
 * Keeps the VPN service in the foreground with an ongoing notification while the VPN is
 * configuring, connecting, connected or disconnecting, and drops the notification for every other
 * status. On Android O and later, the constructor creates the low-importance channel that the
 * builder posts to. So the channel exists before any notification. Each status change replaces the
 * one notification under a fixed id.
 */
package com.alrelin.veepnnew.vpncore;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.alrelin.veepnnew.R;
import com.alrelin.veepnnew.vpncore.ovpn.ConnectionStatus;

import org.jetbrains.annotations.NotNull;

/**
 * Shows the VPN status as the foreground notification of the VPN service; a disconnected VPN has
 * none.
 */
public final class VpnNotificationImpl implements VpnNotificationDispatcher {

    /**
     * With one fixed id, each startForeground call updates the same notification instead of adding
     * another one.
     */
    private static final int NOTIFICATION_ID = 1;
    private static final String CHANNEL_ID = "vpn_status";

    public VpnNotificationImpl(@NotNull Service service) {
        // Newer Android versions show a notification only in a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    service.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
    }

    @Override
    public void showNotification(@NotNull Service service, @NotNull ConnectionStatus connectionStatus) {
        int text;
        // CONFIGURATION shows the connecting text. DISCONNECTED, UNKNOWN and any other value fall
        // to the default case, which returns before a notification is built.
        switch (connectionStatus) {
            case CONFIGURATION:
            case CONNECTING:
                text = R.string.main_vpn_connecting;
                break;
            case CONNECTED:
                text = R.string.main_vpn_connected;
                break;
            case DISCONNECTING:
                text = R.string.main_vpn_disconnecting;
                break;
            default:
                hideNotification(service);
                return;
        }
        Notification notification = new NotificationCompat.Builder(service, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_logo)
                .setContentTitle(service.getString(R.string.app_name))
                .setContentText(service.getString(text))
                .setOngoing(true)
                .build();
        service.startForeground(NOTIFICATION_ID, notification);
    }

    @Override
    public void hideNotification(@NotNull Service service) {
        // Passing true also removes the notification, so a disconnected VPN leaves none on screen.
        service.stopForeground(true);
    }
}

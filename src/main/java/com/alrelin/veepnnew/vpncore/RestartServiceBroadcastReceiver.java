/*
 * Broadcast receiver that restarts the VPN whenever it receives a broadcast.
 * Companion.createIntent builds the explicit intent, carrying the restart action, that targets
 * this receiver.
 */
package com.alrelin.veepnnew.vpncore;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;
import com.alrelin.veepnnew.presentation.VpnViewModel;

import org.jetbrains.annotations.NotNull;

public final class RestartServiceBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(@NotNull Context context, @NotNull Intent intent) {
        // The intent's action is not checked, so any broadcast delivered here triggers a restart
        // through a new VpnViewModel instance.
        new VpnViewModel().restartVpn();
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }

        @NotNull
        public final Intent createIntent(@NotNull Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            return new Intent(context, RestartServiceBroadcastReceiver.class)
                    .setAction("com.alrelin.veepnnew.RestartServiceBroadcast");
        }
    }
}

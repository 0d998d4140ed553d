/*
 * Publishes strongSwan VpnStateService state changes through a Kotlin channel. getState binds to
 * the service on demand through the application context and gives each caller its own subscription
 * to a conflated broadcast channel. Once bound, the tracker registers itself as the listener. Each
 * stateChanged callback reads the service's current state and offers it to the channel. On
 * disconnection the listener is unregistered and the reference cleared, so the next getState binds
 * again.
 */
package com.alrelin.veepnnew.vpncore.config;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import kotlin.jvm.internal.Intrinsics;
import com.alrelin.veepnnew.BaseApplication;
import com.alrelin.veepnnew.logging.VpnLogger;

import kotlinx.coroutines.channels.BroadcastChannel;
import kotlinx.coroutines.channels.BroadcastChannelKt;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ReceiveChannel;

import org.jetbrains.annotations.NotNull;
import org.strongswan.android.logic.VpnStateService;

public final class VpnStateTracker implements VpnStateService.VpnStateListener {

    /**
     * Static and shared by all callers. It is null until the binding connects and becomes null
     * again after disconnection.
     */
    private static VpnStateService service;
    public static final VpnStateTracker INSTANCE = new VpnStateTracker();
    private static final String tag = INSTANCE.getClass().getSimpleName();
    // Channel that republishes the latest strongSwan state to subscribers.
    private static BroadcastChannel<VpnStateService.State> stateChannel = BroadcastChannelKt.BroadcastChannel(Channel.CONFLATED);
    private static final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(@NotNull ComponentName name, @NotNull IBinder service) {
            Intrinsics.checkParameterIsNotNull(name, "name");
            Intrinsics.checkParameterIsNotNull(service, "service");
            // The cast requires the binder to be VpnStateService's LocalBinder.
            VpnStateTracker.service = ((VpnStateService.LocalBinder) service).getService();
            VpnStateService boundService = VpnStateTracker.service;
            if (boundService == null) {
                Intrinsics.throwNpe();
            }
            boundService.registerListener(VpnStateTracker.INSTANCE);
        }

        @Override
        public void onServiceDisconnected(@NotNull ComponentName name) {
            Intrinsics.checkParameterIsNotNull(name, "name");
            VpnStateService service = VpnStateTracker.service;
            if (service == null) {
                Intrinsics.throwNpe();
            }
            service.unregisterListener(VpnStateTracker.INSTANCE);
            VpnStateTracker.service = null;
        }
    };

    private final void setState(VpnStateService.State state) {
        // offer on a conflated channel does not suspend; it replaces the held value.
        stateChannel.offer(state);
    }

    private final void bindToService() {
        Application context = BaseApplication.Companion.getInstance();
        // The application context keeps the binding alive beyond any
        // single activity. Binding is asynchronous, so the service stays null until
        // onServiceConnected runs.
        context.bindService(new Intent(context, VpnStateService.class), serviceConnection, Context.BIND_AUTO_CREATE);
    }

    private VpnStateTracker() {
    }

    public final ReceiveChannel<VpnStateService.State> getState() throws Throwable {
        // Binding completes later, so each getState call made before onServiceConnected runs calls
        // bindService again.
        if (service == null) {
            bindToService();
        }

        // The subscription is returned at once, even if no state has arrived yet, and each caller
        // gets its own receiver.
        return stateChannel.openSubscription();
    }

    @Override
    public void stateChanged() {
        VpnLogger.INSTANCE.logDebug(tag, "stateChanged");

        VpnStateService service = VpnStateTracker.service;
        // Callbacks that arrive after onServiceDisconnected find a null service and are ignored.
        if (service != null) {

            if (service == null) {
                Intrinsics.throwNpe();
            }

            VpnStateService.State newState = service.getState();
            VpnLogger.INSTANCE.logDebug(tag, "stateChanged new state: " + newState);
            setState(newState);
        }
    }

}

/*
 * Stand-in for strongSwan's org.strongswan.android.logic.VpnStateService (strongSwan is a
 * device-level VPN host that no registry serves): only the members this app calls, plus the
 * setState that the CharonVpnService stand-in drives. It keeps the tunnel's state and tells the
 * registered listeners of each change, on the main thread. No tunnel is made.
 */
package org.strongswan.android.logic;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VpnStateService extends Service {

    public enum State {
        DISABLED,
        CONNECTING,
        CONNECTED,
        DISCONNECTING
    }

    public interface VpnStateListener {
        void stateChanged();
    }

    public class LocalBinder extends Binder {
        public VpnStateService getService() {
            return VpnStateService.this;
        }
    }

    private final IBinder binder = new LocalBinder();
    private final List<VpnStateListener> listeners = new CopyOnWriteArrayList<>();
    private volatile State state = State.DISABLED;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void registerListener(VpnStateListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(VpnStateListener listener) {
        listeners.remove(listener);
    }

    public State getState() {
        return state;
    }

    void setState(State state) {
        this.state = state;
        for (VpnStateListener listener : listeners) {
            listener.stateChanged();
        }
    }
}

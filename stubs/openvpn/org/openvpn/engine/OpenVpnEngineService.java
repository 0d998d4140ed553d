/*
 * Stand-in for an OpenVPN engine: the OpenVPN tunnel is a device-level host and no registry serves
 * an OpenVPN library (this package names none). A VpnCoreService like the app's other tunnel host,
 * it takes the config text and the credentials the app hands it, reads the server from the config's
 * "remote" line and walks CONNECTING and CONNECTED; a config with no server, or one that asks for
 * credentials (auth-user-pass) without them, ends DISCONNECTED. A stop walks DISCONNECTING and
 * DISCONNECTED. Each state comes with a log line. No tunnel is made.
 */
package org.openvpn.engine;

import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.alrelin.veepnnew.vpncore.VpnCoreService;
import com.alrelin.veepnnew.vpncore.ovpn.ConnectionStatus;

public class OpenVpnEngineService extends VpnCoreService {

    public interface Listener {
        void onStateChanged(ConnectionStatus status, String message);
    }

    public class LocalBinder extends Binder {
        public OpenVpnEngineService getService() {
            return OpenVpnEngineService.this;
        }
    }

    private final IBinder binder = new LocalBinder();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Listener listener;
    private ConnectionStatus state = ConnectionStatus.DISCONNECTED;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void start(String config, String username, String password) {
        handler.post(() -> {
            String server = null;
            for (String line : config.split("\n")) {
                if (server == null && line.trim().startsWith("remote ")) {
                    server = line.trim().substring("remote ".length());
                }
            }
            if (server == null) {
                report(ConnectionStatus.DISCONNECTED, "No remote in the config");
            } else if (config.contains("auth-user-pass") && (username.isEmpty() || password.isEmpty())) {
                report(ConnectionStatus.DISCONNECTED, "AUTH_FAILED: no username or password");
            } else {
                report(ConnectionStatus.CONNECTING, "Connecting to " + server);
                String connected = "Connected to " + server;
                handler.post(() -> report(ConnectionStatus.CONNECTED, connected));
            }
        });
    }

    public void stop() {
        // A connection still in progress is dropped.
        handler.removeCallbacksAndMessages(null);
        handler.post(() -> {
            if (state != ConnectionStatus.DISCONNECTED) {
                report(ConnectionStatus.DISCONNECTING, "Stopping");
                handler.post(() -> report(ConnectionStatus.DISCONNECTED, "Stopped"));
            }
        });
    }

    private void report(ConnectionStatus status, String message) {
        state = status;
        if (listener != null) {
            listener.onStateChanged(status, message);
        }
    }
}

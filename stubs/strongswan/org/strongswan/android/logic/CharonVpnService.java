/*
 * Stand-in for strongSwan's org.strongswan.android.logic.CharonVpnService, in the form this app's
 * code uses (a VpnCoreService with a LocalBinder). strongSwan's IKEv2 daemon is a device-level host
 * that no registry serves, so no tunnel is made: a start with extras takes the profile the app
 * installed (ConfigIkeHolder) and walks VpnStateService through CONNECTING and CONNECTED; a start
 * without extras walks it through DISCONNECTING and DISABLED. Each step is written to files/vpn.log.
 */
package org.strongswan.android.logic;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.alrelin.veepnnew.util.FileUtils;
import com.alrelin.veepnnew.vpncore.VpnCoreService;
import com.alrelin.veepnnew.vpncore.config.ConfigIke;
import com.alrelin.veepnnew.vpncore.config.ConfigIkeHolder;

import java.io.File;

public class CharonVpnService extends VpnCoreService implements ServiceConnection {

    public class LocalBinder extends Binder {
        public CharonVpnService getService() {
            return CharonVpnService.this;
        }
    }

    private final IBinder binder = new LocalBinder();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private VpnStateService stateService;
    private boolean started;
    private ConfigIke profile;

    @Override
    public void onCreate() {
        super.onCreate();
        bindService(new Intent(this, VpnStateService.class), this, BIND_AUTO_CREATE);
    }

    @Override
    public void onDestroy() {
        unbindService(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        profile = intent != null && intent.getExtras() != null ? ConfigIkeHolder.INSTANCE.getConfigIke() : null;
        started = true;
        setNextProfile();
        return START_NOT_STICKY;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        stateService = ((VpnStateService.LocalBinder) service).getService();
        setNextProfile();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        stateService = null;
    }

    private void setNextProfile() {
        if (stateService == null || !started) {
            return;
        }
        started = false;
        if (profile != null) {
            walk(VpnStateService.State.CONNECTING, VpnStateService.State.CONNECTED);
        } else if (stateService.getState() != VpnStateService.State.DISABLED) {
            walk(VpnStateService.State.DISCONNECTING, VpnStateService.State.DISABLED);
        }
    }

    private void walk(VpnStateService.State now, VpnStateService.State next) {
        String server = profile != null ? " " + profile.getDomain() : "";
        FileUtils.writeStringToFile(new File(getFilesDir(), "vpn.log"), now + server + "\n");
        stateService.setState(now);
        handler.post(() -> {
            FileUtils.writeStringToFile(new File(getFilesDir(), "vpn.log"), next + server + "\n");
            stateService.setState(next);
        });
    }
}

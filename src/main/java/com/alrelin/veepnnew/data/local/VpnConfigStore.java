/*
 * Persists VPN session settings in private SharedPreferences: the protocol, the kill-switch flag
 * and a SubscriptionBase config serialized to JSON with Gson. The JSON alone does not record its
 * class. setConfig therefore also stores a type code, and getConfig reads that code to choose
 * ServerList or LoginRequest for getEntity. clear removes all of these together.
 */
package com.alrelin.veepnnew.data.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.alrelin.veepnnew.data.repository.vpnconfig.UserSession;
import com.alrelin.veepnnew.model.LoginRequest;
import com.alrelin.veepnnew.model.ServerList;
import com.alrelin.veepnnew.model.SubscriptionBase;

public final class VpnConfigStore extends PrefsStore implements UserSession {
    private final String prefsName = "vpn_config_prefs";
    private final SharedPreferences prefs;
    private final String protocolKey = "field_vpn_protocol";
    private final String configKey = "field_vpn_config";
    private final String clientKey = "field_vpn_client";
    private final String killSwitchKey = "field_kill_Switch";
    // Stored under clientKey to tell which config class was serialized under configKey
    private final int serverListCode = 1024;
    /**
     * Gives 1025, so the two codes always differ.
     */
    private final int loginRequestCode = this.serverListCode + 1;


    private final Context context;

    @Override
    public SubscriptionBase getConfig() {
        String configJson = this.prefs.getString(this.configKey, null);
        if (configJson != null) {
            // -1 is returned when no code is stored. Any code other than the two known ones makes
            // getConfig return null even when JSON exists.
            int clientType = this.prefs.getInt(this.clientKey, -1);
            if (clientType == this.serverListCode) {
                return getEntity(this.prefs, this.configKey,
                        ServerList.class);
            } else if (clientType == this.loginRequestCode) {
                return getEntity(this.prefs, this.configKey,
                        LoginRequest.class);
            }
        }

        return null;
    }

    @Override
    public boolean isKillSwitchEnabled() {
        return this.prefs.getBoolean(killSwitchKey, false);
    }

    @Override
    public void setKillSwitchEnabled(boolean enabled) {
        // Unlike the other setters this uses apply. The in-memory value changes at once, so
        // isKillSwitchEnabled sees it immediately while the disk write happens in the background.
        this.prefs.edit().putBoolean(killSwitchKey, enabled).apply();
    }

    @Override
    public void setConfig(SubscriptionBase config) {
        SharedPreferences.Editor editor = this.prefs.edit();

        // A null config or any other subtype writes nothing, so the previous config and code remain.
        // commit still runs.
        if (config instanceof ServerList) {
            editor.putInt(this.clientKey, this.serverListCode);
            // The type code and the JSON go into the same editor, so one commit stores them
            // together.
            editor.putString(this.configKey, (new Gson()).toJson(config));
        } else if (config instanceof LoginRequest) {
            editor.putInt(this.clientKey, this.loginRequestCode);
            editor.putString(this.configKey, (new Gson()).toJson(config));
        }

        editor.commit();
    }

    @Override
    public void setProtocol(String protocol) {
        // getProtocol reads this value back and returns null until it is set.
        this.prefs.edit().putString(this.protocolKey, protocol).commit();
    }

    @Override
    public String getProtocol() {

        return this.prefs.getString(this.protocolKey, null);
    }

    @Override
    public void clear() {
        // Clears config, type code, protocol and the kill-switch flag together.
        clearPrefs(this.prefs);
    }


    public VpnConfigStore(Context context) {
        this.context = context;

        this.prefs = this.context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE);

    }
}

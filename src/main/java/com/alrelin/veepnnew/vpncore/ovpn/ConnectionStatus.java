package com.alrelin.veepnnew.vpncore.ovpn;

/**
 * The state of the VPN client, as the clients and the VPN manager track it. MappersKt turns it into
 * the app-level model.ConnectionState.
 */
public enum ConnectionStatus {
    CONFIGURATION,
    CONNECTING,
    CONNECTED,
    DISCONNECTING,
    DISCONNECTED,
    UNKNOWN
}

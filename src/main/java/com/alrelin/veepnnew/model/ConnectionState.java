/*
 * Lifecycle states a VPN connection can report, plus UNKNOWN.
 */
package com.alrelin.veepnnew.model;

public enum ConnectionState {
  CONFIGURATION,
    CONNECTING,
    CONNECTED,
    DISCONNECTING,
    DISCONNECTED,
    UNKNOWN
}

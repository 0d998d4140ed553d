/*
 * Gives each ConnectionState a fixed case number from 1 to 6, stored at the constant's ordinal, so
 * a switch can branch on CASE_BY_ORDINAL[state.ordinal()]; any constant not assigned below keeps
 * the default 0.
 */
package com.alrelin.veepnnew.presentation.main;

import com.alrelin.veepnnew.model.ConnectionState;

/**
 * Maps connection state ordinals to switch case indices
 */
public final class ConnectionStateSwitchMap {
    public static final int[] CASE_BY_ORDINAL
            = new int[ConnectionState.values().length];

    static {
        // The numbers are set here, so they don't depend on where each constant is declared in the
        // enum.
        CASE_BY_ORDINAL[ConnectionState.UNKNOWN.ordinal()] = 1;
        CASE_BY_ORDINAL[ConnectionState.DISCONNECTED.ordinal()] = 2;
        CASE_BY_ORDINAL[ConnectionState.CONNECTING.ordinal()] = 3;
        CASE_BY_ORDINAL[ConnectionState.CONFIGURATION.ordinal()] = 4;
        CASE_BY_ORDINAL[ConnectionState.CONNECTED.ordinal()] = 5;
        CASE_BY_ORDINAL[ConnectionState.DISCONNECTING.ordinal()] = 6;
    }
}

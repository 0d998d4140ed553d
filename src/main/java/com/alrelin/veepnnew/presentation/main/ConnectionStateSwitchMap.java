package com.alrelin.veepnnew.presentation.main;

import com.alrelin.veepnnew.model.ConnectionState;

/**
 * Maps connection state ordinals to switch case indices
 */
public final class ConnectionStateSwitchMap {
    /**
     * Indexed by ordinal, so the size follows ConnectionState.values(). A constant left out of the
     * block below keeps 0, which matches no case.
     */
    public static final int[] $SwitchMap$com$paket$veepnnew$data$connection$model$ConnectionState
            = new int[ConnectionState.values().length];

    static {
        // Case numbers 1 to 6 stay fixed even if the enum constants are reordered, because each
        // slot is looked up through ordinal().
        $SwitchMap$com$paket$veepnnew$data$connection$model$ConnectionState[ConnectionState.UNKNOWN.ordinal()] = 1;
        $SwitchMap$com$paket$veepnnew$data$connection$model$ConnectionState[ConnectionState.DISCONNECTED.ordinal()] = 2;
        $SwitchMap$com$paket$veepnnew$data$connection$model$ConnectionState[ConnectionState.CONNECTING.ordinal()] = 3;
        $SwitchMap$com$paket$veepnnew$data$connection$model$ConnectionState[ConnectionState.CONFIGURATION.ordinal()] = 4;
        $SwitchMap$com$paket$veepnnew$data$connection$model$ConnectionState[ConnectionState.CONNECTED.ordinal()] = 5;
        $SwitchMap$com$paket$veepnnew$data$connection$model$ConnectionState[ConnectionState.DISCONNECTING.ordinal()] = 6;
    }
}

/*
 * Process-wide holder for a single ConfigIke. The value sits in a static field, so every caller
 * going through INSTANCE sees the latest value set.
 */
package com.alrelin.veepnnew.vpncore.config;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ConfigIkeHolder {
    private static ConfigIke configIke;
    public static final ConfigIkeHolder INSTANCE = new ConfigIkeHolder();

    @Nullable
    public final ConfigIke getConfigIke() {
        // Returns null until setConfigIke has been called at least once.
        return configIke;
    }

    /**
     * Overwrites any earlier config and rejects null.
     */
    public final void setConfigIke(@NotNull ConfigIke configIke) {
        Intrinsics.checkParameterIsNotNull(configIke, "configIke");
        ConfigIkeHolder.configIke = configIke;
    }

    private ConfigIkeHolder() {
    }

}

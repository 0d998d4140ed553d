package com.alrelin.veepnnew.vpncore.ikev2

import com.alrelin.veepnnew.vpncore.config.ConfigIke
import com.alrelin.veepnnew.vpncore.config.ConfigIkeHolder

/**
 * Hands the IKEv2 profile of one server to the tunnel service, which takes it from ConfigIkeHolder
 * when it is started.
 */
object ProfileInstaller {
    fun install(server: ConfigIke) = ConfigIkeHolder.INSTANCE.setConfigIke(server)
}

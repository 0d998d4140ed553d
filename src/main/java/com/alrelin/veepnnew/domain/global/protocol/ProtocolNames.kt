package com.alrelin.veepnnew.domain.global.protocol

import com.alrelin.veepnnew.domain.core.protocol.VpnProtocols

/**
 * The protocol names by the Settings screen's choices: first OpenVPN, second IKEv2, third and
 * fourth the app's own TCP and UDP ones.
 */
object ProtocolNames {
    fun firstProtocolA() = VpnProtocols.firstConfigFileProtocol()
    fun firstProtocolB() = VpnProtocols.secondConfigFileProtocol()
    fun secondProtocolA() = VpnProtocols.secondDomainListProtocol()
    fun secondProtocolB() = VpnProtocols.thirdDomainListProtocol()
    fun secondProtocolC() = VpnProtocols.firstDomainListProtocol()
    fun thirdProtocol() = VpnProtocols.thirdConfigFileProtocol()
    fun fourthProtocol() = VpnProtocols.fourthConfigFileProtocol()
}

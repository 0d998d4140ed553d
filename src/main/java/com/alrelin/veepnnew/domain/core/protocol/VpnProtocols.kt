package com.alrelin.veepnnew.domain.core.protocol

/**
 * The VPN protocol names the backend's server configs use. A config-file protocol comes with an
 * OpenVPN config (LoginRequest); a domain-list protocol with IKEv2 server addresses (ServerList).
 */
object VpnProtocols {
    fun firstConfigFileProtocol() = "openvpn_udp"
    fun secondConfigFileProtocol() = "openvpn_tcp"
    fun thirdConfigFileProtocol() = "smart_tcp"
    fun fourthConfigFileProtocol() = "smart_udp"

    fun firstDomainListProtocol() = "ikev2"
    fun secondDomainListProtocol() = "ikev2_eap"
    fun thirdDomainListProtocol() = "ikev2_cert"
}

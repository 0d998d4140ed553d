/*
 * Fetches region server configuration through UserApi and keeps VPN session settings in a
 * UserSession store. loadServerConfig packs its arguments into a request, sends it with the token
 * and converts the response with BaseRepository's mapResponse. The getters and setters read and
 * write store fields directly.
 */
package com.alrelin.veepnnew.data

import com.alrelin.veepnnew.core.repository.Result
import com.alrelin.veepnnew.core.repository.SessionRepository
import com.alrelin.veepnnew.data.repository.vpnconfig.UserApi
import com.alrelin.veepnnew.data.repository.vpnconfig.UserSession
import com.alrelin.veepnnew.data.model.ServerConfigRequestData
import com.alrelin.veepnnew.model.RegionConfig
import com.alrelin.veepnnew.model.SubscriptionBase

class VpnConfigGatewayImpl(
    repositoryStore: UserSession,
    repositoryApi: UserApi
) : BaseRepository(), SessionRepository {

    private val store = repositoryStore
    private val api = repositoryApi

    override suspend fun loadServerConfig(token: String, protocol: String, region: String, type: Int): Result<RegionConfig> {
        // ServerConfigRequestData takes region first and protocol second, the reverse of this
        // method's parameters, so the order here matters.
        val data = ServerConfigRequestData(region, protocol, type)
        val result = api.loadServerConfig(token, data)
        return mapResponse(result)
    }


    override fun getProtocol(): String? =
        store.protocol

    /**
     * The protocol is kept in the store, where getProtocol reads it back.
     */
    override fun setProtocol(protocol: String) {
        this.store.protocol = protocol
    }

    override fun setVpnConfig(config: SubscriptionBase) {
        this.store.config = config
    }

    override fun setKillSwitchEnabled(enabled: Boolean) {
        this.store.isKillSwitchEnabled = enabled
    }

    override fun getVpnConfig(): SubscriptionBase? =
        this.store.config

    /**
     * This calls clear on the store, while setKillSwitchEnabled(false) only changes the kill-switch flag.
     */
    override fun clear() = this.store.clear()

    /**
     * Reads the flag that setKillSwitchEnabled writes into the store.
     */
    override fun isKillSwitchEnabled(): Boolean = this.store.isKillSwitchEnabled
}

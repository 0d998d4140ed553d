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

    override suspend fun createSession(userId: String, protocol: String, region: String, type: Int): Result<RegionConfig> {
        // The argument order is region, protocol, type, which differs from this method's protocol,
        // region order.
        val data = ServerConfigRequestData(region, protocol, type)
        val result = api.loadServerConfig(userId, data)
        return mapResponse(result)
    }


    override fun getToken(): String? =
        store.token

    /**
     * The argument is stored as the session token, which the token property reads back.
     */
    override fun setUserId(protocol: String) {
        this.store.token = protocol
    }

    override fun setState(config: SubscriptionBase) {
        this.store.user = config
    }

    override fun setActive(isLoggedIn: Boolean) {
        this.store.isLoggedIn = isLoggedIn
    }

    override fun getState(): SubscriptionBase? =
        this.store.user

    /**
     * This calls clear on the store, while setActive(false) only changes the logged-in flag.
     */
    override fun logout() = this.store.clear()

    override fun isLoggedIn(): Boolean = this.store.isLoggedIn
}

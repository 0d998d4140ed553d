/*
 * Refreshes the access token for DeviceRepository. The injected RestApiDispatcher hands the
 * request block an api object. The raw response then goes to convertToDomain, inherited from
 * BaseRepositoryApi, together with a lambda that builds the domain account.
 */
package com.alrelin.veepnnew.data.network

import com.alrelin.veepnnew.data.repository.ApiResult
import com.alrelin.veepnnew.data.repository.token.DeviceRepository
import com.alrelin.veepnnew.data.dispatcher.toDomainPremiumAccount
import com.alrelin.veepnnew.data.model.RefreshTokenRequest
import com.alrelin.veepnnew.data.network.global.RestApiDispatcher
import com.alrelin.veepnnew.model.PremiumAccount

class TokenRepositoryApiImpl(apiDispatcher: RestApiDispatcher) : BaseRepositoryApi(), DeviceRepository {
    /**
     * The constructor argument is kept in one private field, so every call uses the same
     * dispatcher.
     */
    private val dispatcher = apiDispatcher

    override suspend fun getAccessToken(
        authorization: String,
        request: RefreshTokenRequest
    ): ApiResult<PremiumAccount> {
        // getAccessToken calls api.refreshToken with the caller's authorization and maps the body
        // to a PremiumAccount with toDomainPremiumAccount.
        return dispatcher.executeRequest { api ->
            val response = api.refreshToken(authorization, request)
            // The lambda only says how a response body becomes a PremiumAccount; convertToDomain
            // decides when it is applied.
            convertToDomain(response) {
                it.toDomainPremiumAccount()
            }
        }
    }
}

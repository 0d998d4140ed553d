/*
 * Turns account and sign-in calls to a REST backend into ApiResult values. Each method gives
 * apiDispatcher.executeRequest a block that calls one endpoint on the block's receiver. It then
 * hands the raw response to convertToDomain with a mapper: either identity for plain message
 * replies, or an extension that builds a DefaultAccount, TrialAccount or PremiumAccount. The class
 * keeps no state of its own beyond the dispatcher.
 */
package com.alrelin.veepnnew.data.network

import com.alrelin.veepnnew.data.repository.ApiResult
import com.alrelin.veepnnew.data.repository.auth.AuthRepository
import com.alrelin.veepnnew.data.dispatcher.toDomainPremiumAccount
import com.alrelin.veepnnew.data.dispatcher.toDataDeviceInfo
import com.alrelin.veepnnew.data.dispatcher.toDomainTrialAccount
import com.alrelin.veepnnew.data.dispatcher.toDomainDefaultAccount
import com.alrelin.veepnnew.data.model.ForgotPasswordRequestData
import com.alrelin.veepnnew.data.model.RegisterRequest
import com.alrelin.veepnnew.data.model.SignInRequest
import com.alrelin.veepnnew.data.model.SimpleMessageResponseData
import com.alrelin.veepnnew.data.network.global.ResponseFactory
import com.alrelin.veepnnew.data.network.global.RestApiDispatcher
import com.alrelin.veepnnew.model.DefaultAccount
import com.alrelin.veepnnew.model.DeviceInfo
import com.alrelin.veepnnew.model.PremiumAccount
import com.alrelin.veepnnew.model.TrialAccount

class AccountRepositoryApiImpl(private val apiDispatcher: RestApiDispatcher) : BaseRepositoryApi(),
    AuthRepository {

    override suspend fun signOut(): ApiResult<SimpleMessageResponseData> {
        return apiDispatcher.executeRequest {
            val response = logout()
            // The identity mapper keeps the SimpleMessageResponseData as is, so only
            // convertToDomain's wrapping into ApiResult applies.
            return@executeRequest convertToDomain(response) { it }
        }
    }

    override suspend fun forgotPassword(request: ForgotPasswordRequestData): ApiResult<SimpleMessageResponseData> {
        return apiDispatcher.executeRequest {
            // Kotlin resolves this unqualified call against the block's receiver before the
            // enclosing class, so it targets the endpoint that the receiver declares under this
            // name.
            val response = forgotPassword(request)
            return@executeRequest convertToDomain(response) { it }
        }
    }

    override suspend fun login(request: SignInRequest): ApiResult<DefaultAccount> {
        return apiDispatcher.executeRequest {
            val response = login(request)
            // Login yields a DefaultAccount, while registration below yields a TrialAccount, each
            // through its own mapper.
            return@executeRequest convertToDomain(response) { it.toDomainDefaultAccount() }
        }
    }

    override suspend fun registration(request: RegisterRequest): ApiResult<TrialAccount> {
        return apiDispatcher.executeRequest {
            val response = register(request)
            return@executeRequest convertToDomain(response) { it.toDomainTrialAccount() }
        }
    }

    override suspend fun getAccountInfo(token: String): ApiResult<PremiumAccount> {
        return apiDispatcher.executeRequest {
            // The token goes to the endpoint unchanged, so the caller supplies any required
            // formatting.
            val response = getMe(token)
            return@executeRequest convertToDomain(response) { it.toDomainPremiumAccount() }
        }
    }

    override suspend fun sendNotificationToken(
        token: String,
        deviceInfo: DeviceInfo
    ): ApiResult<SimpleMessageResponseData> {
        return apiDispatcher.executeRequest {
            // The domain DeviceInfo is mapped to its data-layer shape before it is sent with the
            // token.
            val data = deviceInfo.toDataDeviceInfo()
            val response = registerDeviceToken(token, data)
            // Unlike the other methods, this result is built by ResponseFactory.createResponse and
            // is the block's value as its last expression.
            ResponseFactory.createResponse(response)
        }
    }

    override suspend fun sendDeviceAlive(token: String): ApiResult<SimpleMessageResponseData> {
        return apiDispatcher.executeRequest {
            val response = sendAlive(token)
            return@executeRequest convertToDomain(response) { it }
        }
    }
}

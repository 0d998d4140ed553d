/*
 * Handles account operations: it builds request objects, sends them through AuthRepository, and
 * turns each response into a Result with the inherited mapResponse. Sign-in and sign-up both fill
 * a DeviceRequestBase through fillRequest, which adds the device fields read from the
 * SettingsRepository held as deviceInfo. The signed-in user lives only in SessionStore, which
 * getCurrentUser and setCurrentUser read and write and signOut clears.
 */
package com.alrelin.veepnnew.data

import com.alrelin.veepnnew.core.repository.AccountRepository
import com.alrelin.veepnnew.core.repository.Result
import com.alrelin.veepnnew.core.repository.SettingsRepository
import com.alrelin.veepnnew.model.DefaultAccount
import com.alrelin.veepnnew.model.DeviceInfo
import com.alrelin.veepnnew.model.PremiumAccount
import com.alrelin.veepnnew.model.TrialAccount
import com.alrelin.veepnnew.model.User
import com.alrelin.veepnnew.data.model.DeviceRequestBase
import com.alrelin.veepnnew.data.model.ForgotPasswordRequestData
import com.alrelin.veepnnew.data.model.RegisterRequest
import com.alrelin.veepnnew.data.model.SignInRequest
import com.alrelin.veepnnew.data.model.SimpleMessageResponseData
import com.alrelin.veepnnew.data.repository.auth.AuthRepository
import com.alrelin.veepnnew.data.repository.auth.SessionStore

class AccountGatewayImpl(
    private val api: AuthRepository,
    private val store: SessionStore,
    private val deviceInfo: SettingsRepository
) : BaseRepository(), AccountRepository {

    /**
     * SignInRequest and RegisterRequest get the same fields from fillRequest; they differ only in
     * request class and in the api call that sends them.
     */
    private fun buildSignInRequest(email: String, password: String) =
        SignInRequest().apply { fillRequest(this, email, password) }

    private fun buildSignUpRequest(email: String, password: String) =
        RegisterRequest().apply { fillRequest(this, email, password) }

    /**
     * A password reset carries only the email, so no device details are added.
     */
    private fun buildEmailRequest(email: String) =
        ForgotPasswordRequestData().apply { this.email = email }

    // Copies the credentials and the device details into the request.
    private fun fillRequest(
        request: DeviceRequestBase,
        email: String,
        password: String
    ) {
        request.email = email
        request.password = password
        // Device values are read from settings each time a request is built, not cached here.
        request.deviceName = deviceInfo.deviceName
        request.timeZone = deviceInfo.timeZone
        request.platform = deviceInfo.platform
        request.platformVersion = deviceInfo.platformVersion
        request.appVersion = deviceInfo.appVersion
        request.udid = deviceInfo.udid
    }

    override fun getCurrentUser(): User? = store.getSession()

    override fun setCurrentUser(user: User) = store.saveSession(user)

    /**
     * The stored session is cleared before the remote call, so if api.signOut throws, the user is
     * already signed out locally.
     */
    override suspend fun signOut() {
        store.clearSession()
        api.signOut()
    }

    override suspend fun sendDeviceAlive(token: String): Result<SimpleMessageResponseData> =
        mapResponse(api.sendDeviceAlive(token))

    override suspend fun forgotPassword(email: String): Result<SimpleMessageResponseData> =
        mapResponse(api.forgotPassword(buildEmailRequest(email)))

    /**
     * Inside this method, deviceInfo is the parameter, not the SettingsRepository field, and it
     * goes to the api unchanged.
     */
    override suspend fun sendNotificationToken(
        token: String,
        deviceInfo: DeviceInfo
    ): Result<SimpleMessageResponseData> =
        mapResponse(api.sendNotificationToken(token, deviceInfo))

    override suspend fun signIn(email: String, password: String): Result<DefaultAccount> =
        mapResponse(api.login(buildSignInRequest(email, password)))

    override suspend fun fetchUser(token: String): Result<PremiumAccount> =
        mapResponse(api.getAccountInfo(token))

    override suspend fun signUp(email: String, password: String): Result<TrialAccount> =
        mapResponse(api.registration(buildSignUpRequest(email, password)))

}

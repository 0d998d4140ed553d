/*
 * Runs the account interactors against the test backend, from sign-up to sign-out. It checks both
 * the local state (AccountRepository, TokenStore, settings) and what the server recorded through
 * TestBackend.server. Each test gets a new graph from setUp and a random e-mail from the field, so
 * accounts made by other tests on the same server never collide. Most tests sign up first so the
 * token store holds an access and a refresh token. Responses are cast to ResponseSuccess or
 * ResponseError, so getting the other kind fails the test with a ClassCastException.
 */
package com.alrelin.veepnnew.domain.user

import com.alrelin.veepnnew.AppGraph
import com.alrelin.veepnnew.AppGraph.call
import com.alrelin.veepnnew.AppGraph.get
import com.alrelin.veepnnew.TestBackend
import com.alrelin.veepnnew.core.repository.AccountRepository
import com.alrelin.veepnnew.core.repository.TitleRepository
import com.alrelin.veepnnew.core.result.EmptyRequest
import com.alrelin.veepnnew.core.result.ResponseBase
import com.alrelin.veepnnew.core.result.ResponseError
import com.alrelin.veepnnew.core.result.ResponseSuccess
import com.alrelin.veepnnew.core.result.UseCase
import com.alrelin.veepnnew.data.repository.token.TokenStore
import com.alrelin.veepnnew.domain.updateapp.GetAppVersionInteractor
import com.alrelin.veepnnew.connection.ConnectionControl
import com.alrelin.veepnnew.core.repository.ItemRepository
import com.alrelin.veepnnew.core.repository.SessionRepository
import com.alrelin.veepnnew.domain.locations.RefreshLocationsInteractor
import com.alrelin.veepnnew.domain.locations.SearchLocations
import com.alrelin.veepnnew.domain.vpn.SaveProtocolUseCase
import com.alrelin.veepnnew.model.Language
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    /**
     * JUnit makes a new instance for each test, so each test signs up with its own e-mail.
     */
    private val email = "user-${UUID.randomUUID()}@mail.test"
    private val password = "password1"

    @Before
    fun setUp() = AppGraph.start()

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Turns errors into pairs of field name and status, so tests can compare the exact errors in
     * order.
     */
    private fun errorsOf(response: ResponseBase<*>) = (response as ResponseError<*>).errors.map { it.name to it.status }

    /**
     * Signs up with this test's e-mail and password; a second call hits an existing account.
     */
    private fun signUp() = SignUpInteractor(get(), get(), get(), get()).call(SignUpInteractor.Request(email, password))

    @Test
    fun signUpCreatesTheAccountAndStoresUserAndBothTokens() {
        // Sign-up stores the user, and both tokens come back from the server.
        assertTrue(signUp() is ResponseSuccess)

        assertEquals(email, get<AccountRepository>().currentUser!!.email)
        val tokens = get<TokenStore>()
        // Both stored tokens carry the "Bearer " prefix followed by hex, an underscore and digits.
        assertTrue(tokens.accessToken.matches(Regex("Bearer [0-9a-f]+_\\d+")))
        assertTrue(tokens.refreshToken.matches(Regex("Bearer [0-9a-f]+_\\d+")))
        // The account now exists on the server: a second sign-up with the e-mail is refused.
        assertEquals(listOf("email" to 409), errorsOf(signUp()))
    }

    @Test
    fun signInChecksLocallyFirstAndReturnsTheServersError() {
        signUp()
        // Drops the tokens so the sign-in below starts signed out, while the account stays on the
        // server.
        get<TokenStore>().clearTokens()
        val signIn = SignInInteractor(get(), get(), get(), get())

        // A malformed e-mail never reaches the server, which would answer a wrong password instead.
        assertEquals(listOf("email" to CredentialValidator.EmailFormatCode), errorsOf(signIn.call(SignInInteractor.Request("no-at-sign", "x"))))
        // A well-formed e-mail with the wrong password gets the server's 400 on "password", and no
        // access token is stored.
        assertEquals(listOf("password" to 400), errorsOf(signIn.call(SignInInteractor.Request(email, "wrong-password"))))
        assertNull(get<TokenStore>().accessToken)

        // The right password succeeds and stores a prefixed access token.
        assertTrue(signIn.call(SignInInteractor.Request(email, password)) is ResponseSuccess)
        assertTrue(get<TokenStore>().accessToken.startsWith("Bearer "))
    }

    @Test
    fun signOutWipesTheLocalStateAndSendsLogout() {
        signUp()
        // Fills each store that sign-out must clear: the locations, a saved protocol, an extra
        // language item and the rated flag.
        RefreshLocationsInteractor(get(), get(), get()).call(EmptyRequest())
        SaveProtocolUseCase(get()).call(SaveProtocolUseCase.Request("openvpn_tcp"))
        get<ItemRepository>().addItem(Language("Deutsch", "de", false))
        get<ConnectionControl>().setRated()
        // Read before sign-out so the check below counts only this test's logout on the shared
        // server.
        val logouts = TestBackend.server.logoutCount

        assertTrue(SignOutUserInteractor(get(), get(), get(), get(), get(), get()).call(EmptyRequest()) is ResponseSuccess)

        assertNull(get<AccountRepository>().currentUser)
        assertNull(get<TitleRepository>().refreshToken)
        // The stored location list is empty again.
        assertEquals(emptyList<Any>(), (SearchLocations(get()).call(SearchLocations.Request("")) as ResponseSuccess).response.locations)
        assertNull(get<SessionRepository>().protocol)
        // The first language item is "en" again after the added entry.
        assertEquals("en", get<ItemRepository>().firstItem.countryCode)
        assertFalse(get<ConnectionControl>().isRated)
        // Exactly one logout request reached the server.
        assertEquals(logouts + 1, TestBackend.server.logoutCount)
    }

    @Test
    fun forgotPasswordIsRecordedForAKnownEmailOnly() {
        signUp()
        val forgot = ForgotPasswordInteractor(get(), get())

        // The server records each reset request body as a JSON object; the last one carries this
        // e-mail.
        assertTrue(forgot.call(ForgotPasswordInteractor.Request(email)) is ResponseSuccess)
        assertEquals(email, TestBackend.server.passwordResets.last().get("email").asString)
        // An e-mail the server does not know gets 404 on "email".
        assertEquals(listOf("email" to 404), errorsOf(forgot.call(ForgotPasswordInteractor.Request("nobody-${UUID.randomUUID()}@mail.test"))))
    }

    @Test
    fun getUserRefreshesAStaleAccessTokenFirst() {
        signUp()
        val tokens = get<TokenStore>()
        // Kept so the test can show below that refreshing spent it.
        val oldRefresh = tokens.refreshToken
        // Fresh means more than two hours left; this one has one minute.
        tokens.accessToken = "Bearer 00ff_${System.currentTimeMillis() / 1000 + 60}"

        // The access token set below has 60 seconds left, under the 7200 needed to count as fresh.
        // The interactor refreshes the tokens before fetching the user over the network.
        val response = GetUserInteractor(GetUserInteractor.UserSource.NETWORK, get(), get(), get()).call(EmptyRequest())

        assertEquals(email, (response as ResponseSuccess).response.user!!.email)
        // The cached user that GetUserUseCase serves is the one just fetched.
        assertEquals(response.response.user, (GetUserUseCase(get(), get(), get()).call(EmptyRequest()) as ResponseSuccess).response.user)
        // The part before the underscore changed, so the access token was replaced rather than
        // kept.
        assertNotEquals("Bearer 00ff", tokens.accessToken.substringBefore('_'))
        // Refreshing also rotated the refresh token.
        assertNotEquals(oldRefresh, tokens.refreshToken)
        // The spent refresh token is refused from now on.
        val reuse = runBlocking { get<TitleRepository>().refreshTokens(oldRefresh) }
        // The core repository's ErrorResult is named in full, because the data.repository one has
        // the same simple name.
        assertEquals(401, (reuse as com.alrelin.veepnnew.core.repository.ErrorResult).errors.single().status)
    }

    @Test
    fun deviceAliveAndNotificationTokenReachTheServer() {
        signUp()
        // The server keys device records by the access token.
        val access = get<TokenStore>().accessToken
        // Sign-up already sent the token once; the server keeps what the device reported.
        val record = TestBackend.server.getDeviceRecord(access)
        // The notification token the server holds starts with "fcm:" and matches the one saved in
        // the settings.
        assertTrue(record.get("notificationToken").asString.startsWith("fcm:"))
        assertEquals(record.get("notificationToken").asString, get<com.alrelin.veepnnew.core.repository.SettingsRepository>().savedDeviceInfo.token)
        // The device is known by the MD5 hex of its Android id.
        val md5 = java.security.MessageDigest.getInstance("MD5").digest("0123456789abcdef".toByteArray()).joinToString("") { "%02x".format(it) }
        // The udid is the MD5 of the ANDROID_ID that AppGraph.start sets: 16 digest bytes become
        // 32 hex characters.
        assertEquals(md5, record.get("udid").asString)

        // Reporting alive succeeds and sets a positive lastAlive on the server record.
        assertTrue(UpdateDeviceAliveInteractor(get(), get(), get()).call(EmptyRequest()) is ResponseSuccess)
        assertTrue(TestBackend.server.getDeviceRecord(access).get("lastAlive").asLong > 0)
    }

    @Test
    fun appVersionComesFromTheServer() {
        // Needs no sign-up. The request's version code "2000001" is the number the test expects
        // back.
        val response = GetAppVersionInteractor(get(), get())
            .call(GetAppVersionInteractor.Request("android", "2000001", "15", "UTC", "Robolectric", 1))

        val version = (response as ResponseSuccess).response.appVersion
        assertEquals(2000001, version.version)
    }
}

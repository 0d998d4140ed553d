/*
 * Checks which VPN protocol the app uses and that the backend serves a region's server config for
 * a protocol. GetProtocolUseCase returns the saved protocol, else the signed-in user's default,
 * else an error. The config test exchanges the refresh token for an access token and asks
 * SessionRepository directly. Each test starts its own graph, and tearDown stops it.
 */
package com.alrelin.veepnnew.domain.vpn

import com.alrelin.veepnnew.AppGraph
import com.alrelin.veepnnew.AppGraph.call
import com.alrelin.veepnnew.AppGraph.get
import com.alrelin.veepnnew.core.repository.SessionRepository
import com.alrelin.veepnnew.core.repository.SuccessResult
import com.alrelin.veepnnew.core.repository.TitleRepository
import com.alrelin.veepnnew.core.result.EmptyRequest
import com.alrelin.veepnnew.core.result.ResponseError
import com.alrelin.veepnnew.core.result.ResponseSuccess
import com.alrelin.veepnnew.model.RegionConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProtocolJobsTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    private fun protocol() = GetProtocolUseCase(get(), get()).call(EmptyRequest())

    @Test
    fun theSavedProtocolElseTheUsersDefault() {
        AppGraph.start()
        // Nobody signed in and nothing saved: no protocol at all.
        assertTrue(protocol() is ResponseError)

        AppGraph.signUp()
        // After sign-up, with nothing saved, the protocol is the user's default, "ikev2".
        assertEquals("ikev2", (protocol() as ResponseSuccess).response.protocol)

        SaveProtocolUseCase(get()).call(SaveProtocolUseCase.Request("openvpn_udp"))
        // A saved protocol takes precedence over the user's default.
        assertEquals("openvpn_udp", (protocol() as ResponseSuccess).response.protocol)
    }

    @Test
    fun theServerConfigForARegionAndProtocolComesFromTheBackend() {
        AppGraph.start()
        AppGraph.signUp()
        // Exchanges the stored refresh token for an access token; the !! fails the test if sign-up
        // stored none.
        val token = runBlocking { (get<TitleRepository>().getAccessToken(get<TitleRepository>().refreshToken!!) as SuccessResult).data }

        val openVpn = runBlocking { get<SessionRepository>().loadServerConfig(token, "openvpn_tcp", "de-frankfurt", 0) }
        val config = (openVpn as SuccessResult<RegionConfig>).data
        assertEquals(listOf("vpn1.de-frankfurt.home.example", "vpn2.de-frankfurt.home.example"), config.domains)
        // For OpenVPN over TCP, configUrl carries the config lines, including the tcp proto and
        // the first domain on port 443.
        assertTrue(config.configUrl.contains("proto tcp") && config.configUrl.contains("remote vpn1.de-frankfurt.home.example 443"))

        val ikev2 = runBlocking { get<SessionRepository>().loadServerConfig(token, "ikev2", "jp-tokyo", 1) }
        // The IKEv2 config for Tokyo carries a username.
        assertEquals("vpn-jp", (ikev2 as SuccessResult<RegionConfig>).data.username)
    }
}

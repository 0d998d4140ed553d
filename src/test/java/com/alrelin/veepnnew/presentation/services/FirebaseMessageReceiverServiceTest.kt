/*
 * Checks under Robolectric that a token passed to FirebaseMessageReceiverService.onNewToken is
 * stored as the notificationToken of the signed-up device's record on the test backend, and stops
 * Koin after the test so the next one can start it again.
 */
package com.alrelin.veepnnew.presentation.services

import com.alrelin.veepnnew.AppGraph
import com.alrelin.veepnnew.AppGraph.get
import com.alrelin.veepnnew.TestBackend
import com.alrelin.veepnnew.data.repository.token.TokenStore
import com.alrelin.veepnnew.presentation.MenuScreens.waitFor
import com.google.firebase.iid.FirebaseInstanceId
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FirebaseMessageReceiverServiceTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aNewTokenReachesTheServer() {
        AppGraph.start()
        AppGraph.signUp()
        // The access token is read before the token change, because the backend's device record is
        // looked up by it.
        val access = get<TokenStore>().accessToken
        // Firebase gives the app a new instance id, and with it a new token.
        FirebaseInstanceId::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        val token = FirebaseInstanceId.getInstance().instanceId.result.token

        // The service is built and created, then onNewToken is called on it directly.
        Robolectric.buildService(FirebaseMessageReceiverService::class.java).create().get().onNewToken(token)

        waitFor { TestBackend.server.getDeviceRecord(access).get("notificationToken").asString == token }
    }
}

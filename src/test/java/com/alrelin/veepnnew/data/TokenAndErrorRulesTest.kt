/*
 * Checks three rules of the data layer. TokenValidator counts a bearer token as fresh only with
 * enough time left. ResponseFactory turns a failed call into an ErrorResult. An authorized
 * interactor with no refresh token stops with an unknown error before any request is made. The
 * first two tests build their objects directly. Only the last starts the app graph through
 * AppGraph.start, which is why tearDown stops Koin. Tokens here are written as hex, an underscore
 * and an expiry in epoch seconds, e.g. "0a1b_1700000000".
 */
package com.alrelin.veepnnew.data

import com.alrelin.veepnnew.AppGraph
import com.alrelin.veepnnew.AppGraph.get
import com.alrelin.veepnnew.connection.ServerListCallback
import com.alrelin.veepnnew.core.ErrorCode
import com.alrelin.veepnnew.core.result.EmptyRequest
import com.alrelin.veepnnew.core.result.ResponseError
import com.alrelin.veepnnew.data.dispatcher.TokenValidator
import com.alrelin.veepnnew.data.model.BaseResponseData
import com.alrelin.veepnnew.data.network.global.ResponseFactory
import com.alrelin.veepnnew.data.repository.ErrorResult
import com.alrelin.veepnnew.domain.user.UpdateDeviceAliveInteractor
import com.alrelin.veepnnew.model.ApiError
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class TokenAndErrorRulesTest {
    /**
     * Epoch seconds, the unit in which the token expiries below are written.
     */
    private val now = System.currentTimeMillis() / 1000

    @After
    fun tearDown() {
        // Closes the Koin context that AppGraph.start opened, so the next test's start builds a
        // new graph.
        stopKoin()
    }

    @Test
    fun aTokenIsFreshOnlyWithMoreThanItsLifetimeLeft() {
        // A two-hour lifetime (7200 seconds) with the "Bearer " prefix.
        val twoHours = TokenValidator(7200, "Bearer ")
        // 7300 seconds left is more than 7200, so the token is fresh; 7100 left is less, so it is
        // stale.
        assertTrue(twoHours.isTokenFresh("Bearer 0a1b_${now + 7300}"))
        assertFalse(twoHours.isTokenFresh("Bearer 0a1b_${now + 7100}"))
        // With a lifetime of 0, a token that expired one second ago has -1 seconds left, which is
        // not more than 0, so it is stale.
        assertFalse(TokenValidator(0, "Bearer ").isTokenFresh("Bearer 0a1b_${now - 1}"))
        // A token with no numeric expiry counts as stale rather than throwing.
        assertFalse(twoHours.isTokenFresh("Bearer no-expiry"))
        // withPrefix adds the prefix only when it is missing, so an already-prefixed token comes
        // back unchanged.
        assertEquals("Bearer 0a1b_1", twoHours.withPrefix("0a1b_1"))
        assertEquals("Bearer 0a1b_1", twoHours.withPrefix("Bearer 0a1b_1"))
    }

    /**
     * Feeds ResponseFactory a deferred that has already failed. The cast makes any success result
     * fail the test with a ClassCastException.
     */
    private fun failed(exception: Exception) = runBlocking {
        ResponseFactory.createResponse(CompletableDeferred<BaseResponseData<String>>().apply { completeExceptionally(exception) })
            as ErrorResult
    }

    @Test
    fun failuresMapToTheServersErrorsOrTheDefaultOne() {
        // MediaType.parse and ResponseBody.create(type, content) are the okhttp 3 forms Retrofit's
        // Response.error takes.
        val json = MediaType.parse("application/json")
        val body = """{"success":false,"errors":[{"name":"email","message":"taken","status":409}]}"""
        // An HTTP 409 with a JSON error body keeps both the status and the server's own error
        // list.
        val fromServer = failed(HttpException(Response.error<String>(409, ResponseBody.create(json, body))))
        assertEquals(409, fromServer.statusCode)
        assertEquals("taken", fromServer.errors.single().message)

        // A body that is not JSON keeps the HTTP status but yields a single error carrying the
        // default status.
        val noBody = failed(HttpException(Response.error<String>(502, ResponseBody.create(json, "<html>"))))
        assertEquals(502, noBody.statusCode)
        assertEquals(ErrorCode.defaultErrorStatus(), noBody.errors.single().status)

        // With no HTTP answer at all, the status code becomes the exception code and the single
        // error has the no-internet status.
        val noAnswer = failed(IOException("unreachable"))
        assertEquals(ErrorCode.exceptionStatusCode(), noAnswer.statusCode)
        assertEquals(ErrorCode.noInternet, noAnswer.errors.single().status)
    }

    @Test
    fun anAuthorizedCallWithoutARefreshTokenStopsBeforeTheNetwork() {
        // Nobody is signed in after start, so the token store holds no refresh token.
        AppGraph.start()
        val dispatched = mutableListOf<ApiError>()
        // Collects every error list that ServerListCallback dispatches.
        get<ServerListCallback>().addListener { dispatched.addAll(it) }

        val response = runBlocking { UpdateDeviceAliveInteractor(get(), get(), get()).execute(EmptyRequest()).await() }

        // The one unknownError is both returned and dispatched, and nothing else reached the
        // listener.
        assertEquals(listOf(ErrorCode.unknownError), (response as ResponseError).errors.map { it.status })
        assertEquals(listOf(ErrorCode.unknownError), dispatched.map { it.status })
    }
}

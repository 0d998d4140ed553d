/*
 * Tests the dictionary of backend addresses: StoreHashUseCase reads a JSON file into HashDao,
 * malformed files are refused, and requests fall back to a dictionary address when the set address
 * fails. The fallback tests point ApiService at a closed local port, store a dictionary listing
 * ports, send one app-version request and read what RestApiDispatcher publishes. Koin is stopped
 * after each test.
 */
package com.alrelin.veepnnew.usecase

import com.alrelin.veepnnew.AppGraph
import com.alrelin.veepnnew.AppGraph.call
import com.alrelin.veepnnew.AppGraph.get
import com.alrelin.veepnnew.BuildConfig
import com.alrelin.veepnnew.core.repository.HashDao
import com.alrelin.veepnnew.core.result.ResponseError
import com.alrelin.veepnnew.core.result.ResponseSuccess
import com.alrelin.veepnnew.data.network.global.ApiService
import com.alrelin.veepnnew.data.network.global.RestApiDispatcher
import com.alrelin.veepnnew.domain.updateapp.GetAppVersionInteractor
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class DictionaryJobsTest {
    /**
     * ServerSocket(0) takes a free port and use closes it straight away, so nothing listens there
     * during the test.
     */
    private val deadAddress = "http://localhost:${ServerSocket(0).use { it.localPort }}"

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Blocks the test thread until the block has run on a Default pool thread; an assertion error
     * thrown inside comes back out of runBlocking and fails the test.
     */
    private fun off(block: () -> Unit) = runBlocking(Dispatchers.Default) { block() }

    private fun store(json: String): Boolean {
        val file = File.createTempFile("dictionary", ".json").apply { writeText(json) }
        val response = StoreHashUseCase(get()).call(StoreHashUseCase.StoreHashRequest(file.path))
        // The success flag, not the response type, is what the refusal checks read; an error
        // response would throw here instead.
        return (response as ResponseSuccess).response.success
    }

    /** The set address does not answer: the app's ApiService points at a closed port. */
    private fun startWithTheSetAddressDown() = AppGraph.start(module(override = true) {
        // override = true lets this ApiService replace the one the app's graph already defines.
        single<ApiService> {
            Retrofit.Builder().client(get<OkHttpClient>()).addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(CoroutineCallAdapterFactory()).baseUrl(deadAddress)
                .build().create(ApiService::class.java)
        }
    })

    /**
     * Goes through ApiService, so in the fallback tests its outcome shows whether a working
     * address was found.
     */
    private fun askAppVersion() =
        GetAppVersionInteractor(get(), get()).call(GetAppVersionInteractor.Request("android", "1", "15", "UTC", "Robolectric", 1))

    @Test
    fun aDictionaryFileIsStoredAsGivenAndABadOneIsRefused() {
        AppGraph.start()
        assertTrue(store("""{"span":7,"attempt":2,"version":3,"items":[["https://"],["alpha","bravo","charlie"],[".home.example"]]}"""))
        val dictionary = get<HashDao>()
        // Room refuses the main thread; the app reads the dictionary from its request threads.
        off {
            // The JSON names differ from the fields: span is read back as limit and attempt as
            // count.
            assertEquals(3, dictionary.version)
            assertEquals(7, dictionary.limit)
            assertEquals(2, dictionary.count)
            // Period 5, attempt 1: step 5 * 2 + 1 = 11, so the second list gives its word 11 % 3.
            assertEquals("https://charlie.home.example", dictionary.getDomain(5, 1))
        }

        // Version 0 and an empty items list with a higher version (4) are both refused, so refusal
        // does not depend on the version alone.
        assertFalse(store("""{"span":7,"attempt":2,"version":0,"items":[["https://a/"]]}"""))
        assertFalse(store("""{"span":7,"attempt":2,"version":4,"items":[]}"""))
        assertFalse(store("not json"))
        // Refused files leave the stored dictionary as it was.
        off { assertEquals(3, dictionary.version) }
    }

    @Test
    fun whenTheSetAddressIsDownTheDictionaryFindsOneThatAnswers() {
        startWithTheSetAddressDown()
        val live = BuildConfig.BACKEND_URL.removePrefix("http://localhost:")
        val dead = deadAddress.removePrefix("http://localhost:")
        store("""{"span":1,"attempt":2,"version":1,"items":[["http://localhost:"],["$dead","$live"]]}""")
        // Opened before the request, so whatever the search publishes during it is waiting for
        // poll, which returns null if nothing was sent.
        val published = get<RestApiDispatcher>().getDomainActor().openSubscription()

        assertTrue(askAppVersion() is ResponseSuccess)

        // The second attempt's address answered and is now the current one.
        assertEquals(BuildConfig.BACKEND_URL, published.poll())
        // getDomain suspends, so it is called inside runBlocking.
        assertEquals(BuildConfig.BACKEND_URL, runBlocking { get<RestApiDispatcher>().getDomain() })
    }

    @Test
    fun whenNoAddressAnswersTheSearchEndsEmpty() {
        startWithTheSetAddressDown()
        val dead = deadAddress.removePrefix("http://localhost:")
        // Only the dead port is listed, so no attempt can succeed.
        store("""{"span":1,"attempt":1,"version":1,"items":[["http://localhost:"],["$dead"]]}""")
        val published = get<RestApiDispatcher>().getDomainActor().openSubscription()

        assertTrue(askAppVersion() is ResponseError)

        // An empty string is published when the search fails; if nothing were published, poll
        // would return null and this would fail.
        assertEquals("", published.poll())
    }
}

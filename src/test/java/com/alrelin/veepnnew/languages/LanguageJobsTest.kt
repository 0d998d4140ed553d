/*
 * Checks that choosing a language through SetLanguage makes it the only selected entry in the
 * GetLanguages list, and that backend requests then carry it in their Accept-Language header.
 * requestLanguage builds a client from HttpClientFactory and adds an interceptor that records the
 * header. It then posts an empty JSON body to the backend. AppGraph.start must run first, since
 * both helpers resolve their dependencies through get.
 */
package com.alrelin.veepnnew.languages

import com.alrelin.veepnnew.AppGraph
import com.alrelin.veepnnew.AppGraph.call
import com.alrelin.veepnnew.AppGraph.get
import com.alrelin.veepnnew.BuildConfig
import com.alrelin.veepnnew.core.repository.ItemRepository
import com.alrelin.veepnnew.core.result.EmptyRequest
import com.alrelin.veepnnew.core.result.ResponseSuccess
import com.alrelin.veepnnew.data.network.global.HttpClientFactory
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LanguageJobsTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * The result is cast straight to ResponseSuccess, so a failed GetLanguages call ends the test
     * with a ClassCastException.
     */
    private fun languages() = (GetLanguages(get()).call(EmptyRequest()) as ResponseSuccess).response.languages

    /** The Accept-Language header a backend request carries. */
    private fun requestLanguage(): String? {
        var header: String? = null
        // A network interceptor sees the request after the client's application interceptors have
        // added their headers, so the recorded value is the one that leaves the app.
        val client = HttpClientFactory(get<ItemRepository>()).createHttpClient().newBuilder()
            .addNetworkInterceptor { chain -> header = chain.request().header("Accept-Language"); chain.proceed(chain.request()) }
            .build()
        client.newCall(Request.Builder().url(BuildConfig.BACKEND_URL + "/api/repo/")
            .post(RequestBody.create(MediaType.parse("application/json"), "{}")).build()).execute().close()
        return header
    }

    @Test
    fun aChosenLanguageComesFirstAndGoesWithEveryRequest() {
        AppGraph.start()
        assertEquals("en", languages().first { it.isSelected }.countryCode)
        assertEquals("en", requestLanguage())

        val german = languages().single { it.countryCode == "de" }
        SetLanguage(get()).call(SetLanguage.Request(german))

        assertEquals(listOf("de"), languages().filter { it.isSelected }.map { it.countryCode })
        assertEquals(5, languages().size)
        assertEquals("de", requestLanguage())
    }
}

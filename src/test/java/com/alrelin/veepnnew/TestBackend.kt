package com.alrelin.veepnnew

import com.alrelin.veepnnew.backend.BackendServer
import org.junit.Assert.assertEquals

/**
 * The backend replacement for the tests: one server per Robolectric sandbox on a free port, which
 * the app's backend.url setting points at. Call start() before anything reads BuildConfig.
 */
object TestBackend {
    val server = BackendServer()
    private val url: String = server.start(0).removeSuffix("/")

    fun start(): BackendServer {
        System.setProperty("backend.url", url)
        assertEquals("BuildConfig was read before the backend started", url, BuildConfig.BACKEND_URL)
        return server
    }
}

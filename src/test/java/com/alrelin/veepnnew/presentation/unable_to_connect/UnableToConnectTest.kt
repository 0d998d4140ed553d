/*
 * Opens UnableToConnectActivity for a signed-up user and checks that it writes a report file,
 * hands it to a support email intent and then finishes.
 */
package com.alrelin.veepnnew.presentation.unable_to_connect

import android.content.Intent
import android.net.Uri
import com.alrelin.veepnnew.AppGraph
import com.alrelin.veepnnew.AppGraph.get
import com.alrelin.veepnnew.R
import com.alrelin.veepnnew.data.local.files.FileStore
import com.alrelin.veepnnew.presentation.MenuScreens.open
import com.alrelin.veepnnew.presentation.MenuScreens.started
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UnableToConnectTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun theReportIsWrittenAndAttachedToTheSupportEmail() {
        AppGraph.start()
        AppGraph.signUp()
        val screen = open(UnableToConnectActivity::class.java)

        // The started intent carries the email intent inside EXTRA_INTENT; the !! fails if it is
        // absent.
        val email = started(screen).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!

        assertEquals(listOf(screen.getString(R.string.support_email)), email.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        // The report file is taken from the same FileStore the activity is given.
        val report = get<FileStore>().reportLogFile
        // Kept in the app's own files, out of other apps' reach.
        assertEquals(screen.filesDir, report.parentFile)
        // The report must hold the API server block with the localhost domain.
        assertTrue(report.readText().contains("API server\nDomain: localhost"))
        // Only the last path segment is compared, so the attached URI must end with the report's
        // file name, whatever its authority.
        assertEquals(report.name, email.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.lastPathSegment)
        // The screen closes itself once the email is started.
        assertTrue(screen.isFinishing)
    }
}

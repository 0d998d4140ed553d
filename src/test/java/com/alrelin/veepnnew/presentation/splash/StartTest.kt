/*
 * Checks where SplashActivity sends the user and how it handles a dictionary file passed in with
 * an ACTION_VIEW intent. Each splash is built through its full lifecycle, the main looper is
 * drained or waited on so posted work runs, and the next started activity is read from the
 * Robolectric shadow. One file test grants storage permission and expects a success toast; the
 * other denies it and expects a failure toast. With no user signed up, both go on to the tutorial.
 */
package com.alrelin.veepnnew.presentation.splash

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.alrelin.veepnnew.R
import java.io.File
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import com.alrelin.veepnnew.AppGraph
import com.alrelin.veepnnew.presentation.MenuScreens.waitFor
import com.alrelin.veepnnew.presentation.main.MainActivity
import com.alrelin.veepnnew.presentation.tutorial.TutorialActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Before
    fun setUp() = AppGraph.start()

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Returns the class name of the first activity the splash starts, or null if none; each call
     * builds a new splash, so it follows the current sign-in state.
     */
    private fun nextScreen(): String? {
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent()).setup().get()
        // Runs pending main-thread tasks so that any posted navigation has happened before the
        // shadow is read.
        ShadowLooper.idleMainLooper()
        return shadowOf(splash).nextStartedActivity?.component?.className
    }

    @Test
    fun theSplashOpensTheTutorialWithoutAUserAndTheMainScreenWithOne() {
        assertEquals(TutorialActivity::class.java.name, nextScreen())
        AppGraph.signUp()
        // The same splash flow with a signed-up user must lead to the main screen instead.
        assertEquals(MainActivity::class.java.name, nextScreen())
    }

    private fun openWithFile(path: String) =
        Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.fromFile(File(path)))).setup().get()

    @Test
    fun aDictionaryFileOpenedWithTheAppIsStored() {
        val file = File.createTempFile("dictionary", ".json")
        // A small dictionary document with span, attempt, version and items fields, which the
        // splash must accept.
        file.writeText("""{"span":1,"attempt":1,"version":2,"items":[["https://"],["alpha.home.example"]]}""")
        // Read permission is granted up front, so the splash reads the file without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)

        val splash = openWithFile(file.path)

        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(splash.getString(R.string.splash_data_succesfully_updated), ShadowToast.getTextOfLatestToast())
        assertEquals(TutorialActivity::class.java.name, shadowOf(splash).nextStartedActivity?.component?.className)
    }

    @Test
    fun aDeniedStoragePermissionSaysTheUpdateFailedAndGoesOn() {
        // No permission is granted here, so the splash has to ask for it before reading the path.
        val splash = openWithFile("/sdcard/dictionary.json")
        ShadowLooper.idleMainLooper()
        val asked = shadowOf(splash).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.READ_EXTERNAL_STORAGE), asked.requestedPermissions.toList())

        // Answers the splash's own request with a denial, reusing its request code so the activity
        // matches the answer to its request.
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))

        assertEquals(splash.getString(R.string.splash_data_update_failed), ShadowToast.getTextOfLatestToast())
        // After the failure the splash still moves on to the tutorial.
        assertEquals(TutorialActivity::class.java.name, shadowOf(splash).nextStartedActivity?.component?.className)
    }
}

package com.alrelin.veepnnew

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import com.alrelin.veepnnew.presentation.splash.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.io.FileOutputStream

/**
 * Starts the program here: the backend replacement, then the app in Robolectric from its launcher,
 * SplashActivity, following the screens it opens, first as a new user and then signed in. A picture
 * of each screen goes to target/screens. Run it with the command in README.md.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartRun {
    private val folder = File("target/screens").apply { mkdirs() }
    private var shots = 0

    private fun picture(activity: Activity) {
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File(folder, "%02d-%s.png".format(++shots, activity.javaClass.simpleName))
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen: ${file.path}")
    }

    /** Opens the launcher and then the screen it hands over to; pictures both. */
    private fun launch() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        picture(splash)
        val next = shadowOf(splash).nextStartedActivity ?: return
        val screen = Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next).setup().get()
        picture(screen)
    }

    @Test
    fun start() {
        AppGraph.start()
        launch()
        AppGraph.signUp()
        launch()
    }
}

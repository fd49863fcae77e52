/*
 * Runs one start of the program under Robolectric and prints what a user would see. It accepts the
 * splash's agreement dialog, then builds MainActivity from the intent the splash started. For each
 * screen it lists the visible texts by a depth-first walk of the view tree. idle() follows each
 * step so work posted to the paused main looper has run before anything is read.
 */
package com.selrario.main

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.util.StandInServer
import com.selrario.main.ui.main.MainActivity
import com.selrario.main.ui.main.SplashActivity
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Starts the program as Android starts it and goes on as a user would: the stand-in server, the
 * Application from the manifest, the splash screen's agreement and permissions, then the main
 * screen, whose class and visible texts it prints. With -Drobolectric.graphicsMode=NATIVE (Linux
 * x86_64) it also saves target/screens/main.png. Not a test (no *Test name): mvn -B test -Dtest=AppStartRun
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class AppStartRun {

    @Test
    fun start() {
        StandInServer.start()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle()
        val agreement = ShadowDialog.getLatestDialog()
        println("== ${splash.javaClass.simpleName}: agreement dialog")
        println(texts(agreement.window!!.decorView).joinToString("\n") { "  $it" })
        agreement.findViewById<View>(R.id.tv_confirm_sure).performClick()
        idle()
        // nextStartedActivity removes the intent from the shadow's queue and is null when the
        // splash started nothing.
        val next = shadowOf(splash).nextStartedActivity
            ?: error("the splash screen did not go on to the main screen")
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        idle()
        val root = main.window.decorView
        println("== ${main.javaClass.simpleName}")
        println(texts(root).joinToString("\n") { "  $it" })
        if (System.getProperty("robolectric.graphicsMode") == "NATIVE") {
            // 1080 by 1920 pixels is the 360 by 640 dp screen of the @Config qualifiers at xxhdpi,
            // whose scale is 3.
            root.measure(
                View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)
            )
            root.layout(0, 0, 1080, 1920)
            val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val file = File("target/screens/main.png").apply { parentFile.mkdirs() }
            // The quality argument has no effect for PNG, which is lossless.
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("== screenshot: ${file.absolutePath}")
        }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * GONE and INVISIBLE views are skipped with their whole subtree, blank texts are dropped, and
     * Button or EditText count because they are TextViews.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}

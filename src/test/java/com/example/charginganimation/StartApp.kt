package com.example.charginganimation

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import apiserver.ApiServer
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.io.FileOutputStream

/**
 * Native graphics (real pixels for the PNG) where its library exists: Linux x86_64, not Linux Arm.
 * The property is read when Robolectric sets up the sandbox, so it is set before that.
 */
class StartAppRunner(testClass: Class<*>) : RobolectricTestRunner(testClass.also {
    if (System.getProperty("os.arch") in setOf("amd64", "x86_64")) System.setProperty("robolectric.graphicsMode", "NATIVE")
})

/**
 * Starts the app under Robolectric the way a launcher would, prints what is on the screen and
 * writes a screenshot to target/screens/. Before the app starts, the backend stand-in
 * (stubs/api-server) starts and the remote config value newUrl names it. Not a normal test: the
 * name matches none of surefire's default includes, so `mvn test` skips it. Run it with
 *
 *   mvn -B -q test -Dtest=StartApp
 */
@RunWith(StartAppRunner::class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")     // a phone: 1080 x 2340 px at 480 dpi
class StartApp {
    companion object {
        private var backend: ApiServer? = null

        /** Runs in Robolectric's sandbox before the application is created. */
        @BeforeClass @JvmStatic
        fun startBackend() {
            backend = LocalBackend.start()
            println("backend stand-in at ${backend!!.url()}")
            // The splash's app-open ad off (a value of the app's remote config): the stand-in's ad
            // would come and close at once and take the splash straight on to the language screen;
            // without it the splash waits for Get started.
            FirebaseRemoteConfig.publish(mapOf("newUrl" to backend!!.url(), "splashAppOpenEnabled" to "false"))
        }

        @AfterClass @JvmStatic
        fun stopBackend() {
            backend?.stop()
        }
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("no MAIN/LAUNCHER activity in the manifest of ${app.packageName}")
        val cls = Class.forName(launch.component!!.className).asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(cls, launch).setup().get()   // create/start/resume/visible
        idle()
        show(activity, "01-launch")
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun show(activity: Activity, name: String) {
        val decor = activity.window.decorView
        println()
        println("=== $name: ${activity.javaClass.name}, window ${decor.width}x${decor.height} px")
        val host = (activity as? FragmentActivity)?.supportFragmentManager?.fragments
            ?.filterIsInstance<NavHostFragment>()?.firstOrNull()
        host?.let { println("  destination: ${it.navController.currentDestination?.displayName}") }
        for (v in allViews(decor)) {
            if (v is TextView && visible(v)) {
                println(String.format("  %-24s %-32s \"%s\"", v.javaClass.simpleName, idName(v), v.text))
            }
        }
        if (System.getProperty("robolectric.graphicsMode") != "NATIVE") {
            println("  no picture written: native graphics has no library for ${System.getProperty("os.arch")}")
            return
        }
        val bmp = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        var result = -1
        PixelCopy.request(activity.window, bmp, { result = it }, Handler(Looper.getMainLooper()))
        idle()
        assertEquals("PixelCopy result", PixelCopy.SUCCESS, result)
        val file = File(File("target/screens").apply { mkdirs() }, "$name.png")
        FileOutputStream(file).use { assertTrue(bmp.compress(Bitmap.CompressFormat.PNG, 100, it)) }
        println("  screenshot ${file.absolutePath} (${bmp.width}x${bmp.height})")
    }

    private fun visible(v: View) = v.isShown && v.width > 0 && v.height > 0 && v.getGlobalVisibleRect(Rect())

    private fun idName(v: View): String =
        if (v.id == View.NO_ID) "-" else try { "#" + v.resources.getResourceEntryName(v.id) } catch (e: Exception) { "#0x%08x".format(v.id) }

    private fun allViews(v: View): List<View> =
        if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { allViews(v.getChildAt(it)) } else listOf(v)
}

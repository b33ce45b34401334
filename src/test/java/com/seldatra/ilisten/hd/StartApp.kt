package com.seldatra.ilisten.hd

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.seldatra.android.network.ApiHosts
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowStatFs
import standin.backend.BackendStandIn
import java.io.File
import java.time.Duration

/**
 * The start command: `mvn -B test -Dtest=StartApp` starts the app in Robolectric as the system
 * does (its initializers, then its launcher activity by the launcher intent), against the backend
 * stand-in, answers the first start's privacy consent with "agree", and follows it to the main
 * screen. It writes what the screen shows to target/start/screen.txt and target/start/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val server = BackendStandIn.start()
        try {
            val screen = launch(server)
            val out = File("target/start").apply { mkdirs() }
            File(out, "screen.txt").writeText(describe(screen))
            File(out, "screen.png").outputStream().use { snapshot(screen).compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("StartApp: ${screen.javaClass.name}, written to ${out.absolutePath}")
            assertTrue("the main screen was not reached: ${screen.javaClass.name}", screen.javaClass.name == MAIN)
        } finally {
            server.stop()
        }
    }

    companion object {
        const val MAIN = "com.seldatra.ilisten.hd.MainActivity"

        /**
         * Starts the launcher activity and goes on, the way a user does on a first start, until the
         * main screen is up (or 30 s of app time have passed); returns the activity on top.
         */
        fun launch(server: BackendStandIn): Activity {
            ApiHosts.environment = ApiHosts.ENV_LOCAL
            ApiHosts.localBaseUrl = server.baseUrl()
            val app = RuntimeEnvironment.getApplication()
            // a device online, with free storage, whose user allows the phone-state prompt
            online(app)
            ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 500_000, 500_000)
            shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)

            val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            var top: Activity = Robolectric.buildActivity(type, intent).setup().get()
            repeat(60) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
                Thread.sleep(20) // work the app does on its background threads
                val dialog = ShadowDialog.getLatestDialog()
                if (dialog != null && dialog.isShowing) positive(dialog)?.performClick()
                val next = shadowOf(app).nextStartedActivity
                if (next != null) {
                    @Suppress("UNCHECKED_CAST")
                    val cls = Class.forName(next.component!!.className) as Class<Activity>
                    top = Robolectric.buildActivity(cls, next).setup().get()
                }
                if (top.javaClass.name == MAIN) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
                    return top
                }
            }
            return top
        }

        /** The device's network is up and validated, as its network callbacks are told. */
        fun online(app: Application) {
            val cm = app.getSystemService(ConnectivityManager::class.java)!!
            val caps = ShadowNetworkCapabilities.newInstance()
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
            shadowOf(cm).networkCallbacks.forEach { it.onCapabilitiesChanged(cm.activeNetwork!!, caps) }
        }

        private fun positive(dialog: Dialog): View? = when (dialog) {
            is androidx.appcompat.app.AlertDialog -> dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            is android.app.AlertDialog -> dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            else -> null
        }

        /** The screen's activity and the texts of its shown views, one a line, in layout order. */
        fun describe(activity: Activity): String {
            val texts = mutableListOf<String>()
            fun walk(v: View) {
                if (v.visibility != View.VISIBLE) return
                if (v is TextView && v.text.isNotBlank()) texts.add(v.text.toString())
                if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
            }
            walk(activity.window.decorView)
            return "screen: ${activity.javaClass.name}\n" + texts.joinToString("\n") + "\n"
        }

        private fun snapshot(activity: Activity): Bitmap {
            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            return bitmap
        }
    }
}

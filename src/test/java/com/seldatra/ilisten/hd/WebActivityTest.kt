/*
 * Starts WebActivity through its own start helper and then builds the recorded intent into a live
 * activity under Robolectric. The test passes when the BridgeWebView inside that activity reports
 * the same URL it was started with as its last load. StartupTestApplication runs the app's
 * initializers first, so the screen starts as it would in the installed app.
 */
package com.seldatra.ilisten.hd

import android.view.View
import android.view.ViewGroup
import com.seldatra.android.browser.core.BridgeWebView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The app's web page opens the URL it is started with. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartupTestApplication::class)
class WebActivityTest {
    /**
     * Depth-first search that checks the view itself before its children, in index order, and
     * returns the first match or null.
     */
    private fun <T : View> find(view: View, type: Class<T>): T? {
        if (type.isInstance(view)) return type.cast(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), type)?.let { return it }
        return null
    }

    @Test
    fun opensTheUrlItIsStartedWith() {
        val app = RuntimeEnvironment.getApplication()
        // start only records the intent on the shadow application; nothing runs until the activity
        // is built from it below.
        WebActivity.start(app, "https://pages.test/help.html", "Help", 0, null)
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        // Lets any work the activity posted during setup run before the loaded URL is read.
        ShadowLooper.idleMainLooper()

        val web = find(activity.window.decorView, BridgeWebView::class.java)!!
        assertEquals("https://pages.test/help.html", shadowOf(web).lastLoadedUrl)
    }
}

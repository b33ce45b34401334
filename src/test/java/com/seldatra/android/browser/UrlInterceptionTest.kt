package com.seldatra.android.browser

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import com.seldatra.android.ActivityTracker
import com.seldatra.android.browser.core.BridgeWebView
import com.seldatra.ilisten.story.ui.StoryDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.seldatra.ilisten.hd.ShellTestEnv.waitFor

/** A scheme link in a page goes to the router and opens the screen it names; a web link loads in the page. */
@RunWith(RobolectricTestRunner::class)
class UrlInterceptionTest {
    private fun <T : View> find(view: View, type: Class<T>): T? {
        if (type.isInstance(view)) return type.cast(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), type)?.let { return it }
        return null
    }

    /** A link the page follows, as the web view hands it to its client. */
    private fun link(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    @Test
    fun aSchemeLinkOpensItsScreenAndAWebLinkLoads() {
        // pages open from the app's main screen, once the app has been entered
        ActivityTracker.locked = true
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, WebViewActivity::class.java).putExtra("url", "https://pages.test/story.html")
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        val web = find(activity.window.decorView, BridgeWebView::class.java)!!
        val client = shadowOf(web).webViewClient

        assertTrue(client.shouldOverrideUrlLoading(web, link("ilisten:///audio/info?id=1001")))
        // ARouter runs the app's interceptors on its own threads, then starts the page on the main thread
        waitFor("the story's page") { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(StoryDetailActivity::class.java.name, started.component!!.className)
        assertEquals("1001", started.getStringExtra("story_id"))

        assertFalse(client.shouldOverrideUrlLoading(web, link("https://pages.test/next.html")))
    }
}

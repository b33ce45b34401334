/*
 * Starts WebViewActivity with url, title and toolbar_color extras, then uses Robolectric's web
 * view shadow to check what the activity loads and shows, and then how back and the close icon
 * behave. The title extra arrives URL-encoded and must show decoded. find walks the decor view to
 * locate the BridgeWebView and the Toolbar.
 */
package com.seldatra.android.browser

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.seldatra.android.browser.core.BridgeWebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** WebViewActivity opens the URL its intent names, with the title and colour in its toolbar; back goes through the page's history, its close icon closes it. */
@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {
    /**
     * Depth-first search that returns the first view of the given type, starting with view itself.
     */
    private fun <T : View> find(view: View, type: Class<T>): T? {
        if (type.isInstance(view)) return type.cast(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), type)?.let { return it }
        return null
    }

    @Test
    fun opensTheUrlOfItsIntentUnderItsTitleAndGoesBackThroughItsHistory() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, WebViewActivity::class.java)
            .putExtra("url", "https://pages.test/story.html")
            .putExtra("title", "A%20story")
            .putExtra("toolbar_color", 0xFF3366CC.toInt())
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        // Drains the work posted to the main thread, so the load and the toolbar setup have run
        // before the checks.
        ShadowLooper.idleMainLooper()

        val web = find(activity.window.decorView, BridgeWebView::class.java)!!
        assertEquals("https://pages.test/story.html", shadowOf(web).lastLoadedUrl)
        assertEquals("A story", activity.findViewById<TextView>(R.id.tv_tbar_title)!!.text.toString())
        val toolbar = find(activity.window.decorView, Toolbar::class.java)!!
        assertEquals(0xFF3366CC.toInt(), (toolbar.background as ColorDrawable).color)

        // a link inside the page was followed: back returns to the page before it
        shadowOf(web).pushEntryToHistory("https://pages.test/story.html")
        shadowOf(web).pushEntryToHistory("https://pages.test/chapter.html")
        // With two history entries the web view can go back, so the back key must call goBack once
        // and leave the activity running.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertEquals(1, shadowOf(web).goBackInvocations)
        assertFalse(activity.isFinishing)

        // its toolbar's close icon closes the page
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }
            .single { it is ImageButton && it.drawable != null && it.drawable === toolbar.navigationIcon }.performClick()
        assertTrue(activity.isFinishing)
    }
}

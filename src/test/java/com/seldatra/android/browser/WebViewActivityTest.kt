package com.seldatra.android.browser

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.seldatra.android.AppConfig
import com.seldatra.android.browser.core.BridgeWebView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** WebViewActivity opens the URL its intent names, with the title in its toolbar. */
@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {
    private fun <T : View> find(view: View, type: Class<T>): T? {
        if (type.isInstance(view)) return type.cast(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), type)?.let { return it }
        return null
    }

    @Test
    fun opensTheUrlOfItsIntentUnderItsTitle() {
        val app = RuntimeEnvironment.getApplication()
        AppConfig.init(app, "hd", "test", "test")
        val intent = Intent(app, WebViewActivity::class.java)
            .putExtra("url", "https://pages.test/story.html")
            .putExtra("title", "A%20story")
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()

        val web = find(activity.window.decorView, BridgeWebView::class.java)!!
        assertEquals("https://pages.test/story.html", shadowOf(web).lastLoadedUrl)
        assertEquals("A story", activity.findViewById<TextView>(R.id.tv_tbar_title)!!.text.toString())
    }
}

/*
 * Checks that DrawerWebActivity.start builds an intent for a web page shown in a side drawer. The
 * test then launches that intent under Robolectric and verifies that the drawer opens on the
 * requested side and that its web view loads the URL. The drawer and the web view are reached by
 * their type through find, not by id.
 */
package com.seldatra.ilisten.content.ui

import android.view.View
import android.view.ViewGroup
import androidx.drawerlayout.widget.DrawerLayout
import com.seldatra.android.browser.core.BridgeWebView
import com.seldatra.ilisten.comment.CommentTestEnv
import com.seldatra.ilisten.content.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn

/** A web page in a side drawer, as the web-open dispatch starts it. */
@RunWith(RobolectricTestRunner::class)
class DrawerWebActivityTest {
    private lateinit var server: BackendStandIn

    @Before
    fun setUp() {
        server = CommentTestEnv.start()
    }

    @After
    fun tearDown() {
        CommentTestEnv.stop(server)
    }

    /**
     * Searches depth-first, checking the root before its children, and returns the first match. It
     * returns null when no view of that type exists anywhere under view.
     */
    private fun <T : View> find(view: View, type: Class<T>): T? {
        if (type.isInstance(view)) return type.cast(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), type)?.let { return it }
        return null
    }

    @Test
    fun opensThePageInADrawerFromTheRight() {
        val app = RuntimeEnvironment.getApplication()
        // start only issues the intent. Robolectric records it without launching, so the test
        // takes it from nextStartedActivity and builds the activity itself.
        DrawerWebActivity.start(app, "https://pages.test/drawer.html", "right", 0.5f)
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(DrawerWebActivity::class.java, intent).setup().get()

        val drawer = find(activity.window.decorView, DrawerLayout::class.java)!!
        val container = activity.requireViewById<View>(R.id.drawerContainer)
        // Robolectric draws no frames: the drawer's slide moves on in computeScroll, as each drawn frame does
        CommentTestEnv.waitFor("the open drawer") { drawer.computeScroll(); drawer.isDrawerOpen(container) }
        // The side "right" passed to start must end up as Gravity.RIGHT on the container's drawer
        // layout params.
        assertEquals(android.view.Gravity.RIGHT, (container.layoutParams as DrawerLayout.LayoutParams).gravity)
        assertEquals("https://pages.test/drawer.html", shadowOf(find(activity.window.decorView, BridgeWebView::class.java)!!).lastLoadedUrl)
    }
}

/*
 * Opens PanelContentActivity as its route would, with a title extra and an optional layoutId
 * extra, under StartupTestApplication and a local server. A known layout must show its module text
 * under the toolbar title. An id the server has no layout for must show the panel's empty-page
 * text. A missing layoutId must finish the activity.
 */
package com.seldatra.ilisten.hd

import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import android.content.Intent
import com.seldatra.ilisten.hd.ShellTestEnv.findText
import com.seldatra.ilisten.hd.ShellTestEnv.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.backend.BackendStandIn

/** The panel content page shows the layout its route names, under its title. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartupTestApplication::class)
class PanelContentActivityTest {
    private lateinit var server: BackendStandIn

    @Before
    fun setUp() {
        server = ShellTestEnv.start()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * layoutId is put only when it is non-null, so open(null) yields an intent with no such extra
     * at all, rather than one holding null.
     */
    private fun open(layoutId: String?): PanelContentActivity {
        val app = RuntimeEnvironment.getApplication()
        // the extras of the route /main/panelContent
        val intent = Intent(app, PanelContentActivity::class.java).putExtra("title", "At bedtime")
        layoutId?.let { intent.putExtra("layoutId", it) }
        return Robolectric.buildActivity(PanelContentActivity::class.java, intent).setup().get()
    }

    @Test
    fun showsTheLayoutOfItsRouteUnderItsTitle() {
        val activity = open("101")
        waitFor("the layout's module") { findText(activity.window.decorView, "Before sleep") != null }
        assertEquals("At bedtime", activity.findViewById<Toolbar>(R.id.toolbar)!!.title.toString())
        // The request log shows that the layout was loaded from the homepage/layout/content
        // endpoint.
        assertTrue(server.requests().any { it.contains("homepage/layout/content") })
    }

    @Test
    fun aLayoutTheServerLacksShowsTheEmptyPage() {
        val activity = open("999")
        val empty = activity.getString(com.seldatra.android.ilisten.panel.R.string.panel_page_empty)
        // The empty-page text comes from the panel module's resources, so it is read through that
        // module's fully qualified R.
        waitFor("the empty page") { findText(activity.window.decorView, empty) != null }
    }

    @Test
    fun withoutALayoutThePageCloses() {
        assertTrue(open(null).isFinishing)
    }
}

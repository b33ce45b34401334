/*
 * Hosts each panel fragment alone in a plain AppCompatActivity on a large landscape screen, with
 * ShellTestEnv starting the backend server before each test and stopping it after. Since panels
 * fill in after the fragment is attached, every test polls with waitFor until texts, tabs or
 * banner pages appear, then checks layout or clicks through and reads the intent that the click
 * started. Two click tests set ActivityTracker.locked before showing the panel;
 * StartupTestApplication sets it back to false at each test's start, so the flag does not carry
 * over.
 */
package com.seldatra.ilisten.hd.ui

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seldatra.ilisten.hd.PanelContentActivity
import com.seldatra.ilisten.hd.R as HdR
import feature.tabs.TabManager
import org.junit.Assert.assertTrue
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.seldatra.ilisten.hd.ShellTestEnv
import com.seldatra.ilisten.hd.ShellTestEnv.findText
import com.seldatra.ilisten.hd.ShellTestEnv.waitFor
import com.seldatra.ilisten.hd.StartupTestApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import com.seldatra.android.ActivityTracker
import com.seldatra.ilisten.story.ui.StoryDetailActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.backend.BackendStandIn

/** The main screen's panels load their tabs and modules from the backend. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi", application = StartupTestApplication::class)
class PanelFragmentsTest {
    private lateinit var server: BackendStandIn

    @Before
    fun setUp() {
        server = ShellTestEnv.start()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun show(panel: Fragment): AppCompatActivity {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme must be set before setup(), which runs onCreate, because AppCompat widgets
        // need an AppCompat theme when the panel's views are inflated.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()
        // commitNow attaches the fragment synchronously into the content frame, so its views exist
        // when show returns; their data still arrives later.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, panel).commitNow()
        return activity
    }

    /**
     * Returns the first RecyclerView found depth-first under v, v itself included, or null; it
     * reaches the page list inside a banner.
     */
    private fun pagesOf(v: View): RecyclerView? = v as? RecyclerView
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { pagesOf(g.getChildAt(it)) } }

    /** The ad pages a banner shows on screen, 0 while it shows none. */
    private fun adPages(activity: AppCompatActivity, id: Int): Int {
        // A banner counts only when shown and laid out with a height; then each page child with a
        // nonzero height counts, so two laid-out pages give 2 and a hidden banner gives 0 even
        // with pages bound.
        val banner = activity.findViewById<View>(id)!!
        val pages = pagesOf(banner) ?: return 0
        return if (banner.isShown && banner.height > 0) (0 until pages.childCount).count { pages.getChildAt(it).height > 0 } else 0
    }

    /** Clicks the clickable view that holds [view] and answers the screen the click starts. */
    private fun clickThrough(activity: AppCompatActivity, view: View): Intent {
        var target = view
        // Climbs from the found text to the nearest ancestor with a click listener, which is the
        // row or link the user would tap.
        while (!target.hasOnClickListeners()) target = target.parent as View
        // a device has been up for a while: the click is past the debounce window
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        target.performClick()
        // peek leaves the intent in place, so the nextStartedActivity call below can still take
        // it.
        waitFor("the next screen") { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun storyPanelShowsItsTabsAndModules() {
        val activity = show(StoryPanelFragment.newInstance())
        val root = activity.window.decorView
        waitFor("the story panel's first module") { findText(root, "Popular stories") != null }
        // both tabs of the story position, the default one shown
        assertEquals(2, activity.findViewById<TabLayout>(com.seldatra.android.ilisten.panel.R.id.panel_pager_tabs)!!.tabCount)
        // Checked without waiting: the first module having appeared is taken to mean the default
        // tab's modules are already shown.
        assertNotNull(findText(root, "New this week"))
        // its two banners, each with its slot's ad
        waitFor("the story panel's banners") { adPages(activity, HdR.id.ad_left) > 0 && adPages(activity, HdR.id.ad_right) > 0 }
    }

    @Test
    fun aModulesMoreOpensThePanelContentScreen() {
        ActivityTracker.locked = true
        val activity = show(StoryPanelFragment.newInstance())
        val root = activity.window.decorView
        waitFor("the story panel's second module") { findText(root, "New this week") != null }
        // More is searched only under the parent of the second module's title, so the first
        // module's More link is never the one clicked.
        val started = clickThrough(activity, findText(findText(root, "New this week")!!.parent as View, "More")!!)
        assertEquals(PanelContentActivity::class.java.name, started.component!!.className)
        // The layout id is read as a String extra, so it must be put into the intent as a string.
        assertEquals("101", started.getStringExtra("layoutId"))
    }

    @Test
    fun comicTabIsListedAndItsPanelShows() {
        // The comic key must be among TabManager's tab keys before its panel is shown on its own.
        assertTrue("comic" in TabManager().tabKeys)
        val activity = show(ComicPanelFragment.newInstance())
        waitFor("the comic panel's module") { findText(activity.window.decorView, "Picture stories") != null }
    }

    @Test
    fun aModulesItemOpensItsStory() {
        // the panels show on the main screen, once the app has been entered
        ActivityTracker.locked = true
        val activity = show(StoryPanelFragment.newInstance())
        val root = activity.window.decorView
        waitFor("the story panel's items") { findText(root, "The Moon Rabbit") != null }
        val started = clickThrough(activity, findText(root, "The Moon Rabbit")!!)
        assertEquals(StoryDetailActivity::class.java.name, started.component!!.className)
        // The story id travels as a String extra under the key story_id.
        assertEquals("1001", started.getStringExtra("story_id"))
    }

    @Test
    fun knowledgePanelShowsItsOnlyTabWithoutATabBar() {
        val activity = show(KnowledgePanelFragment.newInstance())
        val root = activity.window.decorView
        waitFor("the knowledge panel's module") { findText(root, "Learn and make") != null }
        // its one banner with its slot's ad, and no empty band for the left one it never loads
        waitFor("the knowledge panel's banner") { adPages(activity, HdR.id.ad_right) > 0 }
        // GONE rather than INVISIBLE, so the unused left slot takes no space.
        assertEquals(View.GONE, activity.findViewById<View>(HdR.id.ad_left)!!.visibility)
        // With a single tab the tab bar is GONE as well.
        assertEquals(View.GONE, activity.findViewById<TabLayout>(com.seldatra.android.ilisten.panel.R.id.panel_pager_tabs)!!.visibility)
    }
}

/*
 * Tests the search screens under Robolectric, with a server from StoryTestEnv that is stopped
 * after each test. SearchActivity is built with or without a keyword, and its SearchFragment is
 * found by tag. Results are read from the fragment's first child fragment, whose arguments carry
 * the keyword searched. Two helpers read the view tree: texts gathers every TextView's text, and
 * titleOnFirstScreen checks that a result lies within the list's visible height. The tab helper
 * hosts SearchFragment in a plain activity, capped at STARTED until a test raises it to RESUMED.
 */
package com.seldatra.ilisten.story.ui

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.ListPopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.seldatra.ilisten.story.R
import com.seldatra.ilisten.story.StoryTestEnv
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import com.seldatra.android.AppConfig
import com.seldatra.ilisten.hd.viewmodel.MainViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import com.seldatra.ilisten.story.ui.fragment.SearchFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import standin.backend.BackendStandIn

/** Search: hot keys and results from the backend, the keyword kept in the search history. */
@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {
    private lateinit var server: BackendStandIn

    @Before
    fun setUp() {
        server = StoryTestEnv.start()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Depth-first: a TextView gives its text, a ViewGroup the texts of all its descendants in
     * child order, and any other view nothing.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The title shown with text under root, laid out within the list's first screen. */
    private fun titleOnFirstScreen(list: RecyclerView, text: String): Boolean {
        // Returns the first shown TextView, in depth-first order, whose text contains the given
        // text, or null.
        fun find(v: View): TextView? = if (v is TextView && v.text.contains(text) && v.isShown) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val title = find(list) ?: return false
        // Window y of the title's top and of the list's top. The title fits when its bottom is at
        // or above the list's bottom: with the list at 100 and height 600, a title at 650 of
        // height 40 fits (690 ≤ 700), but one at 670 does not.
        val at = IntArray(2).also { title.getLocationInWindow(it) }[1]
        val top = IntArray(2).also { list.getLocationInWindow(it) }[1]
        return title.height > 0 && at + title.height <= top + list.height
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-land-mdpi")
    fun searchesAKeywordAndKeepsItInTheHistory() {
        val intent = Intent(RuntimeEnvironment.getApplication(), SearchActivity::class.java).putExtra("keyword", "moon")
        val activity = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()
        val search = activity.supportFragmentManager.findFragmentByTag(SearchFragment.TAG)!!
        StoryTestEnv.waitFor("the results") {
            // The results list is the view of the first child fragment. Before that exists, the
            // cast gives null and the wait polls again.
            val list = search.childFragmentManager.fragments.firstOrNull()?.view as? RecyclerView
            list != null && titleOnFirstScreen(list, "Rabbit")
        }
        StoryTestEnv.waitFor("the history") { "moon" in texts(search.requireView().findViewById(R.id.historyFlowLayout)!!) }
        StoryTestEnv.waitFor("the hot keys") { search.requireView().findViewById<View>(R.id.grpAreaHotSearch)!!.visibility == View.VISIBLE }
        assertTrue(server.requests().any { it.startsWith("GET /inside/api/v1/inner/search/keyword") })
    }

    /** In native graphics, as the start command runs, the window counts as shown; with its focus, the drop-down may show. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aTypedWordShowsItsStoredKeywordsAndATapSearchesIt() {
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().windowFocusChanged(true).get()
        val search = activity.supportFragmentManager.findFragmentByTag(SearchFragment.TAG)!!
        val box = search.requireView().findViewById<AutoCompleteTextView>(R.id.search_actv)!!
        box.requestFocus()
        box.setText("moon")
        // The drop-down's ListPopupWindow is read by reflection from the field mPopup, so that its
        // list view and item click can be reached.
        val list = ReflectionHelpers.getField<ListPopupWindow>(box, "mPopup")
        StoryTestEnv.waitFor("the suggestions") { box.isPopupShowing && list.listView?.let { "The Moon Rabbit" in texts(it) } == true }
        // The suggestion's row is found by its index among the list view's children, and that
        // index is passed to performItemClick as the position.
        val row = (0 until list.listView!!.childCount).first { "The Moon Rabbit" in texts(list.listView!!.getChildAt(it)) }
        list.performItemClick(row)
        StoryTestEnv.waitFor("its results") {
            search.childFragmentManager.fragments.firstOrNull()?.arguments?.getString("keyword") == "The Moon Rabbit"
        }
    }

    @Test
    fun anEmptyBoxSearchesThePlaceholderOfThePreload() {
        // The preload supplies the placeholder keyword, which a tap on an empty box must search.
        runBlocking { MainViewModel().loadPreload() }
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val search = activity.supportFragmentManager.findFragmentByTag(SearchFragment.TAG)!!
        search.requireView().findViewById<View>(R.id.search_btn)!!.performClick()
        StoryTestEnv.waitFor("the placeholder's results") {
            search.childFragmentManager.fragments.firstOrNull()?.arguments?.getString("keyword") == "Search stories"
        }
    }

    /** The search as a main screen's tab: a pager page, started while another tab shows. */
    private fun tab(): Pair<AppCompatActivity, SearchFragment> {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()
        val search = SearchFragment.newInstance(spanCount = 4)
        // setMaxLifecycle caps the fragment at STARTED, like a pager page that is not the current
        // tab; commitNow applies this before returning.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, search).setMaxLifecycle(search, Lifecycle.State.STARTED).commitNow()
        return activity to search
    }

    @Test
    fun cancelOnTheMainScreensTabKeepsTheMainScreen() {
        val (activity, search) = tab()
        activity.supportFragmentManager.beginTransaction().setMaxLifecycle(search, Lifecycle.State.RESUMED).commitNow()
        activity.findViewById<View>(R.id.cancel_btn)!!.performClick()
        assertFalse(activity.isFinishing)
    }

    @Test
    fun theMainScreensTabSearchesThePlaceholderThatCameWhileItWasStarted() {
        // The default key is emptied so that the placeholder searched can only come from the
        // preload, which is loaded after the tab has started.
        AppConfig.defaultSearchKey = ""
        val (activity, search) = tab()
        StoryTestEnv.waitFor("the hot keys") { search.requireView().findViewById<View>(R.id.grpAreaHotSearch)!!.visibility == View.VISIBLE }
        runBlocking { MainViewModel().loadPreload() }
        // the tab picked shows its history
        activity.supportFragmentManager.beginTransaction().setMaxLifecycle(search, Lifecycle.State.RESUMED).commitNow()
        // The empty-history hint shows once the resumed tab has drawn its history.
        StoryTestEnv.waitFor("the history") { search.requireView().findViewById<View>(R.id.hintHistoryEmpty)!!.visibility == View.VISIBLE }
        search.requireView().findViewById<View>(R.id.search_btn)!!.performClick()
        StoryTestEnv.waitFor("the placeholder's results") {
            search.childFragmentManager.fragments.firstOrNull()?.arguments?.getString("keyword") == "Search stories"
        }
    }

    @Test
    fun noKeywordIsRefused() {
        // Built with no keywords extra, PrepareSearchActivity must finish during setup and show
        // the toast asking for a keyword.
        val activity = Robolectric.buildActivity(PrepareSearchActivity::class.java).setup().get()
        assertTrue(activity.isFinishing)
        assertEquals(activity.getString(R.string.search_input_keyword), ShadowToast.getTextOfLatestToast())
    }
}

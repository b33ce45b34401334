package com.seldatra.ilisten.story.ui

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.seldatra.ilisten.story.R
import com.seldatra.ilisten.story.StoryTestEnv
import com.seldatra.ilisten.story.ui.adapter.SearchResultListItemAdapter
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

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun searchesAKeywordAndKeepsItInTheHistory() {
        val intent = Intent(RuntimeEnvironment.getApplication(), SearchActivity::class.java).putExtra("keyword", "moon")
        val activity = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()
        val search = activity.supportFragmentManager.findFragmentByTag(SearchFragment.TAG)!!
        StoryTestEnv.waitFor("the results") {
            val list = search.childFragmentManager.fragments.firstOrNull()?.view as? RecyclerView
            (list?.adapter as? SearchResultListItemAdapter)?.currentList.orEmpty().any { it.title.contains("Rabbit") }
        }
        StoryTestEnv.waitFor("the history") { "moon" in texts(search.requireView().findViewById(R.id.historyFlowLayout)!!) }
        StoryTestEnv.waitFor("the hot keys") { search.requireView().findViewById<View>(R.id.grpAreaHotSearch)!!.visibility == View.VISIBLE }
        assertTrue(server.requests().any { it.startsWith("GET /inside/api/v1/inner/search/keyword") })
    }

    @Test
    fun noKeywordIsRefused() {
        val activity = Robolectric.buildActivity(PrepareSearchActivity::class.java).setup().get()
        assertTrue(activity.isFinishing)
        assertEquals(activity.getString(R.string.search_input_keyword), ShadowToast.getTextOfLatestToast())
    }
}

package com.seldatra.ilisten.story.ui

import android.widget.TextView
import com.seldatra.ilisten.story.R
import com.seldatra.ilisten.story.StoryTestEnv
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.backend.BackendStandIn

/** The voice search panel offers the backend's hot keywords to say. */
@RunWith(RobolectricTestRunner::class)
class SpeechActivityTest {
    private lateinit var server: BackendStandIn

    @Before
    fun setUp() {
        server = StoryTestEnv.start()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun showsTheHotKeywords() {
        val activity = Robolectric.buildActivity(SpeechActivity::class.java).setup().get()
        StoryTestEnv.waitFor("the hot keywords") {
            activity.findViewById<TextView>(R.id.hot_words_tv)!!.text.toString().contains("dragon")
        }
        assertTrue(activity.findViewById<TextView>(R.id.hot_words_tv)!!.text.toString().startsWith("moon"))
    }
}

/*
 * Tests SpeechActivity under Robolectric with a server from StoryTestEnv. One test checks that the
 * panel shows the backend's hot keywords. The other grants the recording permission, presses the
 * record button and injects a recognition result through ShadowSpeechRecognizer. It then expects
 * the search button to return the heard word to the caller in the result intent.
 */
package com.seldatra.ilisten.story.ui

import android.Manifest
import android.os.Bundle
import android.speech.SpeechRecognizer
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.seldatra.ilisten.story.R
import com.seldatra.ilisten.story.StoryTestEnv
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSpeechRecognizer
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
        // The keywords are shown in the server's order, with moon first and dragon later in the
        // same text.
        assertTrue(activity.findViewById<TextView>(R.id.hot_words_tv)!!.text.toString().startsWith("moon"))
    }

    @Test
    fun recordsAndSearchesWhatItHeard() {
        // Granted before the activity starts, so the press on the record button can start the
        // recognizer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val activity = Robolectric.buildActivity(SpeechActivity::class.java).setup().get()
        val record = activity.findViewById<View>(R.id.record_btn)!!
        // A raw ACTION_DOWN with zero times and coordinates: the record button is driven by touch
        // events, not by a click.
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        StoryTestEnv.waitFor("listening") {
            activity.findViewById<TextView>(R.id.status_tv)!!.text.toString() == activity.getString(R.string.record_listening)
        }
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        // The latest recognizer is the one the activity created. Its shadow delivers a results
        // bundle holding a single candidate word.
        Shadow.extract<ShadowSpeechRecognizer>(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(
            Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("dragon")) })
        // The heard word is shown wrapped in double quotes.
        StoryTestEnv.waitFor("what it heard") { activity.findViewById<TextView>(R.id.result_tv)!!.text.toString() == "\"dragon\"" }

        activity.findViewById<View>(R.id.search_btn)!!.performClick()
        // The word goes back as the activity's result, read from the activity shadow's result
        // intent.
        assertEquals("dragon", shadowOf(activity).resultIntent.getStringExtra("voice_key_word"))
    }
}

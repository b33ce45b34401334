package com.seldatra.ilisten.story.repo

import com.seldatra.android.AppConfig
import com.seldatra.android.network.ApiHosts
import com.seldatra.android.network.HttpManager
import com.seldatra.android.network.RequestConfig
import httpclient.OkHttpClientHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowSystemClock
import standin.backend.BackendStandIn
import java.time.Duration

/** The story database (Room, story.db) keeps what the story repository stores and reads it back. */
@RunWith(RobolectricTestRunner::class)
class StoryDBTest {
    private lateinit var server: BackendStandIn

    @Before
    fun setUp() {
        // the caller string signs the API token (HS256 wants at least 32 bytes)
        AppConfig.init(RuntimeEnvironment.getApplication(), "ilisten-hd-test-caller-signing-key-0123456789", "test", "test")
        HttpManager.setClient(OkHttpClientHolder(RequestConfig.Builder().setTimeouts(5000, 5000, 5000).setSync(true).build()))
        server = BackendStandIn.start()
        ApiHosts.environment = ApiHosts.ENV_LOCAL
        ApiHosts.localBaseUrl = server.baseUrl()
    }

    @After
    fun stop() {
        server.stop()
    }

    @Test
    fun aFetchedStoryIsKeptWithItsChapters() = runBlocking(Dispatchers.IO) {
        StoryRepo().fetchStory("1004", true, null)

        val kept = StoryRepo().getLocalFullStory("1004")!!
        assertEquals("The Brave Little Boat", kept.story!!.name)
        assertEquals(listOf("100401", "100402"), kept.chapters!!.map { it.chpId })
        assertTrue(kept.chapters!!.first().url!!.endsWith("/media/audio/1004/100401.wav"))
    }

}

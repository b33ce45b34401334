package com.seldatra.ilisten.story.usecase

import com.seldatra.android.network.ApiHosts
import com.seldatra.android.network.HttpManager
import com.seldatra.android.network.RequestConfig
import com.seldatra.ilisten.story.play.PlayerManager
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
import routerinit.RouterBootstrap
import standin.backend.BackendStandIn

/** A story and chapter resolved from the backend and handed to the player as its play list. */
@RunWith(RobolectricTestRunner::class)
class PrepareCaseTest {
    private lateinit var server: BackendStandIn

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        HttpManager.setClient(OkHttpClientHolder(RequestConfig.Builder().setTimeouts(5000, 5000, 5000).setSync(true).build()))
        server = BackendStandIn.start()
        ApiHosts.environment = ApiHosts.ENV_LOCAL
        ApiHosts.localBaseUrl = server.baseUrl()
        RouterBootstrap.init(app)
    }

    @After
    fun stop() {
        server.stop()
    }

    @Test
    fun aPreparedChapterIsResolvedAndHandedToThePlayer() {
        // runBlocking keeps the test thread waiting while the fetch runs on Dispatchers.IO; the !!
        // fails the test with a NullPointerException if PrepareCase returns null.
        val vo = runBlocking(Dispatchers.IO) { PrepareCase().prepareAndUpdatePlayList("1001", "100102", forceFetch = true) }!!

        assertEquals("1001", vo.storyId)
        assertEquals("100102", vo.chapterId)
        // The play list holds the story's three chapters, not just the requested one, in chapter
        // order. Their media ids take the form storyId_chapterId, e.g. "1001" and "100102" give
        // "1001_100102".
        assertEquals(listOf("1001_100101", "1001_100102", "1001_100103"), PlayerManager.getPlayListMedias().map { it.mediaId })
        val media = PlayerManager.getMedia("1001", "100102")!!
        assertEquals("Cakes for the Stars", media.title)
        // Only the end of the path is asserted, leaving out whatever host part comes before the
        // audio path.
        assertTrue(media.category.endsWith("/media/audio/1001/100102.wav"))
    }
}

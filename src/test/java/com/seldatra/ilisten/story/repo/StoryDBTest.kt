/*
 * Runs StoryRepo against a local backend server and reads each result back through a separate
 * StoryRepo object from the one that wrote it. Both tests block on Dispatchers.IO. The search
 * history test moves the clocks with later between saves, so a keyword saved again counts as the
 * newest entry.
 */
package com.seldatra.ilisten.story.repo

import com.seldatra.ilisten.story.StoryTestEnv
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import standin.backend.BackendStandIn
import java.time.Duration

/** The story database (Room, story.db) keeps what the story repository stores and reads it back. */
@RunWith(RobolectricTestRunner::class)
class StoryDBTest {
    private lateinit var server: BackendStandIn

    @Before
    fun setUp() {
        server = StoryTestEnv.start()
    }

    @After
    fun stop() {
        // Only the server is stopped, since neither test signs in.
        server.stop()
    }

    @Test
    fun aFetchedStoryIsKeptWithItsChapters() = runBlocking(Dispatchers.IO) {
        StoryRepo().fetchStory("1004", true, null)

        // A new repository reads the stored story; the !! fails the test if nothing was kept.
        val kept = StoryRepo().getLocalFullStory("1004")!!
        assertEquals("The Brave Little Boat", kept.story!!.name)
        assertEquals(listOf("100401", "100402"), kept.chapters!!.map { it.chpId })
        // Only the end of the chapter URL is compared, since its start depends on the server's
        // base URL.
        assertTrue(kept.chapters!!.first().url!!.endsWith("/media/audio/1004/100401.wav"))
    }

    @Test
    fun searchHistoryIsKeptOncePerKeywordMostRecentFirst() = runBlocking(Dispatchers.IO) {
        val repo = StoryRepo()
        repo.saveSearchHistory("moon")
        later()
        repo.saveSearchHistory("dragon")
        later()
        repo.saveSearchHistory("moon")
        // The empty keyword is saved too but must not appear in the history.
        repo.saveSearchHistory("")

        // Saving moon a second time keeps one entry for it and moves it ahead of dragon, giving
        // moon then dragon.
        assertEquals(listOf("moon", "dragon"), StoryRepo().getLocalStories(10).map { it.keyword })
    }

    /** The history's clock is the server's (moved by the system clock) once synced, else the wall clock: both move on. */
    private fun later() {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        // Two milliseconds of sleep lets the wall clock read later than the previous save.
        Thread.sleep(2)
    }
}

/*
 * Looks the comment service up through ARouter by the path "/comment/service", as code outside the
 * comment area does, and asks it for the comment count of content "1002" of type "A" from
 * BackendStandIn. The test passes only if the result succeeds and carries 12.
 */
package com.seldatra.ilisten.comment.service

import com.alibaba.android.arouter.launcher.ARouter
import com.seldatra.ilisten.comment.CommentTestEnv
import com.seldatra.ilisten.service.ICommentService
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.backend.BackendStandIn

/** The comment service other areas look up by its route, as the video detail page does. */
@RunWith(RobolectricTestRunner::class)
class CommentServiceImplTest {
    private lateinit var server: BackendStandIn

    @Before
    fun setUp() {
        server = CommentTestEnv.start()
    }

    @After
    fun tearDown() {
        CommentTestEnv.stop(server)
    }

    @Test
    fun routedServiceCountsTheComments() = runBlocking {
        // The cast fails the test if the route yields nothing or a different type.
        val service = ARouter.getInstance().build("/comment/service").navigation() as ICommentService
        val count = service.fetchCommentCount("1002", "A")
        assertTrue(count.isSuccess)
        assertEquals(12, count.data)
    }
}

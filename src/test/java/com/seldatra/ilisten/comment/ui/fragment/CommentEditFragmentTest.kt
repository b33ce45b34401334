/*
 * Drives the comment editor fragment inside CommentActivity under Robolectric, against a local
 * backend server and with a signed-in user. Setup starts the server, signs in, launches the
 * activity with its content extras, and waits until the fragment tagged frg_comment_edit has a
 * view. Each test then reaches the editor's widgets through editor(). One test posts a rated
 * comment and follows it into the list fragment. The other checks that a comment with no stars is
 * refused before any request is sent.
 */
package com.seldatra.ilisten.comment.ui.fragment

import android.content.Intent
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.seldatra.ilisten.comment.CommentTestEnv
import com.seldatra.ilisten.comment.R
import com.seldatra.ilisten.comment.ui.CommentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import standin.backend.BackendStandIn

/** Posting a comment from the comment drawer's editor. */
@RunWith(RobolectricTestRunner::class)
class CommentEditFragmentTest {
    /**
     * A fresh server is started in each setup and stopped in tearDown; the tests read its request
     * log.
     */
    private lateinit var server: BackendStandIn
    private lateinit var activity: CommentActivity

    @Before
    fun openTheEditor() {
        server = CommentTestEnv.start()
        CommentTestEnv.signIn(server, "13800138000")
        val intent = Intent(RuntimeEnvironment.getApplication(), CommentActivity::class.java)
            .putExtra("content_id", "1001").putExtra("content_type", "A").putExtra("resource_type", "audio")
        activity = Robolectric.buildActivity(CommentActivity::class.java, intent).setup().get()
        // setup() alone does not ensure the editor fragment has a view yet. Reading widgets before
        // this wait would hit a null fragment or the !! in editor().
        CommentTestEnv.waitFor("the editor") { activity.supportFragmentManager.findFragmentByTag("frg_comment_edit")?.view != null }
    }

    @After
    fun tearDown() {
        CommentTestEnv.stop(server)
    }

    /**
     * Looks a view up by id in the editor fragment's current view. It throws if the fragment is
     * gone, so calls must come before the editor gives way to frg_comment_mine.
     */
    private fun <T : android.view.View> editor(id: Int): T =
        activity.supportFragmentManager.findFragmentByTag("frg_comment_edit")!!.requireView().requireViewById(id)

    @Test
    fun postedCommentShowsInTheList() {
        editor<RatingBar>(R.id.comment_rate).rating = 4f
        editor<EditText>(R.id.comment_content).setText("We listen to it; every night")
        editor<TextView>(R.id.btnCommentSubmit).performClick()

        val list = activity.supportFragmentManager.findFragmentByTag("frg_comment_list")!!
            .requireView().requireViewById<RecyclerView>(R.id.recycler_view)
        // The list is measured and laid out at 1000x4000 on every poll, so it binds holders for
        // its current adapter data. The new comment is expected at adapter position 0, the top of
        // the list.
        CommentTestEnv.waitFor("the new comment in the list") {
            list.measure(0, 0)
            list.layout(0, 0, 1000, 4000)
            list.findViewHolderForAdapterPosition(0)?.itemView
                ?.findViewById<TextView>(R.id.tvCommentContent)?.text.toString() == "We listen to it; every night"
        }
        // This count is taken after the post, so the comments the server already had plus the new
        // one must add up to exactly three.
        assertEquals(3, list.adapter!!.itemCount)
        assertEquals(activity.getString(R.string.story_comment_edit_submit_ok), ShadowToast.getTextOfLatestToast())
        // the editor gives way to the user's own comment
        CommentTestEnv.waitFor("my comment") { activity.supportFragmentManager.findFragmentByTag("frg_comment_mine") != null }
    }

    @Test
    fun noRatingIsRefusedWithoutARequest() {
        // no text and no rating: the button stays off
        assertFalse(editor<TextView>(R.id.btnCommentSubmit).isEnabled)
        // Text alone is enough to enable the button, so the click can reach the star check with a
        // rating of zero.
        editor<EditText>(R.id.comment_content).setText("No stars")
        CommentTestEnv.waitFor("the button") { editor<TextView>(R.id.btnCommentSubmit).isEnabled }
        editor<TextView>(R.id.btnCommentSubmit).performClick()

        CommentTestEnv.waitFor("the refusal") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getString(R.string.story_comment_edit_star_0), ShadowToast.getTextOfLatestToast())
        // No request to comment:set shows that the refusal happened before anything was sent.
        assertTrue(server.requests().none { it.startsWith("POST /inner4/ilisten/work/comment:set") })
    }
}

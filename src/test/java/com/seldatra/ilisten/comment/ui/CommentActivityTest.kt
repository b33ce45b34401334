/*
 * Opens CommentActivity against BackendStandIn with extras naming the content, type "A" and
 * resource type "audio", and reads the list from the fragment tagged "frg_comment_list", counting
 * rows by view type, which here are layout ids. One test pages through content 1002 (10 comment
 * rows, then 12 after loadMore); one opens the first comment's more-actions dialog as a guest and
 * follows the sign-in page it starts; one leaves out the resource type and expects the activity to
 * finish.
 */
package com.seldatra.ilisten.comment.ui

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.seldatra.ilisten.comment.CommentTestEnv
import com.seldatra.ilisten.comment.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.backend.BackendStandIn

/** The comment drawer: the list of a work's comments with their replies, paged, and the more-action dialog. */
@RunWith(RobolectricTestRunner::class)
class CommentActivityTest {
    private lateinit var server: BackendStandIn

    @Before
    fun setUp() {
        server = CommentTestEnv.start()
    }

    @After
    fun tearDown() {
        CommentTestEnv.stop(server)
    }

    private fun open(contentId: String): CommentActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), CommentActivity::class.java)
            .putExtra("content_id", contentId).putExtra("content_type", "A").putExtra("resource_type", "audio")
        return Robolectric.buildActivity(CommentActivity::class.java, intent).setup().get()
    }

    /**
     * requireViewById throws if the fragment's view has no recycler_view.
     */
    private fun list(activity: CommentActivity): RecyclerView =
        activity.supportFragmentManager.findFragmentByTag("frg_comment_list")!!.requireView().requireViewById(R.id.recycler_view)

    /**
     * Returns 0 until the adapter is set, so a waitFor keeps polling; otherwise counts positions
     * whose view type equals the layout id, for example 10 comment rows and 1 reply row on the
     * first page.
     */
    private fun rows(list: RecyclerView, layout: Int): Int {
        val adapter = list.adapter ?: return 0
        return (0 until adapter.itemCount).count { adapter.getItemViewType(it) == layout }
    }

    @Test
    fun listsTheCommentsWithRepliesAndLoadsTheNextPage() {
        val activity = open("1002")
        val list = list(activity)
        CommentTestEnv.waitFor("the first page") { rows(list, R.layout.story_detail_comment_item) == 10 }
        assertEquals(1, rows(list, R.layout.story_detail_comment_item_reply))
        val stat = activity.requireViewById<TextView>(R.id.detail_comment_count_tv).text.toString()
        // The count text must end with the total of 12.
        assertTrue(stat, stat.endsWith(" of 12"))
        // the guest gets the editor beside the list
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("frg_comment_edit"))

        activity.listVM.loadMore()
        CommentTestEnv.waitFor("the second page") { rows(list, R.layout.story_detail_comment_item) == 12 }
        // At least two list requests: the first page and the one loadMore fetched.
        assertTrue(server.requests().count { it == "GET /inner4/ilisten/work/comment:list" } >= 2)
    }

    @Test
    fun reportFromTheMoreActionsAsksAGuestToSignInFirst() {
        val activity = open("1001")
        val list = list(activity)
        CommentTestEnv.waitFor("the comments") { rows(list, R.layout.story_detail_comment_item) == 2 }
        // A RecyclerView creates no view holders until measured and laid out, so the holder lookup
        // below would return null.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.requireViewById<android.view.View>(R.id.btnMore).performClick()
        // The more button opened the dialog that is now the latest one.
        val actions = ShadowDialog.getLatestDialog().requireViewById<RecyclerView>(R.id.recycler_action)
        actions.measure(0, 0)
        actions.layout(0, 0, 1000, 500)
        actions.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        // the report form's route needs a signed-in user: the guest is sent to sign in (through the
        // start page while the app has not been entered), with the report form as the page after
        CommentTestEnv.waitFor("the sign-in page") { shadowOf(activity).peekNextStartedActivity() != null }
        // The started page's "__after_action" extra is URL-encoded; once decoded it is the login
        // route, which carries its own nested "__after_action".
        val login = Uri.parse(Uri.decode(shadowOf(activity).nextStartedActivity.getStringExtra("__after_action")))
        assertEquals("/user/login", login.path)
        // The nested link is cut out as the text between "__after_action=" and "&loginAction", so
        // this depends on that parameter order.
        val after = Uri.parse(login.toString().substringAfter("__after_action=").substringBefore("&loginAction"))
        assertEquals("/report/submit", after.path)
        // The report form must receive the comment's id and the report kind as query parameters.
        assertEquals("c2", after.getQueryParameter("content_id"))
        assertEquals("7", after.getQueryParameter("report_kind"))
    }

    @Test
    fun missingResourceTypeClosesTheDrawer() {
        val intent = Intent(RuntimeEnvironment.getApplication(), CommentActivity::class.java).putExtra("content_id", "1001")
        val activity = Robolectric.buildActivity(CommentActivity::class.java, intent).setup().get()
        // Without a resource type the activity is already finishing right after setup.
        assertTrue(activity.isFinishing)
    }
}

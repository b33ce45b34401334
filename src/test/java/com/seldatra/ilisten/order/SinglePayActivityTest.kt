/*
 * Opens the single pay page for one goods item against a local backend server, signed in through
 * OrderTestEnv. The page must show its QR and the goods name, make exactly one order on the
 * server, and keep polling that order while it is unpaid. The test then marks the order paid on
 * the server and waits for the page to finish, with OrderTestEnv.waitFor moving the main looper's
 * clock half a second per step.
 */
package com.seldatra.ilisten.order

import android.content.Intent
import android.view.View
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.backend.BackendStandIn

/** Buying one story: the order of its goods is previewed and made, and only the server's payment closes the page. */
@RunWith(RobolectricTestRunner::class)
class SinglePayActivityTest {
    private lateinit var server: BackendStandIn

    @Before
    fun start() {
        server = OrderTestEnv.start()
    }

    @After
    fun stop() = OrderTestEnv.stop(server)

    /** The pay page of goods 5004, "The Brave Little Boat" (story 1004). */
    private fun open(): SinglePayActivity {
        // The extras go on the intent before buildActivity, so they are in place when the page is
        // created.
        val intent = Intent(RuntimeEnvironment.getApplication(), SinglePayActivity::class.java)
            .putExtra("goods_id", "5004").putExtra("content_id", "1004").putExtra("content_type", "A")
        return Robolectric.buildActivity(SinglePayActivity::class.java, intent).setup().get()
    }

    @Test
    fun ordersTheStoryAndClosesOnlyOnceItIsPaid() {
        OrderTestEnv.signIn(server, "13800000031")
        val activity = open()
        val qr = activity.findViewById<View>(R.id.qr_container)!!
        OrderTestEnv.waitFor("QR") { qr.visibility == View.VISIBLE }
        assertEquals("The Brave Little Boat", activity.findViewById<TextView>(R.id.tv_goods_name)!!.text.toString())
        // single throws unless the page created exactly one order on the server.
        val order = server.orderIds().single()

        // At least two order:get requests show the page kept polling while unpaid, and it must
        // still be open after them.
        OrderTestEnv.waitFor("a few polls") { server.requests().count { it.endsWith("order:get") } >= 2 }
        assertFalse(activity.isFinishing)

        server.markPaid(order)
        OrderTestEnv.waitFor("page closed") { activity.isFinishing }
    }
}

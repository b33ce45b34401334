package com.seldatra.ilisten.order

import android.view.View
import android.widget.TextView
import app.event.EventParams
import bus.EventBus
import com.seldatra.ilisten.mine.notification.NotificationCenter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.backend.BackendStandIn

/** The VIP page lists the story VIP goods, orders the chosen one and hands it to payment by QR. */
@RunWith(RobolectricTestRunner::class)
class VipPayActivityTest {
    private lateinit var server: BackendStandIn

    @Before
    fun signIn() {
        server = OrderTestEnv.start()
        OrderTestEnv.signIn(server, "13800000021")
    }

    @After
    fun stop() {
        NotificationCenter.stopLoop()
        OrderTestEnv.stop(server)
    }

    @Test
    fun ordersTheChosenGoodsAndHearsOnlyTheServersPayment() {
        val results = mutableListOf<EventParams>()
        EventBus.payResultObservable().observeForever { results.add(it) }
        val activity = Robolectric.buildActivity(VipPayActivity::class.java).setup().get()
        val binding = activity.binding

        // the story VIP goods of the stand-in, the recommended one chosen; its order gets a QR ticket
        OrderTestEnv.waitFor("goods") { (binding.rvGoods.adapter?.itemCount ?: 0) > 0 }
        assertEquals(3, binding.rvGoods.adapter!!.itemCount)
        OrderTestEnv.waitFor("the goods rows") { binding.rvGoods.childCount > 0 }
        assertEquals(binding.rvGoods.width, binding.rvGoods.layoutManager!!.getDecoratedMeasuredWidth(binding.rvGoods.getChildAt(0)))
        OrderTestEnv.waitFor("QR") { binding.qrGroup.visibility == View.VISIBLE }
        assertNotNull(binding.ivQr.drawable)
        assertTrue(binding.tvPayFor.text.contains("Story VIP, 1 month"))
        val order = server.orderIds().single()
        assertTrue(server.requests().contains("POST /inside/api/v1/inner/urlticket"))

        // unpaid: no result however long the page waits
        OrderTestEnv.waitFor("a few polls") { server.requests().count { it.endsWith("order:get") } >= 2 }
        assertFalse(server.isPaid(order))
        assertTrue(results.none { it.version == 0 })

        // the user's VIP panel tells there is no story VIP yet, until the payment has gone through
        val noVip = activity.getString(com.seldatra.ilisten.mine.R.string.mine_vip_story_desc)
        val vipInfo = { (binding.vipInfoContainer.getChildAt(0) as TextView).text.toString() }
        assertTrue(vipInfo().contains(noVip))
        NotificationCenter.stopLoop() // the app's message loop, as a new process starts it
        NotificationCenter.startLoop(1_000, "test")
        server.markPaid(order)
        OrderTestEnv.waitFor("pay result") { results.any { it.version == 0 && it.label == order } }
        OrderTestEnv.waitFor("the VIP panel") { !vipInfo().contains(noVip) }
    }
}

package com.seldatra.ilisten.order

import android.view.View
import app.event.EventParams
import bus.EventBus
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
    fun stop() = OrderTestEnv.stop(server)

    @Test
    fun ordersTheChosenGoodsAndHearsOnlyTheServersPayment() {
        val results = mutableListOf<EventParams>()
        EventBus.payResultObservable().observeForever { results.add(it) }
        val activity = Robolectric.buildActivity(VipPayActivity::class.java).setup().get()
        val binding = activity.binding

        // the story VIP goods of the stand-in, the recommended one chosen; its order gets a QR ticket
        OrderTestEnv.waitFor("goods") { (binding.rvGoods.adapter?.itemCount ?: 0) > 0 }
        assertEquals(3, binding.rvGoods.adapter!!.itemCount)
        OrderTestEnv.waitFor("QR") { binding.qrGroup.visibility == View.VISIBLE }
        assertNotNull(binding.ivQr.drawable)
        assertTrue(binding.tvPayFor.text.contains("Story VIP, 1 month"))
        val order = server.orderIds().single()
        assertTrue(server.requests().contains("POST /inside/api/v1/inner/urlticket"))

        // unpaid: no result however long the page waits
        OrderTestEnv.waitFor("a few polls") { server.requests().count { it.endsWith("order:get") } >= 2 }
        assertFalse(server.isPaid(order))
        assertTrue(results.none { it.version == 0 })

        server.markPaid(order)
        OrderTestEnv.waitFor("pay result") { results.any { it.version == 0 && it.label == order } }
    }
}

/*
 * Pays an order with a payment processor and records, in order, every result the processor reports
 * to its caller through a PayCallback. Each test signs a phone in, creates an order for goods 5004
 * through OrderUC at the BackendStandIn server, builds the processor on a freshly set-up
 * FragmentActivity, registers a callback that appends one word per event, and calls pay with the
 * order id wrapped in JSON. It waits until the expected number of results arrived, then checks
 * their exact sequence and that the server still reports the order as unpaid.
 */
package com.seldatra.android.pay.biz.processor

import androidx.fragment.app.FragmentActivity
import com.seldatra.android.pay.PayParams
import com.seldatra.ilisten.order.OrderTestEnv
import com.seldatra.ilisten.order.usecase.OrderUC
import com.seldatra.ilisten.order.viewmodel.OrderWeixinProcessor
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import pay.PayCallback
import pay.PayHandler
import standin.backend.BackendStandIn

/** Paying an order through a payment processor: what it hears reaches the caller; nothing here pays the order. */
@RunWith(RobolectricTestRunner::class)
class PayProcessorsTest {
    private lateinit var server: BackendStandIn

    @Before
    fun start() {
        server = OrderTestEnv.start()
        // The sign-in comes before any order is created in pay(), so every order in this class
        // belongs to this phone.
        OrderTestEnv.signIn(server, "13800000051")
    }

    @After
    fun stop() = OrderTestEnv.stop(server)

    /** Orders goods 5004 at the stand-in and pays with the processor; the order and the caller's first results. */
    private fun pay(method: String, count: Int, processor: (FragmentActivity) -> PayHandler): Pair<String, List<String>> {
        // createOrder suspends, hence runBlocking; the two !! fail the test at once if the order
        // could not be created.
        val order = runBlocking { OrderUC().createOrder("5004", "1", "990", false) }.data!!.orderId!!
        val handler = processor(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())
        val results = mutableListOf<String>()
        // The callback is registered before pay() so an onStart sent early is not missed.
        handler.registerCallback(object : PayCallback {
            override fun onStart() { results += "paying" }
            override fun onSuccess(orderId: String?) { results += "paid" }
            override fun onFailure(errorCode: String, message: String) { results += "failed $errorCode" }
            override fun onCancel() { results += "cancelled" }
            override fun onClose() { results += "closed" }
        })
        handler.pay(PayParams().apply {
            payMethod = method
            this.order = JSONObject().put("orderId", order).toString()
        })
        // count sets how many results to wait for: 1 for the balance case, which fails without an
        // onStart, and 2 for WeChat, which reports "paying" before its failure.
        OrderTestEnv.waitFor("the result") { results.size >= count }
        return order to results
    }

    @Test
    fun aRefusedBalancePaymentReachesTheCallerAndTheOrderStaysUnpaid() {
        val (order, results) = pay("gcsbb", 1) { GcsbbPayProcessor(it, false) }
        // Exactly one result: the refusal arrives without a preceding "paying".
        assertEquals(listOf("failed 2010-9"), results)
        assertFalse(server.isPaid(order))
    }

    /** No WeChat app is installed here: WeChat's open SDK refuses after the server handed out the parameters. */
    @Test
    fun withoutTheWeChatAppThePaymentFailsToTheCallerAndTheOrderStaysUnpaid() {
        val (order, results) = pay("weixin", 2) { OrderWeixinProcessor(it, false) }
        assertEquals(listOf("paying", "failed 1102"), results)
        assertFalse(server.isPaid(order))
    }
}

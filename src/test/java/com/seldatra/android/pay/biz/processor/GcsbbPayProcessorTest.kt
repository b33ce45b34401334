package com.seldatra.android.pay.biz.processor

import androidx.fragment.app.FragmentActivity
import com.seldatra.android.pay.PayParams
import com.seldatra.ilisten.order.OrderTestEnv
import com.seldatra.ilisten.order.usecase.OrderUC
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
import standin.backend.BackendStandIn

/** Paying an order from the balance: the server's answer reaches the caller; nothing here pays the order. */
@RunWith(RobolectricTestRunner::class)
class GcsbbPayProcessorTest {
    private lateinit var server: BackendStandIn

    @Before
    fun start() {
        server = OrderTestEnv.start()
        OrderTestEnv.signIn(server, "13800000051")
    }

    @After
    fun stop() = OrderTestEnv.stop(server)

    @Test
    fun aRefusedBalancePaymentReachesTheCallerAndTheOrderStaysUnpaid() {
        val order = runBlocking { OrderUC().createOrder("5004", "1", "990", false) }.data!!.orderId!!
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val results = mutableListOf<String>()
        val processor = GcsbbPayProcessor(activity, false)
        processor.registerCallback(object : PayCallback {
            override fun onStart() { results += "paying" }
            override fun onSuccess(orderId: String?) { results += "paid" }
            override fun onFailure(errorCode: String, message: String) { results += "failed $errorCode" }
            override fun onCancel() { results += "cancelled" }
            override fun onClose() { results += "closed" }
        })
        processor.pay(PayParams().apply {
            payMethod = "gcsbb"
            this.order = JSONObject().put("orderId", order).toString()
        })

        OrderTestEnv.waitFor("the result") { results.isNotEmpty() }
        assertEquals(listOf("failed 2010-9"), results)
        assertFalse(server.isPaid(order))
    }
}

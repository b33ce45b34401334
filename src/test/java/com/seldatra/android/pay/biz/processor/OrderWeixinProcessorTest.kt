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
import standin.backend.BackendStandIn

/** Paying an order through WeChat's open SDK with no WeChat app installed: the caller hears so; the order stays unpaid. */
@RunWith(RobolectricTestRunner::class)
class OrderWeixinProcessorTest {
    private lateinit var server: BackendStandIn

    @Before
    fun start() {
        server = OrderTestEnv.start()
        OrderTestEnv.signIn(server, "13800000052")
    }

    @After
    fun stop() = OrderTestEnv.stop(server)

    @Test
    fun withoutTheWeChatAppThePaymentFailsToTheCallerAndTheOrderStaysUnpaid() {
        val order = runBlocking { OrderUC().createOrder("5004", "1", "990", false) }.data!!.orderId!!
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val results = mutableListOf<String>()
        val processor = OrderWeixinProcessor(activity, false)
        processor.registerCallback(object : PayCallback {
            override fun onStart() { results += "paying" }
            override fun onSuccess(orderId: String?) { results += "paid" }
            override fun onFailure(errorCode: String, message: String) { results += "failed $errorCode" }
            override fun onCancel() { results += "cancelled" }
            override fun onClose() { results += "closed" }
        })
        processor.pay(PayParams().apply {
            payMethod = "weixin"
            this.order = JSONObject().put("orderId", order).toString()
        })

        OrderTestEnv.waitFor("the result") { results.size >= 2 }
        assertEquals(listOf("paying", "failed 1102"), results)
        assertFalse(server.isPaid(order))
    }
}

package com.seldatra.android.browser.handler

import android.app.Activity
import android.os.Bundle
import app.startup.BrowserInit
import app.web.bridge.JsCallback
import app.web.bridge.PageHost
import com.seldatra.android.browser.WebViewConfig
import com.seldatra.android.pay.ui.OrderPayingActivity
import com.seldatra.ilisten.order.OrderTestEnv
import com.seldatra.ilisten.order.usecase.OrderUC
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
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
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn

/**
 * A pay page's "pay.launch" goes through the paying screen to WeChat's processor, which takes the
 * order's parameters from the server; its outcome comes back to the page, and the order stays unpaid.
 */
@RunWith(RobolectricTestRunner::class)
class PayHandlerTest {
    private lateinit var server: BackendStandIn

    @Before
    fun signIn() {
        server = OrderTestEnv.start()
        OrderTestEnv.signIn(server, "13800000022")
        BrowserInit().attach(RuntimeEnvironment.getApplication())
    }

    @After
    fun stop() = OrderTestEnv.stop(server)

    @Test
    fun launchReachesWeixinAndAnswersThePageWhileTheOrderStaysUnpaid() {
        val orderId = runBlocking { OrderUC().createOrder("5004", "1", "990", false) }.data!!.orderId!!
        val page = Robolectric.buildActivity(Activity::class.java).setup().get()
        val host = object : PageHost {
            override fun getActivity2(): Activity = page
            override fun getActivity(): Activity = page
            override fun showErrorPage() {}
            override fun close() {}
            override fun sendResult(dic: JSONObject?) {}
            override fun handleEvent(what: Int, data: Bundle?) {}
        }
        val answers = mutableListOf<String>()
        val pay = WebViewConfig.instance.getHandlers().first { it.name() == "pay" }
        // The order field is itself a JSON string nested inside the JSON data, which is why its
        // quotes are escaped.
        pay.dispatch(host, "launch", """{"order":"{\"orderId\":\"$orderId\"}","payMethod":"weixin"}""",
            object : JsCallback { override fun onResult(data: String?) { answers.add(data ?: "") } })

        // The started intent is taken from the application's shadow and then built into a real
        // OrderPayingActivity, because the page's answer only comes once that screen runs.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(OrderPayingActivity::class.java.name, started.component!!.className)
        Robolectric.buildActivity(OrderPayingActivity::class.java, started).setup()
        OrderTestEnv.waitFor("the page's answer") { answers.isNotEmpty() }

        // the server handed out WeChat's parameters; WeChat is not on this device, so it failed
        assertTrue(server.requests().contains("POST /inside/api/v1/inner/order/$orderId/sdk_pay_params/weixin"))
        // Exactly one answer is expected: a JSON object whose code is -1 for the launch that
        // failed.
        assertEquals(-1, JSONObject(answers.single()).getInt("code"))
        assertFalse(server.isPaid(orderId))
    }
}

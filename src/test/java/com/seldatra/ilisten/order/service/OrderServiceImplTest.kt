package com.seldatra.ilisten.order.service

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.view.children
import app.buying.Router
import com.seldatra.ilisten.order.OrderTestEnv
import com.seldatra.ilisten.order.H5SinglePayActivity
import com.seldatra.ilisten.order.usecase.OrderUC
import com.seldatra.ilisten.service.IOrderService
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn

/** The order service, found through ARouter: the buying buttons of a story for sale, and its pay page. */
@RunWith(RobolectricTestRunner::class)
class OrderServiceImplTest {
    private lateinit var server: BackendStandIn

    @Before
    fun start() {
        server = OrderTestEnv.start()
        OrderTestEnv.signIn(server, "13800000041")
    }

    @After
    fun stop() = OrderTestEnv.stop(server)

    @Test
    fun offersTheStoryUntilItsOrderIsPaid() = runBlocking {
        val service = Router.getServiceInstance(IOrderService::class.java)
        assertFalse((service as OrderServiceImpl).payByQr)

        // story 1004 is sold on its own (goods 5004); its payment link opens the single pay page
        assertTrue(service.getBuying("1004", "A")!!.single { it.what == "great" }.router.contains("/order/payment?id=5004"))
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        service.dispatchUri(activity, "ilisten:///order/payment?id=5004", null, true)
        OrderTestEnv.waitFor("the pay page") { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(H5SinglePayActivity::class.java.name, started.component!!.className)
        assertEquals("5004", started.getStringExtra("goodsId"))
        // the page it loads is the server's pay page of the goods
        val page = Robolectric.buildActivity(H5SinglePayActivity::class.java, started).setup().get()
        fun web(v: View): WebView? = v as? WebView ?: (v as? ViewGroup)?.children?.firstNotNullOfOrNull { web(it) }
        val url = shadowOf(web(page.window.decorView)!!).lastLoadedUrl
        assertTrue(url, url.startsWith(server.baseUrl() + "/h5/hd/single_buy?") && url.contains("goods_id=5004"))

        // an unpaid order changes nothing; once the server has it paid, no buttons are left
        val order = OrderUC().createOrder("5004", "1", "990", false).data!!.orderId!!
        assertTrue(service.getBuying("1004", "A")!!.any { it.what == "great" })
        server.markPaid(order)
        assertEquals(emptyList<String>(), service.getBuying("1004", "A")!!.map { it.what })
    }
}

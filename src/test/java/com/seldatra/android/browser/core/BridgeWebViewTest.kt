package com.seldatra.android.browser.core

import android.app.Activity
import android.os.Bundle
import app.web.bridge.JsCallback
import app.web.bridge.PageHost
import com.seldatra.android.browser.handler.EchoHandler
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A page's bridge call reaches the handler registered for its name, and the answer goes back. */
@RunWith(RobolectricTestRunner::class)
class BridgeWebViewTest {
    private lateinit var web: BridgeWebView

    @Before
    fun loadPage() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // as the app's ZeroInitializer does at start
        web = BridgeWebView(activity)
        web.setWebViewWrapper(object : PageHost {
            override fun getActivity2(): Activity = activity
            override fun getActivity(): Activity = activity
            override fun showErrorPage() {}
            override fun close() {}
            override fun sendResult(dic: JSONObject?) {}
            override fun handleEvent(what: Int, data: Bundle?) {}
        })
        web.registerHandler(EchoHandler())
        // the page has finished loading: messages go straight to it
        web.startupMessage = null
    }

    /** The page hands over its queued calls, as its answer to the bridge's fetch. */
    private fun pageSends(queue: String) {
        web.flushMessageQueue()
        assertTrue(shadowOf(web).lastLoadedUrl.endsWith("_fetchQueue();"))
        val field = BridgeWebView::class.java.getDeclaredField("responseCallbacks").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        (field.get(web) as Map<String, JsCallback>).getValue("_fetchQueue").onResult(queue)
    }

    @Test
    fun handlerAnswersThePagesCallback() {
        pageSends("""[{"handlerName":"test","data":"{\"n\":7}","callbackId":"cb_1"}]""")
        val js = shadowOf(web).lastEvaluatedJavascript
        assertTrue(js, js.startsWith("javascript:IDDApp._handleMessageFromNative("))
        assertTrue(js, js.contains("cb_1") && js.contains("data received") && js.contains("7"))
    }

    @Test
    fun unknownHandlerAnswersWithTheBridgesError() {
        pageSends("""[{"handlerName":"nope","callbackId":"cb_2"}]""")
        val js = shadowOf(web).lastEvaluatedJavascript
        assertTrue(js, js.contains("cb_2") && js.contains("NOT found [nope]!"))
    }
}

package com.seldatra.ilisten.comment

import app.api2.ApiHost
import app.api2.ApiRequestInterceptor
import com.google.gson.JsonParser
import com.seldatra.android.network.ApiHosts
import com.seldatra.android.network.HttpManager
import com.seldatra.android.network.RequestConfig
import httpclient.OkHttpClientHolder
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.shadows.ShadowLooper
import standin.backend.BackendStandIn
import java.util.concurrent.TimeUnit

/**
 * Points the started app (its initializers ran: app config, ARouter) at the backend stand-in with a
 * synchronous HTTP client, for the comment and content tests.
 */
object CommentTestEnv {
    fun start(): BackendStandIn {
        HttpManager.setClient(OkHttpClientHolder(RequestConfig.Builder().setTimeouts(5000, 5000, 5000).setSync(true).build()))
        val server = BackendStandIn.start()
        ApiHosts.environment = ApiHosts.ENV_LOCAL
        ApiHosts.localBaseUrl = server.baseUrl()
        // the clock starts at 100 ms, and the app's click throttles drop clicks within their first 200 ms
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        return server
    }

    /** Signs the phone in at the stand-in and sends its token with every API call, as IDDInitializer's ApiConfig does. */
    fun signIn(server: BackendStandIn, phone: String) {
        val http = OkHttpClient()
        val json = "application/json".toMediaType()
        http.newCall(Request.Builder().url(server.baseUrl() + "/inside/api/v1/inner/user/mobile/$phone/verify_code")
            .post("{}".toRequestBody(json)).build()).execute().close()
        val body = """{"mobile":"$phone","verify_code":"${server.lastCodeFor(phone)}"}"""
        val answer = http.newCall(Request.Builder().url(server.baseUrl() + "/inside/api/v1/inner/user/token/mobile")
            .post(body.toRequestBody(json)).build()).execute().use { it.body!!.string() }
        val data = JsonParser.parseString(answer).asJsonObject.getAsJsonObject("data")
        val token = data.get("token").asString
        val userId = data.get("user_id").asString
        ApiHost.interceptor = object : ApiRequestInterceptor() {
            override fun getUserToken(): String = token
            override fun getSigningKey(): String = "a signing key for the backend stand-in tests"
            override fun getAppId(): String = userId
        }
    }

    fun stop(server: BackendStandIn) {
        ApiHost.interceptor = null
        server.stop()
    }

    /** Runs the main looper until the condition holds (work on the IO dispatcher ends in between). */
    fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }
}

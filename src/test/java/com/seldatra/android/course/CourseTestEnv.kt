package com.seldatra.android.course

import app.api2.ApiHost
import app.api2.ApiRequestInterceptor
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.seldatra.android.AppConfig
import com.seldatra.android.network.ApiHosts
import com.seldatra.android.network.HttpManager
import com.seldatra.android.network.RequestConfig
import httpclient.OkHttpClientHolder
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import routerinit.RouterBootstrap
import standin.backend.BackendStandIn

/** What the app's initializers set up before a course page opens, on the backend stand-in; and a paying user. */
object CourseTestEnv {
    fun start(): BackendStandIn {
        val app = RuntimeEnvironment.getApplication()
        AppConfig.init(app, "hd", "test", "test")
        RouterBootstrap.init(app)
        HttpManager.setClient(OkHttpClientHolder(RequestConfig.Builder().setTimeouts(5000, 5000, 5000).setSync(true).build()))
        val server = BackendStandIn.start()
        ApiHosts.environment = ApiHosts.ENV_LOCAL
        ApiHosts.localBaseUrl = server.baseUrl()
        signAs("", "")
        return server
    }

    /** The API signing the app's ApiConfig does, with the user's token (empty: not signed in). */
    private fun signAs(token: String, userId: String) {
        ApiHost.interceptor = object : ApiRequestInterceptor() {
            override fun getUserToken(): String = token
            override fun getSigningKey(): String = "stand-in signing key for the course tests, 256 bits+"
            override fun getAppId(): String = userId
        }
    }

    fun stop(server: BackendStandIn) {
        ApiHost.interceptor = null
        server.stop()
    }

    /** Runs the main looper until the condition holds (or 10 s pass). */
    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!condition() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    private fun post(server: BackendStandIn, path: String, body: String, token: String? = null): JsonObject {
        val request = Request.Builder().url(server.baseUrl() + path).post(body.toRequestBody("application/json".toMediaType()))
        token?.let { request.header("Authorization", "JwtUser $it") }
        val answer = OkHttpClient().newCall(request.build()).execute().use { it.body!!.string() }
        return JsonParser.parseString(answer).asJsonObject.get("data")?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
    }

    /** Signs a phone in at the stand-in, buys Knowledge VIP and pays for it; the app then sends the user's token. */
    fun signInWithKnowledgeVip(server: BackendStandIn) {
        val phone = "13900000003"
        post(server, "/inside/api/v1/inner/user/mobile/$phone/verify_code", "{}")
        val login = post(server, "/inside/api/v1/inner/user/token/mobile",
            """{"mobile":"$phone","verify_code":"${server.lastCodeFor(phone)}"}""")
        val token = login.get("token").asString
        val order = post(server, "/inner4/ilisten/order:create", """{"good_id":"5003"}""", token)
        server.markPaid(order.getAsJsonObject("order").get("order_id").asString)
        signAs(token, login.get("user_id").asString)
    }
}

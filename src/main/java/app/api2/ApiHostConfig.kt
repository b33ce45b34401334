package app.api2

import com.seldatra.android.network.ApiHosts
import com.seldatra.android.network.HttpRequest
import com.seldatra.android.network.RetryPolicy

/**
 * Hosts of the inner4 API, and the retry policy its requests take: the registered
 * ApiHost.interceptor prepares each request (headers, token, JSON body) before it is sent.
 */
class ApiHostConfig : ApiHosts(), RetryPolicy {
    override fun getDevHost(): String {
        return "https://dev-gw.service.example"
    }

    override fun getProdHost(): String {
        return "https://gw.service.example"
    }

    override fun getPreHost(): String {
        return "https://wt2-gw.service.example"
    }

    override fun getTestHost(): String {
        return "https://wt1-gw.service.example"
    }

    /**
     * Without an interceptor the request is sent as it is.
     */
    override fun shouldRetry(request: HttpRequest): Boolean {
        return ApiHost.interceptor?.shouldRetry(request) ?: true
    }

    // Names the callers use for api(path).
    fun apiUrl(path: String): String = api(path)

    fun getApiUrl(path: String): String = api(path)

    fun buildApiUrl(path: String): String = api(path)

    fun path(path: String): String = api(path)

    fun url(path: String): String = api(path)
}

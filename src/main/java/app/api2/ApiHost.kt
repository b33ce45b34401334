/*
 * Holds one shared ApiHostConfig and an optional request interceptor in a companion, with several
 * accessors that all return that same config.
 */
package app.api2

import com.seldatra.android.network.RetryPolicy

open class ApiHost {

    companion object {
        var interceptor: ApiRequestInterceptor? = null

        val host: ApiHostConfig = ApiHostConfig()

        fun buildApiUrl(path: String): String {
            return host.api(path)
        }

        val defaultHost: ApiHostConfig get() = host

        /**
         * The JvmName annotations keep these functions from clashing with the JVM getters and
         * setters already generated for the host, defaultHost and interceptor properties.
         */
        @JvmName("defaultHostConfig")
        fun getDefaultHost(): ApiHostConfig = host

        @JvmName("hostConfig")
        fun getHost(): ApiHostConfig = host

        @JvmName("installInterceptor")
        fun setInterceptor(value: ApiRequestInterceptor?) {
            interceptor = value
        }
    }

    object Host {
        fun get(): ApiHostConfig = host

        /**
         * The config is handed out as the RetryPolicy it implements.
         */
        fun retryPolicy(): RetryPolicy = host
    }
}

/*
 * Holds the process-wide API host and the active auth interceptor. setInterceptor registers the
 * interceptor, and the token helpers delegate to it. While none is set, those helpers return an
 * empty string, and so does toAuthKey.
 */
package app.auth

open class AuthHost {

    companion object {
        private val apiHost : EnvironmentUrls = EnvironmentUrls()

        var currentAuth: BaseAuthInterceptor? = null

        fun getHost(): EnvironmentUrls {
            return apiHost
        }

        fun getCurrentUserToken(): String {
            return currentAuth?.resolveUserToken() ?: ""
        }

        fun stripTokenPrefix(token: String): String {
            return currentAuth?.stripTokenPrefix(token) ?: ""
        }

        fun getApiUrl(path: String): String {
            return getHost().api(path)
        }

        fun buildApiUrl(path: String): String = getApiUrl(path)

        /**
         * JvmName keeps this function from clashing on the JVM with the generated getter of
         * currentAuth.
         */
        @JvmName("currentAuthInterceptor")
        fun getCurrentAuth(): BaseAuthInterceptor? = currentAuth

        fun setInterceptor(interceptor: BaseAuthInterceptor?) {
            currentAuth = interceptor
        }

        /**
         * The key an account is stored under: its token without the "JwtUser " prefix.
         */
        fun toAuthKey(token: String): String = stripTokenPrefix(token)
    }
}

package app.api2

open class ApiHost {

    companion object {
        /**
         * Shared by all callers and null until assigned.
         */
        var interceptor: ApiRequestInterceptor? = null

        val host: ApiHostConfig = ApiHostConfig()

        fun buildApiUrl(path: String): String {
            return host.api(path)
        }
    }
}

package app.util.datecalc

import app.listen.api.ListenHostConfig

/**
 * Builds the URLs of the app's web pages (h5/...) on the host of the current environment
 * (ApiHosts.environment): ApiUrlBuilder.api("h5/hd/ddhouse") gives "<host>/h5/hd/ddhouse".
 */
object ApiUrlBuilder {
    private val hosts = ListenHostConfig.instance

    fun api(path: String): String = hosts.api(path)

    /** The same host, for callers that name it V2.buildUrl. */
    object V2 {
        fun buildUrl(vararg paths: String): String = hosts.buildUrl(*paths)
    }
}

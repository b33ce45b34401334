package request.ext

import com.seldatra.android.network.HttpRequest

/**
 * An HttpRequest built from a Builder; subclasses choose which of its flags to expose.
 */
open class RequestBase(builder: Builder) {
    val request: HttpRequest = HttpRequest(builder.url, builder.path)

    protected open fun setVerbose(verbose: Boolean) {
        request.verbose = verbose
    }

    protected open fun setCache(cache: Boolean) {
        request.cache = cache
    }

    class Builder(val url: String, val path: String? = null)
}

/*
 * Static logging facade that forwards each call to a replaceable Logger delegate, a LogcatLogger
 * by default. @JvmStatic exposes the members as static methods to Java callers, and setting
 * delegate to null turns every call into a no-op.
 */
package app.logging

object Logger2 {

    /**
     * Replacing the delegate redirects all later calls from every caller.
     */
    @JvmStatic
    var delegate: Logger? = LogcatLogger()
        set(value) {
            field = value

        }

    @JvmStatic
    fun info(
        tag: String,
        format: String,
        vararg arguments: Any
    ) {
        delegate?.info(tag, format, *arguments)
    }

    @JvmStatic
    fun debug(
        tag: String,
        format: String,
        vararg arguments: Any
    ) {
        delegate?.debug(tag, format, *arguments)
    }

    @JvmStatic
    fun error(tag: String, format: String, vararg arguments: Any) {
        delegate?.error(tag, format, *arguments)
    }

    @JvmStatic
    fun logError(format: String?, arguments: Throwable?) {
        delegate?.logError(format,arguments)
    }

    @JvmStatic
    fun post(format: String?) {
        delegate?.post(format)
    }

    @JvmStatic
    fun warning(tag: String, format: String, vararg arguments: Any) {
        delegate?.warning(tag, format, *arguments)
    }

    /**
     * Alias that behaves exactly like warning.
     */
    @JvmStatic
    fun warn(tag: String, format: String, vararg arguments: Any) = warning(tag, format, *arguments)

    @JvmStatic
    fun postThrowable(ex: Throwable) {
        delegate?.postThrowable(ex)
    }
}

/*
 * Logging contract: tagged level methods take a format plus arguments, while post and
 * postThrowable report messages or throwables.
 */
package app.logging

interface Logger {
    fun warning(tag: String, format: String, vararg arguments: Any)
    fun logError(format: String?, arguments: Throwable?)
    fun post(format: String?)
    fun info(tag: String, format: String, vararg arguments: Any)
    fun error(tag: String, format: String, vararg arguments: Any)
    fun postThrowable(ex: Throwable)
    fun debug(tag: String, format: String, vararg arguments: Any)
}

/*
 * Logger that writes to Android logcat, silenced entirely when enabled is false. Tagged methods
 * pass the message through MessageFormat only when arguments are given, keeping the raw string if
 * formatting throws. post wraps its text in a Throwable and hands it to postThrowable, which logs
 * only the message at debug level.
 */
package app.logging

import android.util.Log
import java.text.MessageFormat

class LogcatLogger : Logger {

    @JvmField
    var enabled: Boolean = true

    override fun warning(tag: String, msg: String, vararg args: Any) {
        if (!enabled) return
        Log.w(tag, formatMessage(msg, *args))
    }

    override fun logError(format: String?, arguments: Throwable?) {
        if (!enabled) return
        // The format argument is used as the logcat tag, and the throwable's message, or an empty
        // string, as the text.
        Log.e(format, arguments?.message ?: "")
    }

    override fun post(format: String?) {
        postThrowable(Throwable(format))
    }

    override fun info(tag: String, msg: String, vararg args: Any) {
        if (!enabled) return
        Log.i(tag, formatMessage(msg, *args))
    }

    override fun postThrowable(ex: Throwable) {
        if (!enabled) return
        Log.d("SimpleLogger", "POST: " + ex.message)
    }

    override fun debug(tag: String, msg: String, vararg args: Any) {
        if (!enabled) return
        Log.d(tag, formatMessage(msg, *args))
    }

    override fun error(tag: String, msg: String, vararg args: Any) {
        if (!enabled) return
        Log.e(tag, formatMessage(msg, *args))
    }

    companion object MessageFormatter {
        private fun formatMessage(str: String, vararg args: Any): String {
            // With no arguments the string is returned untouched, so braces and quotes stay
            // literal.
            return if (args.isNotEmpty()) {
                try {
                    // For example, "{0} of {1}" with 3 and 5 gives "3 of 5"; MessageFormat also
                    // treats single quotes as escapes.
                    MessageFormat.format(str, *args)
                } catch (e: Exception) {
                    e.printStackTrace()
                    str
                }
            } else {
                str
            }
        }
    }
}

/*
 * Logs only while enabled is true, using the BrowserLog tag; debug messages go to Logger2.warn,
 * info messages to Logger2.error and error messages to Logger2.warning.
 */
package browser.log

import app.logging.Logger2

object BrowserLogger {
    @JvmStatic
    var enabled: Boolean = false

    @JvmStatic
    fun isEnabled(): Boolean = enabled

    @JvmStatic
    fun logDebug(format: String, vararg args: Any) {
        if (enabled) {
            Logger2.warn("BrowserLog", format, *args)
        }
    }

    @JvmStatic
    fun logInfo(format: String, vararg args: Any) {
        if (enabled) {
            Logger2.error("BrowserLog", format, *args)
        }
    }

    @JvmStatic
    fun logError(format: String, vararg args: Any) {
        if (enabled) {
            Logger2.warning("BrowserLog", format, *args)
        }
    }
}

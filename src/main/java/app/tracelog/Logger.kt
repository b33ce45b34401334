/*
 * Writes debug and error lines under the tag "TRACE" only while enabled is true; it starts false.
 */
package app.tracelog

import android.util.Log

object Logger {
    var enabled = false

    val instance: Logger get() = this

    fun isEnabled(): Boolean = enabled

    /**
     * The inlined message lambda only runs when enabled, so it costs nothing otherwise.
     */
    inline fun debug(msg: () -> String) {
        if (enabled) {
            Log.d("TRACE", msg())
        }
    }

    inline fun error(msg: () -> String) {
        if (enabled) {
            Log.e("TRACE", msg())
        }
    }

    inline fun d(msg: () -> String) = debug(msg)

    inline fun e(msg: () -> String) = error(msg)

}

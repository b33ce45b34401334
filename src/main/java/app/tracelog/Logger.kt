package app.tracelog

import android.util.Log

object Logger {
    var enabled = false

    /**
     * Because the function is inline and takes a lambda, the message is built only when logging is
     * enabled.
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

}

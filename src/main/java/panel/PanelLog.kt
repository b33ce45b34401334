/*
 * Gates PANEL-tagged logging behind debugEnabled; messages are lambdas, so text is only built when
 * enabled.
 */
package panel

import android.util.Log
import app.logging.Logger2

private const val TAG = "PANEL"

@Suppress("ConstPropertyName")
@JvmField
var debugEnabled: Boolean = false

fun logDebug(msg: () -> String) {
    if (debugEnabled) {
        Logger2.warn(TAG, msg())
    }
}

fun logVerbose(msg: () -> String) {
    if (debugEnabled) {
        Log.v(TAG, msg())
    }
}

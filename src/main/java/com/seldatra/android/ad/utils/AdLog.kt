/*
 * Writes debug and warning lines tagged AD only while AdDebug.enabled is true; the inlined message
 * lambda is not evaluated otherwise.
 */
package com.seldatra.android.ad.utils

import android.util.Log

object AdLog {

    @JvmSynthetic
    inline fun logDebug(msg: () -> String) {
        if (AdDebug.enabled) {
            Log.d("AD", msg())
        }
    }

    @JvmSynthetic
    inline fun logWarn(msg: () -> String) {
        if (AdDebug.enabled) {
            Log.w("AD", msg())
        }
    }
}

/*
 * Holds the global switch that AdLog checks before writing any ad log line.
 */
package com.seldatra.android.ad.utils

class AdDebug {
    companion object {
        var enabled = false
    }
}

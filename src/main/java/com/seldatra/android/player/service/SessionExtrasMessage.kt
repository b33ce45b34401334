/*
 * Builds a log line of the session extras, relying on Bundle's own toString.
 */
package com.seldatra.android.player.service

import android.os.Bundle

class SessionExtrasMessage(private val bundle: Bundle) : () -> String {
    override fun invoke(): String = "ACTION_SESSION_EXTRAS: setExtras: $bundle"
}

/*
 * Supplies the fixed log text for a successful foreground-service start.
 */
package com.seldatra.android.player.service

object ForegroundStartOkMessage : () -> String {
    override fun invoke(): String = "ForegroundService, start, OK"
}

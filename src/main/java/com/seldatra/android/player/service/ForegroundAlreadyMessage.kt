/*
 * Supplies fixed log text for a foreground start when the service is already foreground.
 */
package com.seldatra.android.player.service

object ForegroundAlreadyMessage : () -> String {
    override fun invoke(): String = "ForegroundService, start, already be FOREGROUND"
}

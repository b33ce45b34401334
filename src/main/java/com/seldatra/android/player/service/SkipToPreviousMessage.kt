/*
 * Supplies fixed log text for a skip-to-previous request.
 */
package com.seldatra.android.player.service

object SkipToPreviousMessage : () -> String {
    override fun invoke(): String = "MSessionCbk::onSkipToPrevious"
}

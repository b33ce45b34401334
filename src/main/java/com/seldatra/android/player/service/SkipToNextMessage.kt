/*
 * Supplies fixed log text for a skip-to-next request.
 */
package com.seldatra.android.player.service

object SkipToNextMessage : () -> String {
    override fun invoke(): String = "MSessionCbk::onSkipToNext"
}

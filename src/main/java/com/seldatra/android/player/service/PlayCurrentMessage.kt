/*
 * Supplies fixed log text for a play request that plays the current item.
 */
package com.seldatra.android.player.service

object PlayCurrentMessage : () -> String {
    override fun invoke(): String = "MSessionCbk::onPlay, play current"
}

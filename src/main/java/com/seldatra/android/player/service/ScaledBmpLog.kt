/*
 * Builds a log message for a scaled cover bitmap that includes its bmpKey.
 */
package com.seldatra.android.player.service

internal class ScaledBmpLog(
    private val bmpKey: String
) : Function0<String> {
    override fun invoke(): String {
        return "cover::resolveCover, scaled, $bmpKey"
    }
}

/*
 * Supplies fixed warning text asking whether the service declaration lacks
 * android:foregroundServiceType.
 */
package com.seldatra.android.player.service

object ForgotServiceTypeWarning : () -> String {
    override fun invoke(): String {
        return "********** FORGOT android:foregroundServiceType in service? **********"
    }
}

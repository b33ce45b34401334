package com.seldatra.android.player.service

import android.os.Handler
import android.os.Looper

/**
 * Builds main-looper handlers that route every message to notificationHelper.
 */
internal class MainHandlerFactory(
    private val notificationHelper: NotificationHelper,
) : () -> Handler {

    override fun invoke(): Handler {
        // dispatchMessage's Boolean tells Handler whether the message was consumed.
        return Handler(Looper.getMainLooper()) { msg ->
            notificationHelper.dispatchMessage(msg)
        }
    }
}

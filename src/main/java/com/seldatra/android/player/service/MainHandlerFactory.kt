/*
 * Creates a Handler on the main looper and routes every message it receives to the notification
 * helper, so that handling runs on the main thread.
 */
package com.seldatra.android.player.service

import android.os.Handler
import android.os.Looper
import com.seldatra.android.player.service.AbsAudioPlayerService.PlaybackCallback.NotificationHelper

internal class MainHandlerFactory(
    private val notificationHelper: NotificationHelper,
) : () -> Handler {

    /**
     * Each call returns a new Handler, so callers must keep the instance they post to.
     */
    override fun invoke(): Handler {
        // handleMessage's Boolean tells Handler whether the message was consumed.
        return Handler(Looper.getMainLooper()) { msg ->
            notificationHelper.handleMessage(msg)
        }
    }
}

/*
 * Builds an ongoing media-style notification for a session, using the default cover as the large
 * icon and adding no action buttons. It ensures the notification channel first, so the builder
 * gets a channel that exists on API 26 and later. The tap target is the session's activity intent.
 */
package com.seldatra.android.player.service

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.graphics.BitmapFactory
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import androidx.core.app.NotificationCompat
import com.seldatra.android.player.R

class MediaNotificationFactory(private val context: Context) {

    fun buildNotification(sessionToken: MediaSessionCompat.Token): Notification {
        val helper = NotificationChannelHelper(context).ensureChannel()
        val mediaController = MediaControllerCompat(context, sessionToken)

        val builder = builder(helper.getChannelId(), mediaController.sessionActivity)
            .setOngoing(true)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setStyle(
                androidx.media.app.NotificationCompat.MediaStyle().setMediaSession(sessionToken))

        // bitmap
        BitmapFactory.decodeResource(context.resources, R.drawable.player_cover_default).let { bitmap ->
            builder.setLargeIcon(bitmap)
        }

        return builder.build()
    }

    private fun builder(
        channelId: String,
        contentIntent: PendingIntent
    ): NotificationCompat.Builder {
        return NotificationCompat.Builder(context, channelId)
            .setContentIntent(contentIntent)
            .setSmallIcon(R.drawable.push_small)
            .setOnlyAlertOnce(true)
    }
}

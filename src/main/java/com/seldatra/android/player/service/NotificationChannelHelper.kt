/*
 * Makes sure the notification channel named by the resource strings exists before notifications
 * are posted to it. ensureChannel creates it with low importance, but only on API 26 and later and
 * only when the manager has no channel with that id. It then returns itself so callers can chain
 * getChannelId.
 */
package com.seldatra.android.player.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import com.seldatra.android.player.R

class NotificationChannelHelper(
    private val context: Context,
    private val channelId: String = context.getString(R.string.notification_channel),
    private val channelName: String = context.getString(R.string.notification_channel_name),
    private val channelDescription: String = context.getString(R.string.notification_channel_description)
) {

    private val lazyNotificationManager: NotificationManager by lazy {
        getContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    fun getChannelId(): String {
        return channelId
    }

    fun ensureChannel(): NotificationChannelHelper {
        if (needsChannel()) {
            createChannel()
        }
        return this
    }

    fun getContext(): Context {
        return context
    }

    fun getNotificationManager(): NotificationManager {
        return lazyNotificationManager
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun channelExists(): Boolean {
        return getNotificationManager().getNotificationChannel(channelId) != null
    }

    fun needsChannel(): Boolean {
        // Short-circuits on older APIs, so channelExists, which needs API 26, is never called
        // there.
        return Build.VERSION.SDK_INT >= 26 && !channelExists()
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun createChannel() {
        // IMPORTANCE_LOW posts the notification without sound.
        val channel = NotificationChannel(
            channelId,
            channelName,
            NotificationManager.IMPORTANCE_LOW
        )
        channel.description = channelDescription
        getNotificationManager().createNotificationChannel(channel)
    }
}

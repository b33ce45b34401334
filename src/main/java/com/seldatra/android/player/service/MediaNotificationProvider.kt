/*
 * Builds the player's media notification from a session's current state. createNotification reads
 * metadata and playback state through a MediaControllerCompat and hands them to applyActions,
 * which sets the title, text, icon and five buttons. Each pending intent is built lazily once and
 * reused, and goes through MediaButtonReceiver, so taps reach the session as media button events.
 * While onForegroundChanged has set the flag, previous, play/pause and next show disabled icons
 * with no intent.
 */
package com.seldatra.android.player.service

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Bundle
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationCompat.Action
import androidx.media.session.MediaButtonReceiver
import com.seldatra.android.player.NotificationProvider
import com.seldatra.android.player.R

class MediaNotificationProvider(private val context: Context): NotificationProvider {
    /**
     * Read on each applyActions call, so a change only shows in the next notification built.
     */
    private var ignoreActions: Boolean = false
    private val rewindIntent: Lazy<PendingIntent> = lazy{
        MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_REWIND)
    }
    private val previousIntent: Lazy<PendingIntent> = lazy {
        MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS)
    }
    private val playIntent: Lazy<PendingIntent> = lazy{
        MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_PLAY)
    }
    private val pauseIntent: Lazy<PendingIntent> = lazy{
        MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_PAUSE)
    }
    private val nextIntent: Lazy<PendingIntent> = lazy{
        MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_SKIP_TO_NEXT)
    }
    private val forwardIntent: Lazy<PendingIntent> = lazy {
        MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_FAST_FORWARD)
    }
    private val stopIntent: Lazy<PendingIntent> = lazy {
        MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_STOP)
    }


    override fun onForegroundChanged(foreground: Boolean) {
        ignoreActions = foreground
    }

    /**
     * Locks on this instance, so concurrent calls build one after another.
     */
    @Synchronized
    override fun createNotification(sessionToken: MediaSessionCompat.Token, queueIndex: Int, bundle: Bundle?): Notification {
        val helper = NotificationChannelHelper(context).ensureChannel()
        val mediaController = MediaControllerCompat(context, sessionToken)
        val state = mediaController.playbackState

        // Ongoing only while buffering or playing.
        val builder = builder(helper.getChannelId(), mediaController.sessionActivity)
            .setOngoing(state.state == PlaybackStateCompat.STATE_BUFFERING || state.state == PlaybackStateCompat.STATE_PLAYING)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)

        // With no metadata on the session this line throws, and a null description throws at the
        // !! below.
        val description: MediaDescriptionCompat? = mediaController.metadata.description
        val applyActions = applyActions(
            builder,
            sessionToken,
            description!!,
            state,
            queueIndex
        )

        // Extras are attached only when a bundle is given.
        bundle?.let {
            applyActions.setExtras(it)
        }

        return applyActions.build()
    }

    /**
     * Actions are added in a fixed order: rewind 0, previous 1, play/pause 2, next 3, forward 4.
     * The compact-view indexes 1, 2 and 3 therefore pick previous, play/pause and next, and
     * reordering the actions changes which buttons show compact. Returns the builder it was given.
     */
    fun applyActions(builder: NotificationCompat.Builder, token: MediaSessionCompat.Token, description: MediaDescriptionCompat, playbackState: PlaybackStateCompat, queueIndex: Int): NotificationCompat.Builder {
        // To display a notification in compact view, at most 3 actions can be set.
        builder.setStyle(
            androidx.media.app.NotificationCompat.MediaStyle()
                .setMediaSession(token) .setShowActionsInCompactView(1, 2, 3))
            .setContentTitle(description.title)
            .setContentText(description.subtitle)
        // Artwork from the description is used first; otherwise the bundled default cover is
        // decoded.
        if(description.iconBitmap != null) {
            builder.setLargeIcon(description.iconBitmap)
        } else {
            builder.setLargeIcon(
                BitmapFactory.decodeResource(context.resources, R.drawable.player_cover_default))
        }

        builder.addAction(
            Action(
                R.drawable.player_ic_less_15s,
                "Rewind",
                getRewindIntent()
            )
        )
        // 1. Previous action.
        if (ignoreActions || queueIndex == -1 ||
            (playbackState.actions and PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS) == 0L
        ) {
            // Reached when actions are ignored, when queueIndex is -1, or when the actions bitmask
            // lacks ACTION_SKIP_TO_PREVIOUS. For example, actions 0x30 include the previous bit
            // 0x10, so previous stays enabled.
            builder.addAction(
                Action(
                    R.drawable.player_vct_ic_previous_disable,
                    "Previous",
                    null
                )
            )
        } else {
            builder.addAction(
                Action(
                    R.drawable.player_vct_ic_previous,
                    "Previous",
                    previousIntent.value
                )
            )
        }

        // 2. Play/pause action.
        if (!ignoreActions) {
            // Buffering counts as playing, so a pause button shows while loading; any other state
            // shows play.
            if (playbackState.state != PlaybackStateCompat.STATE_PLAYING &&
                playbackState.state != PlaybackStateCompat.STATE_BUFFERING
            ) {
                builder.addAction(
                    Action(R.drawable.player_vct_ic_play, "Play", playIntent.value)
                )
            } else {
                builder.addAction(
                    Action(
                        R.drawable.player_vct_ic_pause, "Pause",
                        pauseIntent.value
                    )
                )
            }
        } else {
            // Same icon choice as above, but the disabled variants carry no intent, so taps do
            // nothing.
            if (playbackState.state != PlaybackStateCompat.STATE_PLAYING &&
                playbackState.state != PlaybackStateCompat.STATE_BUFFERING) {
                builder.addAction(
                    Action(
                        R.drawable.player_vct_ic_play_disable, "Play",
                        null
                    )
                )
            } else {
                builder.addAction(
                    Action(
                        R.drawable.player_vct_ic_pause_disable, "Pause",
                        null
                    )
                )
            }
        }

        // 3. Next action.
        if (ignoreActions || queueIndex == 1 ||
            (playbackState.actions and PlaybackStateCompat.ACTION_SKIP_TO_NEXT) == 0L
        ) {
            // Reached when actions are ignored, when queueIndex equals 1, or when
            // ACTION_SKIP_TO_NEXT is missing from the actions bitmask.
            builder.addAction(
                Action(
                    R.drawable.player_vct_ic_next_disable,
                    "Next", null
                )
            )
        } else {
            builder.addAction(
                Action(R.drawable.player_vct_ic_next, "Next", nextIntent.value)
            )
        }
        // Forward, like rewind, always gets a live intent whatever ignoreActions or the queue
        // position.
        builder.addAction(
            Action(
                R.drawable.player_ic_plus_15s,
                "Forward",
                getForwardIntent()
            )
        )

        return builder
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

    /**
     * Each getter forces its lazy value: the first call creates the PendingIntent, and later calls
     * return that same instance.
     */
    fun getForwardIntent(): PendingIntent? {
        return forwardIntent.value
    }

    fun getPauseIntent(): PendingIntent? {
        return pauseIntent.value
    }

    fun getPlayIntent(): PendingIntent? {
        return playIntent.value
    }

    fun getRewindIntent(): PendingIntent? {
        return rewindIntent.value
    }

    fun getNextIntent(): PendingIntent? {
        return nextIntent.value
    }

    fun getPreviousIntent(): PendingIntent? {
        return previousIntent.value
    }
}

/*
 * Builds the action bitmask a session advertises for a playback state by OR-ing
 * PlaybackStateCompat's Long flags. Two shared groups are combined with the play or pause actions
 * that suit the state.
 */
package com.seldatra.android.player.service

import android.support.v4.media.session.PlaybackStateCompat

/**
 * The transport actions the session offers in each playback state.
 */
object PlaybackActions {
    /** Offered in every state. */
    private const val COMMON = PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID or
        PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH or
        PlaybackStateCompat.ACTION_PREPARE or
        PlaybackStateCompat.ACTION_SKIP_TO_QUEUE_ITEM or
        PlaybackStateCompat.ACTION_SKIP_TO_NEXT or
        PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS

    /** Offered while something is loaded. */
    private const val LOADED = PlaybackStateCompat.ACTION_STOP or
        PlaybackStateCompat.ACTION_SEEK_TO or
        PlaybackStateCompat.ACTION_FAST_FORWARD or
        PlaybackStateCompat.ACTION_REWIND

    /**
     * Playing and buffering add pause, while paused and error add play; every other state (for
     * example stopped or none) lacks the LOADED group, so it offers no stop, seek, fast forward or
     * rewind. For example, STATE_PAUSED gives COMMON | LOADED | PLAY | PLAY_PAUSE.
     */
    fun getActions(state: Int): Long {
        return when (state) {
            PlaybackStateCompat.STATE_PLAYING,
            PlaybackStateCompat.STATE_BUFFERING ->
                COMMON or LOADED or PlaybackStateCompat.ACTION_PAUSE or PlaybackStateCompat.ACTION_PLAY_PAUSE

            PlaybackStateCompat.STATE_PAUSED,
            PlaybackStateCompat.STATE_ERROR ->
                COMMON or LOADED or PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PLAY_PAUSE

            else -> COMMON or PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PLAY_PAUSE
        }
    }
}

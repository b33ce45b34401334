/*
 * Forwards every PlaybackController call to a controller obtained on demand from genNewOne. The
 * first call after construction, or after release2, invokes genNewOne again, and whatever it
 * returns receives the calls from then on. A session or audio settings applied earlier are not
 * replayed onto that new delegate.
 */
package com.seldatra.android.player.service

import android.media.AudioAttributes
import android.support.v4.media.session.MediaSessionCompat
import app.cache.config.CacheConfig
import com.seldatra.android.player.PlaybackController
import com.seldatra.android.player.model.Media

class PlayerProxy(private val genNewOne: () -> PlaybackController) : PlaybackController{
    /**
     * Null until first use, and null again after release2.
     */
    private var delegate: PlaybackController? = null
    private fun getDelegate(): PlaybackController{
        if (delegate == null){
            delegate = genNewOne.invoke()
        }
        return delegate!!
    }

    /**
     * Pauses and resets the current delegate, then drops it. With no delegate this does nothing,
     * and it never creates one.
     */
    fun release2() {
        delegate?.pause()

        delegate?.reset()
        delegate = null
    }

    override fun load(media: Media, positionMs: Long) = getDelegate().load(media, positionMs)
    override fun reset() = getDelegate().reset()
    override fun play() = getDelegate().play()
    override fun resumePlayback() = getDelegate().resumePlayback()
    override fun setAutoPlay(autoPlay: Boolean) = getDelegate().setAutoPlay(autoPlay)
    override fun pause() =  getDelegate().pause()
    override fun stop() = getDelegate().stop()
    override fun setPlayWhenReady(playWhenReady: Boolean) = getDelegate().setPlayWhenReady(playWhenReady)
    /**
     * Even read-only queries such as this one create a delegate if none exists.
     */
    override fun isPlaybackSuppressed()  = getDelegate().isPlaybackSuppressed
    override fun isPlaying() = getDelegate().isPlaying
    override fun getPosition(): Long  = getDelegate().position
    override fun getDuration(): Long = getDelegate().duration
    override fun getBufferedPosition(): Long = getDelegate().bufferedPosition
    override fun seekTo(positionMs: Long) = getDelegate().seekTo(positionMs)
    override fun getSpeed(): Float = getDelegate().speed
    override fun setSpeed(pitch: Float) = getDelegate().setSpeed(pitch)
    override fun getMedia(): Media? = getDelegate().media
    override fun attachSession(session: MediaSessionCompat, playback: PlaybackStateListener) {
        getDelegate().attachSession(session, playback)
    }

    override fun setAudioAttributes(audioAttributes: AudioAttributes?, handleAudioFocus: Boolean) {
        getDelegate().setAudioAttributes(audioAttributes, handleAudioFocus)
    }

    override fun setAudioProcessor(cache: CacheConfig) {
        getDelegate().setAudioProcessor(cache)

    }
}

package com.seldatra.android.vplayer.exo

import android.content.Context
import app.video.model.VideoMedia
import xyz.doikki.videoplayer.exo.ExoMediaPlayer
import xyz.doikki.videoplayer.player.PlayerFactory

/**
 * The ExoPlayer engine of TRVideoView; it plays a VideoMedia from its url.
 */
class ExoVideoPlayer(context: Context) : ExoMediaPlayer(context) {

    /**
     * Sets the media as the data source: the url of its chosen quality, or its own url when no
     * quality of pathMap matches.
     */
    fun playMedia(media: VideoMedia) {
        val url = media.pathMap?.firstOrNull { it.quality == media.quality }?.url ?: media.url
        setDataSource(url, null)
    }

    companion object Factory : PlayerFactory<ExoVideoPlayer>() {
        override fun createPlayer(context: Context): ExoVideoPlayer {
            return ExoVideoPlayer(context)
        }
    }
}

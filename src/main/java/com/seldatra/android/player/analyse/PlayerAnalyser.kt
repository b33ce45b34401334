package com.seldatra.android.player.analyse

import android.os.Bundle
import com.seldatra.android.player.AudioPlayerController
import com.seldatra.android.player.MediaSource
import com.seldatra.android.player.PlayerListener

/**
 * Follows one controller's playback and writes what happens to the player log: state changes,
 * media switches, completions, errors and the play actions the service reports.
 */
class PlayerAnalyser(private val controller: AudioPlayerController) : PlayerListener {
    private var playList: MediaSource? = null

    fun setPlayList(playList: MediaSource) {
        this.playList = playList
    }

    /**
     * A play action sent by the service ("pause", "next", "prev", "seek", "forward", "rewind"),
     * with the position it was taken at when known.
     */
    fun onPlayAction(action: String, extras: Bundle) {
        AnalyseLogger.info(TAG) {
            "action=$action, media=${playList?.getCurrentMedia()?.mediaId}, " +
                "position=${extras.getLong("position", -1L)}, paused=${extras.getBoolean("is_paused")}"
        }
    }

    override fun onStateChanged(mediaId: String, state: Int, position: Long) {
        AnalyseLogger.debug(TAG) {
            "state=$state, media=$mediaId, position=$position/${controller.getDuration()}"
        }
    }

    override fun onMediaIdChanged(newMediaId: String, lastMediaId: String?) {
        AnalyseLogger.info(TAG) {
            "media $lastMediaId -> $newMediaId (${playList?.indexOf(newMediaId)}/${playList?.getSize()})"
        }
    }

    override fun onMediaCompleted(mediaId: String) {
        AnalyseLogger.info(TAG, "completed: $mediaId")
    }

    override fun onError(mediaId: String, position: Long, errorCode: Int, errorMessage: String?) {
        AnalyseLogger.warn(TAG, "error=$errorCode, media=$mediaId, position=$position, $errorMessage")
    }

    companion object {
        private const val TAG = "DD_PLY_ANALYSE"
    }
}

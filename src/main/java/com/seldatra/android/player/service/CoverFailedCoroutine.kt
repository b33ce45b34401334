/*
 * Handles a failed cover load by logging a warning and then running the callback, but only while
 * this media is still the playlist's current item.
 */
package com.seldatra.android.player.service

import com.seldatra.android.player.analyse.AnalyseLogger
import com.seldatra.android.player.model.Media

internal class CoverFailedCoroutine(
    private val media: Media,
    private val function: () -> Unit
) {
    /**
     * 加载失败
     */
    fun run() {
        AnalyseLogger.w("DD_PLY_SERVICE", "cover::resolveCover, onFailed")
        // 加载完成如果时机对，发出通知
        if (this.media.mediaId == AbsAudioPlayerService.playlist.getCurrentMedia()?.mediaId) {
            // A failure for a media that is no longer current is logged but otherwise dropped.
            function() // onFailed
        }
    }
}

/*
 * After playback completes, it refreshes the playlist on the IO dispatcher and, if that reports
 * more is available, asks the session's transport controls to play the playlist's first media from
 * offset 0.
 */
package com.seldatra.android.player.service

import android.os.Bundle
import com.seldatra.android.player.analyse.AnalyseLogger
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PlaybackCompletedNext(
    private val service: AbsAudioPlayerService
) {
    suspend fun run() {
        // 判断是否可以自动播放下一个数据
        val canNext = Ref.BooleanRef()
        // This initial true is always overwritten by the refreshMedia result on the next line.
        canNext.element = true
        canNext.element = withContext(Dispatchers.IO) {
            AbsAudioPlayerService.playlist.refreshMedia()
        }

        if (canNext.element) {
            AnalyseLogger.w("DD_PLY_SERVICE", "onPlaybackCompleted, can next")
            // Nothing plays if the playlist has no first media or the session has no controller,
            // but a missing session throws IllegalArgumentException.
            AbsAudioPlayerService.playlist.getFirstMedia()?.let { nextMedia ->
                requireNotNull(AbsAudioPlayerService.getSession(service))
                    .controller?.transportControls?.playFromMediaId(
                        nextMedia.mediaId,
                        Bundle().apply { putLong("EXTRA_LONG_MEDIA_OFFSET_MS", 0) }
                    )
            }
        } else {
            AnalyseLogger.w("DD_PLY_SERVICE", "onPlaybackCompleted, can't next")
        }
    }
}

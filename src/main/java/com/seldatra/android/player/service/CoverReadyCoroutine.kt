/*
 * Handles a finished cover load: it swaps the media's icon for a Uri made from the cover file,
 * caches a bitmap sized by getCoverTargetSize, and runs the callback only while this media is
 * still current.
 */
package com.seldatra.android.player.service

import android.graphics.BitmapFactory
import com.seldatra.android.player.analyse.AnalyseLogger
import com.seldatra.android.player.model.Media
import java.io.File

internal class CoverReadyCoroutine(
    private val res: File?,
    private val media: Media,
    private val service: AbsAudioPlayerService,
    private val function: () -> Unit
) {
    /**
     * 加载成功
     */
    fun run() {
        AnalyseLogger.w("DD_PLY_SERVICE", "cover::resolveCover, onReady")
        // With a null file nothing below runs, including the callback.
        res?.let { cover ->
            // 封面转换为自定义 Uri 后替换
            media.iconUri = CoverContentProvider.fileToUri(cover, service)
            // 复制到特定大小的位图，用于特定场景
            try {
                // decodeFile returns null when the file cannot be decoded, and that null is passed
                // on to callCacheCover unchanged.
                val result = BitmapFactory.decodeFile(cover.path)
                AbsAudioPlayerService.callCacheCover(service, media, result, service.getCoverTargetSize())
            } catch (e: Throwable) {
                // Decode or cache errors are only logged, so the new iconUri stays set and the
                // callback can still run.
                AnalyseLogger.error("DD_PLY_SERVICE", e)
            }
            // 加载完成如果时机对，发出通知
            if (this.media.mediaId == AbsAudioPlayerService.playlist.getCurrentMedia()?.mediaId) {
                function() // onReady
            }
        }
    }
}

/*
 * Reloads a media's cover asynchronously when the flag f is set or no cover file exists for it,
 * then refreshes metadata, queue and playback state once loading completes.
 */
package com.seldatra.android.player.service

import com.seldatra.android.player.model.Media
import kotlin.jvm.internal.Ref

internal class CheckCoverCoroutine(
    private val f: Ref.BooleanRef,
    private val m: Media,
    private val service: AbsAudioPlayerService
) {
    fun run() {
        val cover = if (f.element) null else m.iconUri
        val coverFile = cover?.let { CoverContentProvider.uriToFile(it) }
        // The load is skipped only when the flag is off and the icon Uri maps to a file that
        // exists.
        if (f.element || (cover == null) || (coverFile == null) || (!coverFile.exists())) {
            val media = m
            AbsAudioPlayerService.callLoadCoverAsync(service, media) {
                // 封面加载完毕: 通知更新
                AbsAudioPlayerService.callUpdateMetadata(service, media)
                // 同步更新封面
                AbsAudioPlayerService.callUpdateQueue(service, media)
                // Throws IllegalArgumentException if the service has no playback when the callback
                // runs.
                requireNotNull(AbsAudioPlayerService.getPlayback(service)).onPlaybackState(
                    AbsAudioPlayerService.getState(service),
                    106
                )
            }
        }
    }
}

/*
 * Starts playback of one media after an optional authorization check run on the IO dispatcher.
 * When authorized, it works out a start offset, pauses any current playback, selects the media in
 * the playlist, updates the session and loads the player. When unauthorized, it pauses playback if
 * needed and sends an EVENT_NO_AUTH session event that carries the media id.
 */
package com.seldatra.android.player.service

import android.os.Bundle
import com.seldatra.android.player.analyse.AnalyseLogger
import com.seldatra.android.player.model.Media
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PlayMediaCoroutine(
    private val skipAuth: Boolean,
    private val extras: Bundle?,
    private val isCur: Boolean,
    private val media: Media,
    private val service: AbsAudioPlayerService
) {
    suspend fun run() {
        // The flag starts false, so playback goes ahead only if skipAuth is set or
        // checkAuthCoroutine sets the flag to true.
        val authorized = Ref.BooleanRef()
        if (!skipAuth) {
            withContext(Dispatchers.IO) { checkAuthCoroutine(authorized, media) }
        } else {
            authorized.element = true
        }
        if (authorized.element) {
            val startOffset = Ref.LongRef()
            // A missing extras bundle or a missing key both give -1, which means no offset was
            // requested.
            startOffset.element = extras?.getLong(
                "EXTRA_LONG_MEDIA_OFFSET_MS",
                -1L
            ) ?: -1L
            // A stored position is looked up only for the current item when no offset was given;
            // an explicit offset of 0 or more is used as it is.
            if (startOffset.element < 0 && this.isCur) {
                var microOffset = -1L
                var posChange: Long? = null
                // 先读取临时缓存的进度
                val listPos =
                    AbsAudioPlayerService.playlist.getPosition(media.mediaId).takeIf { it >= 0L }
                if (listPos != null) {
                    // 有临时缓存，使用它
                    microOffset = listPos
                } else {
                    // 没有临时缓存，尝试当前的 MediaMeta 进度
                    val controller = service.player
                    // The player's position is used only when the player holds this same media.
                    if (controller.media?.mediaId == media.mediaId) {
                        val modify = controller.position
                        // 当前位置与配置设置差距超过2s就使用
                        if ((media.duration - modify) > 2000L) {
                            posChange = modify
                        }
                    }
                    if (posChange != null) {
                        microOffset = posChange
                    }
                }
                // When neither source gives a value, -1 is passed to load.
                startOffset.element = microOffset
            }
            if (service.player.isPlaying) {
                service.player.pause()
            }
            // 提前选中媒体，必须在 Load 告知外部播放之前
            AbsAudioPlayerService.playlist.selectMedia(media.mediaId)
            // 告知外部正在准备
            AbsAudioPlayerService.callUpdateSession(service, media)
            service.player.load(media, startOffset.element)
            AnalyseLogger.e("DD_PLY_SERVICE", PlayCalledMessage(media, startOffset))
        } else {
            AnalyseLogger.e("DD_PLY_SERVICE", PlayNoAuthRetryMessage(media))
            // 内容已载入，但无权播放，暂停播放
            if (service.player.isPlaying) {
                service.player.pause()

                AnalyseLogger.e("DD_PLY_SERVICE", PlayNoAuthPauseMessage(media))
            } else {
                AnalyseLogger.e("DD_PLY_SERVICE", PlayNoAuthNoPlayingMessage(media))
            }
            // Throws IllegalArgumentException if the service has no session.
            val session = requireNotNull(AbsAudioPlayerService.getSession(service))
            session.sendSessionEvent("com.seldatra.android.player.EVENT_NO_AUTH", Bundle().apply {
                // 告知当前 mediaId 没有鉴权
                putString("EXTRA_STRING_MEDIA_ID", media.mediaId)
            })
            AnalyseLogger.e("DD_PLY_SERVICE", PlayNoAuthMessage(media))
        }
    }
}

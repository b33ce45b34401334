/*
 * Adds the media's id to the shared playlist and stores the result in the caller-supplied
 * BooleanRef, so the caller can read it after the suspend call returns.
 */
package com.seldatra.android.player.service

import com.seldatra.android.player.model.Media
import kotlin.jvm.internal.Ref

suspend fun checkAuthCoroutine(
    auth: Ref.BooleanRef,
    media: Media,
) {
    auth.element = AbsAudioPlayerService.playlist.addMedia(media.mediaId)
}

/*
 * Handles player errors with specific codes by re-preparing the playlist for the failing media
 * with a forced fetch. For -502 it first turns off auto-play. Other codes are ignored, and
 * handleError returns false in all cases.
 */
package com.seldatra.ilisten.story.play

import com.seldatra.ilisten.story.usecase.PrepareCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.media.MediaIds

class ReloadStoryOnInterrupt : PlayerManager.ErrorHandler {

    override suspend fun handleError(mediaId: String, errCode: Int): Boolean {
        when (errCode) {
            -502 -> {
                PlayerManager.isAutoPlayEnabled = false
                reload(mediaId, errCode)
            }

            -403,
            -102 -> {
                reload(mediaId, errCode)
            }
        }
        return false
    }

    /**
     * Keeps no state between errors, so there is nothing to clear.
     */
    override fun reset() = Unit

    fun reload(mediaId: String, errCode: Int) {
        // Runs detached on IO, so handleError returns before re-preparation finishes. The trace
        // key carries the code, for example reloadOn-403.
        CoroutineScope(Dispatchers.IO).launch {
            PrepareCase().prepareAndUpdatePlayList(
                MediaIds.trimTrailingEmptyParts(mediaId)[0],
                forceFetch = true,
                traceKey = "reloadOn$errCode"
            )
        }
    }
}

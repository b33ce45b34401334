/*
 * A MediaSource that holds nothing. Every lookup returns null, an empty list, 0 or -1, and adding
 * or refreshing reports false. setIndex and selectMedia change no state.
 */
package com.seldatra.android.player

import com.seldatra.android.player.model.Media

class EmptyMediaSource : MediaSource {
    override fun getMediaList(): List<Media> {
        return emptyList()
    }

    override fun getMedia(mediaId: String): Media? {
        return null
    }

    override fun getCurrentMedia(): Media? {
        return null
    }

    override suspend fun addMedia(mediaID: String?): Boolean {
        return false
    }

    override fun getNextMedia(): Media? {
        return null
    }

    override fun getSize(): Int {
        return 0
    }

    override fun hasMedia(mediaId: String): Boolean {
        return false
    }

    override suspend fun refreshMedia(): Boolean {
        return false
    }

    override fun getFirstMedia(): Media? {
        return null
    }

    override fun getLastMedia(): Media? {
        return null
    }

    override fun setIndex(index: Int) {
        // do nothing
    }

    override fun indexOf(mediaId: String): Int {
        return -1
    }

    override fun selectMedia(mediaId: String) {
        // do nothing
    }

    override fun isEmpty(): Boolean {
        return true
    }

    /**
     * isEmpty is true while isFirst and isLast are both false, so a test for either end of the
     * list never matches.
     */
    override fun isFirst(): Boolean {
        return false
    }

    override fun isLast(): Boolean {
        return false
    }
}

package com.seldatra.android.player

import com.seldatra.android.player.model.Media

interface MediaSource {
    fun getMediaList(): List<Media>
    fun getMedia(mediaId: String): Media?
    fun getCurrentMedia(): Media?
    suspend fun addMedia(mediaID: String?): Boolean
    fun getNextMedia(): Media?

    fun getSize(): Int
    fun hasMedia(mediaId: String): Boolean
    suspend fun refreshMedia(): Boolean

    fun getFirstMedia(): Media?
    fun getLastMedia(): Media?
    fun setIndex(index: Int)

    fun indexOf(mediaId: String): Int
    fun selectMedia(mediaId: String)

    fun isEmpty(): Boolean
    fun isFirst(): Boolean
    fun isLast(): Boolean

    /**
     * "/" unless the source overrides it.
     */
    fun getRoot(): String {
        return "/"
    }

    /**
     * The position (ms) kept for a media id, to start it from there. Sources that do not override
     * this report -1 for every media id.
     */
    fun getPosition(mediaId: String): Long {
        return -1
    }

    /**
     * The type of the play mode in use (see setIndex); 0 unless the source overrides it.
     */
    fun getPlayModeType(): Int {
        return 0
    }
}

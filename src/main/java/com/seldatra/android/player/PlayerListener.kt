package com.seldatra.android.player

/**
 * Every callback has an empty default body, so implementers override only what they need.
 */
interface PlayerListener {
    /**
     * Callers may omit position; it is then -1.
     */
    fun onStateChanged(mediaId: String, state: Int, position: Long = -1) {}

    fun onProgressChanged(progress: Int) {}

    fun onMediaChanged(mediaId: String, state: Int, position: Long, index: Int) {}

    fun onMediaIdChanged(newMediaId: String, lastMediaId: String?) {}

    fun onError(mediaId: String, position: Long, errorCode: Int, errorMessage: String?) {}

    /** The controller reports errors under this name; it is [onError]. */
    fun onMediaChanged(mediaId: String, position: Long, errorCode: Int, errorMessage: String?) =
        onError(mediaId, position, errorCode, errorMessage)

    /** Every state update from the service, with the reason it carries. */
    fun onPlaybackUpdate(mediaId: String, state: Int, position: Long, reason: Int) {}

    fun onMediaCompleted(mediaId: String) {}
}

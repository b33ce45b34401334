package com.seldatra.android.player

/**
 * Every callback has an empty default body, so implementers override only what they need.
 * A listener is also a [PlayerCallback], so it can be told of the connection to the player service.
 */
interface PlayerListener : PlayerCallback {
    /**
     * Callers may omit position; it is then -1.
     */
    fun onStateChanged(mediaId: String, state: Int, position: Long = -1) {}

    /** A state update with the reason it carries; [onPlaybackUpdate] reports it under this name. */
    fun onStateChanged(mediaId: String, state: Int, position: Long, reason: Int) {}

    fun onProgressChanged(progress: Int) {}

    fun onMediaChanged(mediaId: String, state: Int, position: Long, index: Int) {}

    fun onMediaIdChanged(newMediaId: String, lastMediaId: String?) {}

    fun onError(mediaId: String, position: Long, errorCode: Int, errorMessage: String?) =
        onPlayError(mediaId, position, errorCode, errorMessage)

    /** The screens' name for [onError]. */
    fun onPlayError(mediaId: String, position: Long, errorCode: Int, errorMessage: String?) {}

    /** The controller reports errors under this name; it is [onError]. */
    fun onMediaChanged(mediaId: String, position: Long, errorCode: Int, errorMessage: String?) =
        onError(mediaId, position, errorCode, errorMessage)

    /** Every state update from the service, with the reason it carries. */
    fun onPlaybackUpdate(mediaId: String, state: Int, position: Long, reason: Int) =
        onStateChanged(mediaId, state, position, reason)

    fun onMediaCompleted(mediaId: String) = onCompletion(mediaId)

    /** The story listeners' name for [onMediaCompleted]. */
    fun onCompletion(mediaId: String) {}

    /** The player service is connected: [onPlaybackStarted] under the name the story service uses. */
    fun onPlayerConnected() {}

    override fun onPlaybackStarted() = onPlayerConnected()
}

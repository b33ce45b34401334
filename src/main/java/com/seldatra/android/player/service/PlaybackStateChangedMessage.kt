/*
 * Builds a detailed playback-state log line from the media id, position and duration, the
 * formatted state, the error code and message, and the reason code with its described name.
 */
package com.seldatra.android.player.service

class PlaybackStateChangedMessage(
    private val mediaId: String,
    private val position: Long,
    private val service: AbsAudioPlayerService,
    private val state: Int,
    private val errCode: Int,
    private val errMsg: String,
    private val reason: Int,
) : () -> String {
    override fun invoke(): String {
        // Duration comes from the service's player at invocation time, so it can differ from the
        // duration when the message was created.
        return "PlayerService::onPlaybackStateChanged, mId=$mediaId, p=$position/${service.player.duration}, " +
            "state=${PlaybackStateMapper.format(state)}, " +
            "errCode=$errCode, errMsg=$errMsg, reason=[$reason-${PlaybackReasons.names.describeReason(reason)}]"
    }
}

/*
 * Builds a notification-update log line lazily, with the formatted playback state and the reason
 * code paired with its described name, for example reason=[3-<describeReason(3)>].
 */
package com.seldatra.android.player.service

class UpdateNotificationStateMessage(
    private val state: Int,
    private val reason: Int,
) : () -> String {
    override fun invoke(): String {
        return "UpdateNotification, ${PlaybackStateMapper.format(state)}, reason=[$reason-${PlaybackReasons.names.describeReason(reason)}]"
    }
}

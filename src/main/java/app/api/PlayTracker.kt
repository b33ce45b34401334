/*
 * Sends a media_play tracking event for a video chapter, tagged with the last refer value set on
 * this shared object.
 */
package app.api

import app.trace.EventBuilder

/**
 * 数据埋点
 */
object PlayTracker {
    private var refer = ""

    /**
     * 播放埋点
     */
    fun reportPlay(videoId: String, chapterId: String, positionMillis: Long) {
        sendPlayEvent(videoId, chapterId, positionMillis)
    }

    fun setRefer(refer: String?) {
        // Null is stored as an empty string, so the event always carries a string.
        this.refer = refer ?: ""
    }

    private fun sendPlayEvent(videoId: String, chapterId: String, positionMillis: Long) {
        // Position is sent in whole seconds, so 12,999 ms becomes 12.
        EventBuilder.Builder()
            .event("media_play")
            .putLong("total_time", positionMillis / 1000)
            .putString("obj_type", "video")
            .putString("video_id", videoId)
            .putString("chapter_id", chapterId)
            .putString("refer", refer)
            .send()
    }
}

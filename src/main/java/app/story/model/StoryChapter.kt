/*
 * Base chapter model holding ids, access flags, duration, resource URLs and playback progress.
 * List diffing keys items on storyId and chapterId and redraws them when group, progress,
 * completion or name change.
 */
package app.story.model

import app.ui.base.BaseItem

/**
 * 故事章节
 */
open class StoryChapter(
) : BaseItem() {
    // 基本信息
    var storyId: String? = null

    var chapterId: String? = null

    var chapterName: String? = null

    // 授权与收费
    var authType: Int = -1

    var isFree: Boolean = false

    // 时长与资源
    var durationMS: Long = 0

    var durationLabel: String? = null

    var playUrl: String? = null

    var downloadUrl: String? = null

    var fileSize: Long = 0

    var fileMd5: String? = null

    var lastPlayPositionMs: Int? = null

    var playProgress: Int = 0

    var hasPlayCompleted: Boolean = false

    var chpType: Int = 0

    var hasLyrics: Boolean = false

    /**
     * Defaults to "r" until a mapper assigns the stored group id.
     */
    var groupId: String = "r"

    var dmCount: Long = 0

    /**
     * True only for ids starting with "g_"; a null id gives false.
     */
    fun isGroupChapter(): Boolean = chapterId?.startsWith("g_") == true

    fun hasPlayUrl(): Boolean = !playUrl.isNullOrEmpty()

    override fun getDiffId(): String {
        // For example, story "s1" and chapter "c2" give "s1-c2", and missing ids print as "null".
        return "$storyId-$chapterId"
    }

    override fun getDiffContent(): String {
        return "${getDiffId()},$groupId,$playProgress,$hasPlayCompleted,$chapterName"
    }
}

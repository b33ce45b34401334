/*
 * Chapter row for a download list that adds current, playing, status and download-status flags to
 * StoryChapter. It derives a numeric play state from these flags and can duplicate itself field by
 * field. Its diff content covers status, progress, download status, completion and name, so a row
 * is redrawn when any of these change.
 */
package app.story.model

import app.compat.TimeFormat

class DownloadChapter : StoryChapter() {

    var isCurrent: Boolean = false
    var isPlaying: Boolean = false

    var status: Int = 0
    var downloadStatus: Int = 0

    val playState: Int
        get() = when {
            // Being the current chapter takes priority: playing gives 2 and paused gives 3.
            // Otherwise a missing URL gives 9, a finished chapter 1, and anything else 0.
            isCurrent -> if (isPlaying) 2 else 3 // 播放中 / 暂停中
            playUrl.isNullOrEmpty() -> 9         // 无链接
            hasPlayCompleted -> 1                // 已播完
            else -> 0
        }

    /**
     * Builds a new instance and assigns each field by hand, so any field not set here keeps its
     * default in the copy. durationLabel is recomputed from durationMS rather than copied.
     */
    fun copy(): DownloadChapter {
        val chapter = DownloadChapter()
        chapter.storyId = storyId
        chapter.chapterId = chapterId
        chapter.chapterName = chapterName
        chapter.authType = authType
        chapter.isFree = isFree
        chapter.durationMS = durationMS
        chapter.durationLabel = TimeFormat.formatDuration(chapter.durationMS)
        chapter.playUrl = playUrl
        chapter.downloadUrl = downloadUrl
        chapter.fileSize = fileSize
        chapter.fileMd5 = fileMd5
        chapter.hasLyrics = hasLyrics
        chapter.groupId = groupId

        chapter.lastPlayPositionMs = lastPlayPositionMs
        chapter.playProgress = playProgress
        chapter.hasPlayCompleted = hasPlayCompleted

        chapter.isCurrent = isCurrent
        chapter.isPlaying = isPlaying
        chapter.status = status
        chapter.downloadStatus = downloadStatus
        return chapter
    }

    override fun getDiffContent(): String {
        return "$status,$playProgress,$downloadStatus,$hasPlayCompleted,$chapterName"
    }

    companion object
}

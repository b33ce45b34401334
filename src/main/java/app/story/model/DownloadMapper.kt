package app.story.model

import app.story.db.Chapter
import app.compat.TimeFormat

/**
 * Converts a database Chapter into a DownloadChapter, copying its ids, name, type, duration, size,
 * checksum, lyrics flag and dm count.
 */
fun Chapter.toDownloadChapter(authType: Int? = null): DownloadChapter {
    val chapter = this
    return DownloadChapter().apply {
        storyId = chapter.styId
        groupId = chapter.grpId
        chapterId = chapter.chpId
        chapterName = chapter.name

        chpType = chapter.chpType
        // A missing authType becomes -1, the same as StoryChapter's default.
        this.authType = authType ?: -1
        isFree = chapter.isFree
        durationMS = chapter.duration
        durationLabel = TimeFormat.formatDuration(durationMS)

        // The one stored url serves as both the play URL and the download URL.
        this.playUrl = chapter.url
        this.downloadUrl = chapter.url
        fileSize = chapter.size
        fileMd5 = chapter.fileMd5
        hasLyrics = chapter.hasLyrics
        dmCount = chapter.dmCount
    }
}

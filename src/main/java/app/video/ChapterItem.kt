/*
 * Holds one chapter row for a list, with play progress and source fields; playState folds
 * isCurrent, isPlaying, defaultUrl and isPlayed into one code, and the diff id and diff content
 * describe the row for change detection.
 */
package app.video

import app.ui.base.BaseItem

class ChapterItem : BaseItem() {
    var chapterId: String? = null

    /** 所属内容 id */
    var videoId: String? = null
    var chapterName: String? = null
    var categoryName: String? = null

    var type = 0

    var status = 0
    var isFree: Boolean = false

    var isPlayed: Boolean = false // 是否已经播放

    var lastStudy: Boolean? = null

    var resourceList: List<VideoSource>? = null
    var defaultUrl: String? = null

    /** 是否为当前章节 */
    var isCurrent = false

    // 当前是否在播放
    var isPlaying = false

    /** 上次播放位置,毫秒 */
    var lastPlayTimeMs = 0

    /** 当前章节总时间,毫秒 */
    var totalTimeMs = 0
    var chapterTime: List<Int>? = null
    var chapterStudyCount = 0

    var authType = -1
    var chapterPositionInDetail = -1

    /**
     * 当前播放状态：
     * 0 未播放
     * 1 已播放
     * 2 正在播放
     * 3 暂停播放
     * 9 无播放地址
     */
    val playState: Int get() {
        // The current chapter wins over everything else, so it reports 2 or 3 even when it has no
        // URL.
        if (isCurrent) {
            return if (isPlaying) {
                2
            } else {
                3
            }
        }
        // For any other chapter, a null or empty defaultUrl gives 9 before isPlayed is looked at.
        return if (defaultUrl == null || defaultUrl!!.isEmpty()) {
            9
        } else if (isPlayed) {
            1
        } else {
            0
        }
    }

    override fun getDiffContent(): String {
        val isResourceListEmpty = resourceList == null || resourceList!!.isEmpty()
        val isDefaultUrlEmpty = defaultUrl == null || defaultUrl!!.isEmpty()
        // Only these flags go into the content string; changes to names, progress times, isCurrent
        // or isPlaying leave it unchanged.
        return "$status,$isFree$isPlayed$lastStudy$isDefaultUrlEmpty$isResourceListEmpty"
    }

    override fun getDiffId(): String {
        return "$chapterId-$videoId"
    }

    /**
     * The lists are shared by reference; isCurrent, isPlaying, status and chapterPositionInDetail
     * stay at their defaults in the copy.
     */
    fun copyChapter(): ChapterItem {
        val item = ChapterItem()
        item.type = type
        item.categoryName = categoryName
        item.chapterId = chapterId
        item.videoId = videoId
        item.chapterName = chapterName
        item.lastPlayTimeMs = lastPlayTimeMs
        item.totalTimeMs = totalTimeMs
        item.chapterTime = chapterTime
        item.chapterStudyCount = chapterStudyCount
        item.authType = authType
        item.isFree = isFree

        item.isPlayed = isPlayed
        item.lastStudy = lastStudy
        item.defaultUrl = defaultUrl
        item.resourceList = resourceList
        return item
    }

    companion object
}

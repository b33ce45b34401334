/*
 * Plain mutable holder for one player's state: the current video, play queue, chapters, loading
 * and finish flags, stream and quality choices, and progress counters.
 */
package app.video

import app.buying.BuyingBean
import app.video.model.VideoMedia

/**
 * 播放器状态
 */
class PlayerState {

    var bizTag = ""

    /**
     * 当前播放视频信息
     * */
    var videoInfo: VideoInfo? = null

    /** 播放队列 */
    var items: List<VideoMedia> = mutableListOf()

    /**
     * 章节列表
     */
    var chapters: List<ChapterItem> = mutableListOf()

    var playerConfig: ClassAuth? = null

    var callback: GoodsInfo? = null

    var isLoading: Boolean = false

    /** 当前是否播放完成 */
    var isFinished: Boolean = false

    var sessionId: String? = null

    var sourceUrl: String? = null
    var quality: Int? = null


    /**
     * Starts at -1, outside every index of chapters, until a caller sets it.
     */
    var chapterIndex: Int = -1
    var courseId: String = ""

    var playSpeed: Int =  2

    var lessons: List<BuyingBean>? = null
    var maxResolution =  720

    var pageIndex = 0

    var streamUrl: String? = null

    var doneCount: Int = 0

    var totalCount: Int = 0
}

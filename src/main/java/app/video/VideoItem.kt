/*
 * Video list item whose diff identity is the video id and whose diff content covers only the id,
 * name and icon.
 */
package app.video

import app.ui.base.BaseItem

class VideoItem : BaseItem() {
    /**
     * 视频ID
     */
    var videoId: Int? = null

    /**
     * 视频名称
     */
    var videoName: String? = null

    /**
     * 视频封面
     */
    var videoIcon: String? = null

    /**
     * 视频简介
     */
    var videoIntro: String? = null
    var routeUrl: String? = null

    var contentType = "V"
    var authType = -1

    /**
     * 章节数量
     */
    var chapterCount: Int = 0

    /**
     * 连载/完结
     */
    var contentKind: String = ""

    override fun getDiffId(): String {
        // A null videoId becomes the string "null", so every item without an id shares the same
        // diff id.
        return videoId.toString()
    }

    override fun getDiffContent(): String {
        return "$videoId,$videoName,$videoIcon"
    }
}

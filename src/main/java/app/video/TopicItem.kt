/*
 * Holds one topic-page entry for a list; objId alone is the diff id, while contentType, objId and
 * title form the diff content, so changes to other fields leave both strings equal.
 */
package app.video

import app.ui.base.BaseItem

/**
 * 专题内容项
 */
class TopicItem : BaseItem() {

    var objId: Int? = null
    var title: String? = null
    var desc: String? = null
    var image: String? = null
    var favoriteCount: String? = null
    var playCount: String? = null

    /**
     * V：视频，A：音频
     */
    var contentType = "NULL"

    var authType = -1

    var contentKind = "" // 默认未知

    /** 跳转路由 */
    var route: String? = null

    override fun getDiffContent(): String {
        return "$contentType,$objId,$title"
    }

    override fun getDiffId(): String {
        return "$objId"
    }
}

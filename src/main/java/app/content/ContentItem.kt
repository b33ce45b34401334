/*
 * Holds one piece of content with its playback progress as mutable fields and derives BaseItem's
 * two keys from them, so a change to a listed field, such as lastPositionMs, changes the content
 * string.
 */
package app.content

import app.ui.base.BaseItem

/**
 * 内容对象(业务对象)
 * */
open class ContentItem : BaseItem() {

    var contentId: String? = null
    var contentItemId: String? = null

    /** 对应的类别：有声或者视频 */
    var objType = 1
    var name: String? = null
    var icon: String? = null
    var intro: String? = null

    /** 内容类型 */
    var contentType = "NULL"

    var contentKind = "S"

    /** 授权信息 */
    var authType = -1
    var totalTimeMs: Long = 0
    var updateAtS: Long = 0

    /** 播放进度 */
    var contentItemName: String? = null
    var contentItemSize = -1
    var lastPositionMs: Long = 0

    override fun getDiffId(): String {
        return contentId + name
    }

    /**
     * Fields are joined with commas in a fixed order, and a null field appears as "null".
     */
    override fun getDiffContent(): String {
        return this.contentId + "," + this.name + "," + this.icon + "," + this.contentType + "," + contentKind + "," + contentItemName + "," + intro + "," + this.totalTimeMs + "," + this.lastPositionMs
    }
}

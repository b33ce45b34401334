/*
 * Holds one chapter entry as mutable fields and builds BaseItem's two keys from them: an identity
 * key from id and name, and a comma-joined content string.
 */
package app.content

import app.ui.base.BaseItem

open class ChapterItem : BaseItem() {

    var name: String? = null
    var icon: String? = null
    var intro: String? = null
    var id: String? = null
    var routeUrl: String? = null

    /** 内容类型 */
    var contentType = "NULL"
    private var selectType: Boolean = false
    var contentKind = ""

    /** 授权信息 */
    var authType = -1
    private var totalTimeMs: Long = 0
    private var updatedAtS: Long = 0

    /** 播放进度 */
    private var chapterName: String? = null
    private var chapterId: String? = null

    var chapter_count: Int? = null
    private var lastPositionMs: Long = 0

    /**
     * For id "7" and name "Intro" this gives "7Intro"; a null part appears as "null".
     */
    override fun getDiffId(): String {
        return id + name
    }

    override fun getDiffContent(): String {
        return id + "," + this.name + "," + this.icon + "," + lastPositionMs + "," + totalTimeMs
    }
}

/*
 * Represents one search result row in a diffing list; the mapper functions fill the public fields,
 * and CornerTag entries place badges on the row.
 */
package app.story.model

import app.ui.base.BaseItem

class SearchItemVO : BaseItem() {
    var itemId: String = ""
    var itemType = 0
    var title: String = ""
    var subtitle: String = ""
    var coverUrl: String = ""

    // 顶部角标标签
    var cornerTags: List<CornerTag>? = null

    // 更多项所在 Tab Type 位置
    var moreTabTypePosition = ""

    // 点击动作
    var routerUrl: String = ""

    // 关键字
    var searchWords: String? = null

    private var adResultVO: AdResultVO? = null

    private var chapterId = ""
    private var chapterBelong = ""

    // 内容类别
    var contentKind: String = ""
    /**
     * Type plus id, e.g. type 1 with id "42" gives "1,42", so equal ids of different types stay
     * distinct.
     */
    override fun getDiffId(): String {
        return "$itemType,$itemId"
    }

    /**
     * Beyond the id, only title and cover count as changed content; a change to the subtitle or
     * tags alone does not.
     */
    override fun getDiffContent(): String {
        return "${diffId},${title},${coverUrl}"
    }

    companion object

    data class CornerTag(
        val position: Int,
        var imgResId: Int? = null,
        var image: String? = null,
        var text: String? = null,
    ) {
        override fun toString(): String {
            return "TagVO(position=$position, imgResId=$imgResId, image=$image, text=$text)"
        }

        companion object {
            const val POS_VIP = 1
            const val POS_TYPE = 2

        }
    }
}

/*
 * Row for the sale timeline, used both as a period header (itemType 0) and as a content row
 * (itemType 1). year and week_label form the label that buildItems groups by.
 */
package app.story.model

import app.ui.base.BaseItem

/**
 * 销售时间线
 */
open class SaleTimeItem(
) : BaseItem() {
    var itemType: Int = 1    // 0:分组数据；1：实际数据

    var isFirst: Boolean = false

    var contentKind: String = ""

    var contentType: String = "NULL"

    var contentId: String? = null

    /**
     * 封面
     */
    var cover: String? = null

    /**
     * 标题
     */
    var title: String? = null

    /**
     * 简介
     */
    var intro: String? = null

    /**
     * 时间标签年
     */
    var year: String? = null

    /**
     * 时间标签周次
     */
    var week_label: String? = null

    override fun getDiffId(): String {
        // Includes week_label so the same content in two periods stays distinct. Headers have a
        // null contentId, so they differ by kind, type and week.
        return "${contentId}_${contentKind}_${contentType}_$week_label"
    }

    val periodLabel: String
        get() = "$year-$week_label"

    override fun getDiffContent(): String {
        return "${getDiffId()},$itemType,$title,$cover,$intro,$year"
    }
}

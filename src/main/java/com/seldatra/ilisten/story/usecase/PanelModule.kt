package com.seldatra.ilisten.story.usecase

/**
 * A module shown as one row that holds its own items (a slide, a tab group) or one content value.
 */
open class PanelModule(type: Int) : ItemVo(type) {
    var items: List<ItemVo>? = null
    var contentValue: String? = null

    override fun getDiffContent(): String =
        super.getDiffContent() + ",$contentValue," + items?.joinToString { it.diffContent }
}

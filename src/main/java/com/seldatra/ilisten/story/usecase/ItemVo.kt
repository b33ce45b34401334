package com.seldatra.ilisten.story.usecase

import app.ui.base.BaseItem

/**
 * One row of a story panel. type is the row's view type: a card's style code, or one of the
 * fixed rows (-2111 module header, -2666 division, -2888 footer).
 */
open class ItemVo(val type: Int) : BaseItem() {
    var id: String? = null
    var title: String? = null
    var subtitle: String? = null
    var desc: String? = null
    var cover: String? = null
    var targetLabel: String? = null
    var targetUrl: String? = null

    /**
     * Trace values of the row (module id, item id, item type and style).
     */
    var extras: Map<String, Any?>? = null

    /**
     * A header's "more" link is its target.
     */
    val moreLink: String? get() = targetUrl

    val extra: Any? get() = extras

    override fun getDiffId(): String = "$type:$id"

    override fun getDiffContent(): String = "$title,$subtitle,$desc,$cover,$targetLabel,$targetUrl"
}

package com.seldatra.ilisten.story.usecase

/**
 * A content card of a panel module; styleCode is its view type.
 */
class PanelCard(val styleCode: Int) : ItemVo(styleCode) {
    /**
     * The card's picture is its cover.
     */
    var icon: String?
        get() = cover
        set(value) {
            cover = value
        }

    /**
     * Corner tags, by position (1 left-top, 2 left-bottom, 3 right-top, 4 right-bottom).
     */
    var corners: List<TagVO>? = null

    val tags: List<TagVO>? get() = corners

    override fun getDiffContent(): String = super.getDiffContent() + ",$corners"
}

/*
 * Holds a panel's layout id and version plus a mutable list of items; equality, hashing and the
 * string form use only layoutId and version, so two panels with different items compare equal.
 */
package com.seldatra.ilisten.story.usecase

class PanelVO(
    var layoutId: Int? = null,
    var version: Int? = null
) {
    var items: MutableList<ItemVo> = mutableListOf()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PanelVO) return false

        if (layoutId != other.layoutId) return false
        if (version != other.version) return false

        return true
    }

    override fun hashCode(): Int {
        var result = layoutId?.hashCode() ?: 0
        result = 31 * result + (version?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PanelVO(layoutId=$layoutId, version=$version)"
    }

}

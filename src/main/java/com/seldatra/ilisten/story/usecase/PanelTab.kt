package com.seldatra.ilisten.story.usecase

/**
 * One tab of a tabbed module; index is its place in the tab row.
 */
class PanelTab(type: Int, val index: Int) : PanelModule(type) {
    var isSelected: Boolean = false

    override fun getDiffId(): String = super.getDiffId() + "#$index"

    override fun getDiffContent(): String = super.getDiffContent() + ",$isSelected"
}

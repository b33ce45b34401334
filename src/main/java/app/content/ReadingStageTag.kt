package app.content

import app.ui.base.BaseItem2
import app.ui.base.Selectable

/**
 * Equality covers all fields, including selected, so toggling selection changes equality and hash.
 */
data class ReadingStageTag(
    val id: String,
    val name: String,
    val type: Int,
    var selected: Boolean
) : BaseItem2(), Selectable

package app.content

import app.ui.base.BaseItem2
import app.ui.base.Selectable

/**
 * As a data class, equality includes the mutable selected flag, so toggling it changes equality.
 */
data class ReadingStagePeriodVO(
    val period: String,
    val title: String,
    var selected: Boolean,
    val tags: List<ReadingStageTag>
) : BaseItem2(), Selectable

/*
 * Selectable reading period with its title and the tags grouped under it.
 */
package app.content

import app.ui.base.BaseVO
import app.ui.base.Selectable

data class ReadingStagePeriodVO(
    val period: String,
    val title: String,
    var selected: Boolean,
    val tags: List<ReadingStageTag>
) : BaseVO(), Selectable

/*
 * Selectable tag inside a reading period, with a numeric type.
 */
package app.content

import app.ui.base.BaseVO
import app.ui.base.Selectable

data class ReadingStageTag(
    val id: String,
    val name: String,
    val type: Int,
    var selected: Boolean
) : BaseVO(), Selectable

package app.content

import app.ui.base.BaseItem2

/**
 * Data class equality compares id, name and desc together, not id alone.
 */
data class ReadingStageVO(
    val id: String,
    val name: String,
    val desc: String
) : BaseItem2()

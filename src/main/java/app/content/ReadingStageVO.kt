/*
 * Reading stage id, name and description, compared on all three fields.
 */
package app.content

import app.ui.base.BaseVO

data class ReadingStageVO(
    val id: String,
    val name: String,
    val desc: String
) : BaseVO()

/*
 * Models one report form item that may hold a select part, an input part or neither, and decides
 * whether its answer allows submission. Its id and hash code supply the values BaseItem's diff
 * methods return.
 */
package com.seldatra.ilisten.content.vo

import androidx.annotation.Keep
import app.ui.base.BaseItem

@Keep
data class ReportItemVO(
    var id: String = "",
    val title: String,
    val required: Boolean,
    val select: ReportItemSelectVO? = null,
    val input: ReportItemInputVO? = null
) : BaseItem() {
    /**
     * A select part wins: when present, the input part is never checked.
     */
    fun canSubmit(): Boolean {
        if (select != null) {
            return if (required) {
                !select.selectedOptions.isNullOrEmpty()
            } else {
                true
            }
        }
        // Without a select part, a required input needs text from the user
        if (input != null && required) {
            return !input.textByUser.isNullOrEmpty()
        }
        return true
    }

    override fun getDiffId(): String = id

    override fun getDiffContent(): String {
        return hashCode().toString()
    }

}

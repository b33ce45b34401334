package com.seldatra.ilisten.content.vo

import androidx.annotation.Keep

/**
 * The choice part of a report item: the options offered and the ones the user has picked, in the
 * order picked. With multiple false, picking an option replaces the earlier one.
 */
@Keep
data class ReportItemSelectVO(
    val multiple: Boolean,
    val options: List<String>
) {
    var selectedOptions: MutableList<String>? = null

    fun isSelected(option: String): Boolean = selectedOptions?.contains(option) == true

    /**
     * Picks or drops option.
     */
    fun toggle(option: String, checked: Boolean) {
        val selected = selectedOptions ?: mutableListOf<String>().also { selectedOptions = it }
        if (!checked) {
            selected.remove(option)
            return
        }
        if (!multiple) {
            selected.clear()
        }
        if (!selected.contains(option)) {
            selected.add(option)
        }
    }
}

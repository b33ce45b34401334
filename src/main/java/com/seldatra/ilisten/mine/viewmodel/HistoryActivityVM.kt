package com.seldatra.ilisten.mine.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The tabs of the play-history screen, one per content type ("A" audio, "V" video), and which of
 * them is selected.
 */
class HistoryActivityVM : ViewModel() {
    private val types = listOf("A", "V")

    private val position = MutableStateFlow(0)

    fun typeList(): List<String> = types

    /**
     * An unknown type leaves the selection as it is.
     */
    fun selectType(type: String) {
        val index = types.indexOf(type)
        if (index >= 0) {
            position.value = index
        }
    }

    fun selectPosition(index: Int) {
        if (index in types.indices) {
            position.value = index
        }
    }

    fun positionFlow(): StateFlow<Int> = position.asStateFlow()
}

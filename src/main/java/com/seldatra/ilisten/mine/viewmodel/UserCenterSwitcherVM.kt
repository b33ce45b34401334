/*
 * Holds a switcher value that starts at -1 and can only be set to 0, through close, exposed
 * read-only to observers.
 */
package com.seldatra.ilisten.mine.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class UserCenterSwitcherVM : ViewModel() {
    private val switcherState = MutableStateFlow(-1)
    val switcherFlow = switcherState.asStateFlow()

    fun close() {
        viewModelScope.launch {
            switcherState.emit(0)
        }
    }
}

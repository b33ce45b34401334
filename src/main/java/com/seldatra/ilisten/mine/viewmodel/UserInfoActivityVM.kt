/*
 * Holds the two tab names for the user info screen and the selected tab index. setTab launches a
 * coroutine that emits a tab's position when the content type is found.
 */
package com.seldatra.ilisten.mine.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class UserInfoActivityVM: ViewModel() {
    val tabs by lazy {
        listOf(
            "profile",
            "tag"
        )
    }
    /**
     * Starts at 0, so "profile" is selected.
     */
    val tabIndex = MutableStateFlow<Int?>(0)

    fun setTab(contentType: String) {
        viewModelScope.launch {
            // Unknown content types leave the current tab unchanged
            tabs.indexOf(contentType).takeIf { it >= 0 && it < tabs.size }?.let {
                tabIndex.emit(it)
            }
        }
    }
}

/*
 * Holds the tab labels, two when the HD package gate is on and one otherwise, plus the selected
 * tab index as a state flow starting at 0.
 */
package com.seldatra.ilisten.mine.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.feature.FeatureGate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class MyAuthListActivityVM : ViewModel() {
    val tabs by lazy {
        if (FeatureGate.isHdPackage()) {
            mutableListOf("A", "V")
        } else {
            mutableListOf("A")
        }
    }
    val selectedTab = MutableStateFlow<Int>(0)

    fun setTab(contentType: String) {
        viewModelScope.launch {
            // An unknown contentType gives -1, so selectedTab keeps its current value.
            val index = tabs.indexOf(contentType)
            if (index >= 0 && index < tabs.size) {
                selectedTab.emit(index)
            }
        }

    }
}

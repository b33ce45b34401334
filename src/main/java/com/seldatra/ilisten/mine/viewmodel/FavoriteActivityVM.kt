/*
 * Holds the favorites screen's tab state: type codes ("V" only when video is enabled), tab items
 * from the favorite service, and the selected index as a StateFlow.
 */
package com.seldatra.ilisten.mine.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.buying.Router
import app.feature.FeatureGate
import com.seldatra.ilisten.service.ITimeFavoriteService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class FavoriteActivityVM : ViewModel() {

    /**
     * Lazy, so the gate is read on first access.
     */
    val tabTypes: List<String> by lazy {
        if (FeatureGate.isVideoEnabled()) listOf("A", "V") else listOf("A")
    }

    /**
     * Empty when no service instance is found.
     */
    val tabItems: List<Pair<Int, String>> =
        Router.getServiceInstance(ITimeFavoriteService::class.java)?.getFavoriteTabs() ?: emptyList()

    val selectedTab = MutableStateFlow(0)

    /**
     * An unknown type has index -1 and leaves the selection unchanged; "V" with video disabled is
     * one such case.
     */
    fun selectTab(contentType: String) {
        viewModelScope.launch {
            val index = tabTypes.indexOf(contentType)
            if (index in tabTypes.indices) {
                selectedTab.emit(index)
            }
        }
    }
}

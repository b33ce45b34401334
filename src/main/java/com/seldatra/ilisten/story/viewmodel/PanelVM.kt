/*
 * Fetches a panel by id on the IO dispatcher, builds a PanelVO from it and emits the outcome as a
 * Resource state. The last requested id is kept so reload and loadIfEmpty can repeat the request.
 */
package com.seldatra.ilisten.story.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.seldatra.ilisten.story.repo.StoryRepo
import com.seldatra.ilisten.story.usecase.PanelVO
import com.seldatra.ilisten.story.usecase.StoryPanelBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import resource.Resource

class PanelVM : ViewModel() {

    private var panelId: String? = null
    /**
     * Becomes false after the first call to loadPanelData.
     */
    var firstLoad = true
        private set

    private val mutableState = MutableStateFlow<Resource<PanelVO>>(Resource.loading())
    val resultFlow: StateFlow<Resource<PanelVO>> = mutableState.asStateFlow()

    fun loadPanelData(panelId: String, force: Boolean) {
        // Stored before launching so reload and loadIfEmpty can reuse it.
        this.panelId = panelId
        viewModelScope.launch(Dispatchers.IO) {
            val result = StoryRepo().getPanelList(panelId, force)
            if (result.isSuccess) {
                val panel = StoryPanelBuilder().toPanel(result.data)
                mutableState.emit(Resource.success(panel))
            } else {
                mutableState.emit(Resource.failed(result.code, result.message, null))
            }
        }
        // This runs right after launching, before the fetch finishes.
        firstLoad = false
    }

    fun reload(force: Boolean) {
        // Does nothing until loadPanelData has been called once.
        panelId?.let { loadPanelData(it, force) }
    }

    fun loadIfEmpty() {
        // Reloads with force only when not loading and no data is held, such as after a failure
        // that carried null data.
        if (!mutableState.value.isLoading() && mutableState.value.data == null) {
            panelId?.let { loadPanelData(it, force = true) }
        }
    }
}

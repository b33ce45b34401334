/*
 * Loads the newest-items list page by page into one PagedBuffer and publishes it as a Resource
 * state. The content kind given to the Factory decides which pay types go into each request. Each
 * success appends to the buffer and emits it; a failure emits an error without touching the
 * buffer.
 */
package com.seldatra.ilisten.story.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.feature.FeatureGate
import app.story.model.SaleTimeItem
import app.story.model.buildItems
import app.ui.base.PagedBuffer
import com.seldatra.ilisten.story.repo.StoryRepo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import resource.Resource

/**
 * 新书列表
 */
class NewestListVM(private val contentKind: String) : ViewModel() {
    private val repo: StoryRepo by lazy { StoryRepo() }
    /**
     * The state starts as loading and, on success, always carries the same pagingHelper instance,
     * not a copy.
     */
    private val mutableState = MutableStateFlow(Resource.loading<PagedBuffer<SaleTimeItem>>())
    val resultFlow: StateFlow<Resource<PagedBuffer<SaleTimeItem>>> = mutableState.asStateFlow()

    private val pagingHelper = PagedBuffer<SaleTimeItem>(20)

    /**
     * @param reset 是否重置
     */
    fun loadNewestList(reset: Boolean = false) {
        viewModelScope.launch {
            if (reset) {
                // Reset runs before the page token is read, so the request uses the token as it
                // stands after the reset.
                pagingHelper.reset()
            }

            // For example, "K" or "S" on an HD package send no pay types and otherwise send ["A"];
            // "C" sends ["C"]; any other kind sends an empty list.
            val payTypes = when (contentKind) {
                "K", "S" -> if (FeatureGate.isHdPackage()) emptyList() else listOf("A")
                "C" -> listOf("C")
                else -> emptyList()
            }

            val pageSize = pagingHelper.getPageSize()
            val pageToken = pagingHelper.getPageToken()
            val result = repo.getNewestList(contentKind, payTypes, pageSize, pageToken)
            if (result.isSuccess) {
                val nextToken = result.data?.page_token
                pagingHelper.appendPage(
                    nextToken,
                    buildItems(result.data,
                        pagingHelper.getPageToken(),
                        pagingHelper.snapshot().firstOrNull()?.periodLabel
                    )
                )
                mutableState.emit(Resource.success(pagingHelper))
            } else {
                // The buffer keeps its earlier pages, so a later call continues from the same
                // token.
                mutableState.emit(Resource.failed(result.code, result.displayMessage, null))
            }
        }

    }


    class Factory(private val contentKind: String) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored and an NewestListVM is always returned through an unchecked
            // cast.
            return NewestListVM(contentKind) as T
        }
    }
}

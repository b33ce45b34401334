/*
 * Loads one group's tags page by page into a single PagedBuffer and marks each item chosen when
 * its tagId is in the caller's selection. Full loads are published through resultFlow.
 * Selection-only changes are published through tagLiveData. loadGroupUserTag continues from the
 * buffer's current page token, unless reset clears the buffer first. setUserSelTag rebuilds the
 * buffer from its own snapshot, so it needs at least one earlier load to have anything to mark.
 * Both paths publish the same buffer instance.
 */
package com.seldatra.ilisten.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.content.TagItem
import app.content.toUserTagsWithSelection
import app.ui.base.PagedBuffer
import com.seldatra.ilisten.mine.uc.UserTagUC
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import resource.Resource

class UserTagGroupItemViewModel(
    val groupId: String
) : ViewModel() {

    /**
     * The same value of 50 sets the buffer's page size and the request size, so the two always
     * match.
     */
    private val pageSize: Int by lazy { 50 }
    private var loadJob: Job? = null

    /** 分页游标 + 累计缓冲 */
    private val tagPage = PagedBuffer<TagItem>(pageSize = pageSize)

    private val _resultFlow = MutableStateFlow(Resource.loading<PagedBuffer<TagItem>>())
    val resultFlow: StateFlow<Resource<PagedBuffer<TagItem>>> = _resultFlow.asStateFlow()
    val tagLiveData: MutableLiveData<PagedBuffer<TagItem>> = MutableLiveData()


    fun loadGroupUserTag(reset: Boolean, selList: List<TagItem>) {
        if (reset) tagPage.reset()
        // A running load is cancelled first, so that two responses cannot append pages to the
        // shared buffer out of order.
        loadJob?.cancel()
        loadJob = viewModelScope.launch(Dispatchers.IO) {
            val result = UserTagUC().queryUserTags(tagPage.getPageToken(), pageSize, groupId)
            if (result.isSuccess) {
                // The page_token returned here becomes the cursor for the next call with reset
                // false.
                tagPage.appendPage(
                    pageToken = result.data?.page_token,
                    items = toUserTagsWithSelection(result.data, selList)
                )
                _resultFlow.emit(Resource.success(tagPage))
            } else {
                // The buffer is still attached on failure, so pages that loaded earlier stay
                // available to the observer.
                _resultFlow.emit(
                    Resource.failed(
                        result.code, result.displayMessage, tagPage
                    )
                )
            }
        }
    }

    fun setUserSelTag(selList: List<TagItem>) {
        viewModelScope.launch(Dispatchers.IO) {
            val pageToken = tagPage.getPageToken()
            // The token and snapshot are read before reset, so the rebuilt buffer keeps the same
            // items and cursor with only the selection flags changed.
            val oldList: MutableList<TagItem> = tagPage.snapshot().toMutableList()
            tagPage.reset()
            tagPage.appendPage(pageToken = pageToken, items = oldList.markSelected(selList))
            // This uses postValue because the coroutine runs on the IO dispatcher.
            tagLiveData.postValue(tagPage)
        }
    }

    /** Marks every item whose tagId appears in [list] as chosen, all others as not chosen. */
    fun List<TagItem>.markSelected(
        list: List<TagItem>?
    ): List<TagItem> {
        // Items are changed in place and the same list is returned. For example, selection tagIds
        // {a} over items a and b gives a chosen and b not chosen. A null list clears every flag.
        for (item in this) {
            item.isChoose = list?.any { it.tagId == item.tagId } == true
        }
        return this
    }

    override fun onCleared() {
        super.onCleared()
        loadJob?.cancel()
    }

    class Factory(private val groupId: String) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The factory ignores modelClass and always builds this type with the stored groupId.
            return UserTagGroupItemViewModel(groupId) as T
        }
    }
}

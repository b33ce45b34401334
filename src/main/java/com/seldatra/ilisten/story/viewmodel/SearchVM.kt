/*
 * Feeds a search screen with two streams: saved search history and a ranked list of hot keywords.
 * History comes from StoryRepo's observed entries and is wrapped with the configured default key
 * in `state`. Saving, deleting and clearing history run as fire-and-forget IO coroutines that
 * report nothing back. Hot keywords load only when refreshHotSearch is called, which resets the
 * result to Idle and then publishes Success or Error.
 */
package com.seldatra.ilisten.story.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.story.model.SearchHistoryItem
import com.seldatra.android.AppConfig
import com.seldatra.ilisten.story.repo.StoryRepo
import com.seldatra.ilisten.story.ui.view.CirclePackingVO
import com.seldatra.ilisten.story.usecase.SearchCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import session.UserSession

class SearchVM: ViewModel() {
    private val pageSize = SearchCase.pageSize
    /**
     * Passed to getSearchHotkey as `hits`; it equals tagColors' ten entries.
     */
    private val limit: Int = 10
    // Color level per hot key, picked by its rank
    private val tagColors = arrayOf(9, 7, 7, 6, 6, 5, 5, 5, 5, 5)

    private var stateFlow: Flow<SearchKeysUIState>
    val state: Flow<SearchKeysUIState>

    init {
        // Empty keywords are left out of the history
        val keysFlow = StoryRepo().observeStories(pageSize)
            .map { list -> list.mapNotNull { h -> if (h.keyword.isNotEmpty()) SearchHistoryItem(h.keyword) else null } }
            .flowOn(Dispatchers.IO)

        // `state` is cold: each collector starts its own observeStories pipeline, and this map
        // runs in the collector's context because flowOn covers only the upstream steps.
        stateFlow = keysFlow.map { list ->
            SearchKeysUIState(
                defaultSearchKey = AppConfig.defaultSearchKey,
                historyList = list
            )
        }
        state = stateFlow
    }

    fun removeSearchHistory(key: String) {
        viewModelScope.launch(Dispatchers.IO) {
            StoryRepo().deleteStoryAsync(key)
        }
    }
    /**
     * Only records the key in history; no results are fetched here.
     */
    fun search(key: String) {
        viewModelScope.launch(Dispatchers.IO) {
            SearchCase().saveSearchHistory(key)
        }
    }
    fun clearSearchHistory() {
        viewModelScope.launch(Dispatchers.IO) {
            StoryRepo().clearStoriesAsync()
        }
    }

    private var mutableResult: MutableStateFlow<HotState> = MutableStateFlow(HotState.Idle)
    private val resultState = mutableResult.asStateFlow()
    fun getResultState(): StateFlow<HotState> = resultState

    fun refreshHotSearch() {
        viewModelScope.launch(Dispatchers.IO) {
            // Idle is a single object, so re-emitting it while already Idle makes no new emission.
            mutableResult.emit(HotState.Idle)
            val list = fetchHotKeys()
            // An empty list, including one where every item was null, becomes Error rather than an
            // empty Success.
            mutableResult.emit(if (list.isNotEmpty()) HotState.Success(list) else HotState.Error(Throwable("empty")))
        }
    }

    private suspend fun fetchHotKeys(): List<CirclePackingVO> {
        val rst = StoryRepo().getSearchHotkey(
            pid = UserSession.age(),
            hits = limit,
            forceRefresh = true
        )

        // Nulls are dropped before indexing, so colors follow rank among the remaining keys; an
        // eleventh key (index 10) would wrap to tagColors[0] = 9.
        val rows = rst.filterNotNull().mapIndexed { index, item ->
            CirclePackingVO(
                    item.keyword,
                    tagColors[index % tagColors.size])
        }
        return rows
    }

    data class SearchKeysUIState(
        val defaultSearchKey: String,
        val historyList: List<SearchHistoryItem>
    )

    sealed interface HotState {
        object Idle : HotState
        /**
         * These are plain classes, so two results with equal lists are still distinct StateFlow
         * values and each reaches collectors.
         */
        class Success(val data: List<CirclePackingVO>) : HotState
        class Error(val exception: Throwable) : HotState
    }
}

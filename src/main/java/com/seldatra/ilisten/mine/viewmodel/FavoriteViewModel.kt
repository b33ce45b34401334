/*
 * Loads the user's favorite audio or video items page by page into one shared PagedBuffer and
 * publishes it through resultFlow. Each load runs under a mutex, which also covers an optional
 * reset, so page tokens are read and advanced in order. Favorite-change events are checked against
 * a snapshot of the loaded items, and changeTick is bumped with a timestamp when they no longer
 * agree.
 */
package com.seldatra.ilisten.mine.viewmodel

import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.content.ChapterItem
import app.content.FavoriteMapper
import app.ui.base.PagedBuffer
import com.seldatra.ilisten.mine.repo.FavoriteRepository
import com.seldatra.ilisten.mine.repo.fetchFavoriteAudios
import com.seldatra.ilisten.mine.repo.fetchFavoriteVideos
import com.seldatra.ilisten.mine.repo.api.result.AudioFavoriteResult
import com.seldatra.ilisten.mine.repo.api.result.FavoriteVideoListResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import resource.Resource

class FavoriteViewModel(val contentType: String) : ViewModel() {
    private val pageSize by lazy {
        20
    }
    private val pages = PagedBuffer<ChapterItem>(pageSize)
    /**
     * Serializes loads so two concurrent calls cannot both read the same page token and append the
     * same page twice.
     */
    private val loadMutex = Mutex()
    /**
     * Starts at -1 so the first elapsedRealtime tick always differs from it, since StateFlow drops
     * an equal value; each timestamp makes every refresh signal a new value.
     */
    val changeTick = MutableStateFlow(-1L)
    private var resultState =
        MutableStateFlow<Resource<PagedBuffer<ChapterItem>>>(Resource.loading())
    var resultFlow: StateFlow<Resource<PagedBuffer<ChapterItem>>> = resultState.asStateFlow()
        private set

    var countLiveData = MutableLiveData<Int>()

    fun loadFavorite(reset: Boolean) {
        viewModelScope.launch(Dispatchers.Default) { loadMutex.withLock {
        if (reset) {
            // Reset runs under the load lock before the fetch, so the fetch below reads the
            // first-page token.
            pages.reset()
        }
            // "A" selects audio favorites, anything else loads videos
            if (contentType == "A") {
                val result = FavoriteRepository().fetchFavoriteAudios(
                    pages.getPageToken(), pageSize, tag = "favVM"
                )
                if (result.isSuccess()) {
                    // The next token from the response is stored with the mapped items. On failure
                    // the buffer is left unchanged, and the failed Resource still carries it so
                    // already-loaded items stay available.
                    pages.appendPage(result.getData()?.page_token, FavoriteMapper.toAudioItems(result.getData()))
                    resultState.emit(Resource.success(pages))
                } else {
                    resultState.emit(Resource.failed(result.getCode(), result.getDisplayMessage(), pages))
                }
            } else {
                val result = FavoriteRepository().fetchFavoriteVideos(pages.getPageToken(), pageSize)
                if (result.isSuccess()) {
                    pages.appendPage(result.getData()?.page_token, FavoriteMapper.toVideoItems(result.getData()))
                    resultState.emit(Resource.success(pages))
                } else {
                    resultState.emit(Resource.failed(result.getCode(), result.getDisplayMessage(), pages))
                }
            }
        } }
    }

    // Signals a refresh when the favorite state no longer matches the loaded list
    fun onFavChangedReceived(contentId: String?, favorite: Boolean) {
        viewModelScope.launch(Dispatchers.Default) {
            // With no id there is nothing to compare against, so a refresh is always signalled.
            val needRefresh = if (contentId == null) {
                true
            } else {
                val contains = pages.snapshot().find { it.id == contentId } != null
                // With favorite = true and the id absent, or favorite = false and the id present,
                // a tick is emitted; if the state already matches, nothing happens.
                favorite && !contains || !favorite && contains
            }
            if (needRefresh) {
                changeTick.emit(SystemClock.elapsedRealtime())
            }
        }
    }

    class Factory(private val contentType: String) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Unchecked cast: a FavoriteViewModel is returned whatever modelClass asks for.
            return FavoriteViewModel(contentType) as T
        }
    }
}

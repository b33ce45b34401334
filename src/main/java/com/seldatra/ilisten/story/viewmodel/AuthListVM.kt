/*
 * Loads pages of audio entries from StoryRepo on the IO dispatcher, turns each entry into an
 * AudioItem, appends them to a PagedBuffer and publishes that buffer as a Resource through a
 * StateFlow. The flow starts in the loading state. Each loadList call then emits either success
 * holding the same buffer instance, or failure with the result's code and display message. A
 * refresh resets the buffer before the request, so the page token comes from the reset buffer.
 */
package com.seldatra.ilisten.story.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.buying.BuyingCodeMapper
import app.story.model.AudioItem
import app.ui.base.PagedBuffer
import com.seldatra.ilisten.story.repo.StoryRepo
import com.seldatra.ilisten.story.repo.api.result.AuthAudioListResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import resource.Resource

class AuthListVM : ViewModel() {

    private val pageSize = 20
    private val items = PagedBuffer<AudioItem>(pageSize = pageSize)

    private val mutableResult: MutableStateFlow<Resource<PagedBuffer<AudioItem>>> =
        MutableStateFlow(Resource.loading())
    val resultFlow: StateFlow<Resource<PagedBuffer<AudioItem>>> = mutableResult.asStateFlow()

    /**
     * An entry with no audio field still yields an AudioItem that carries only routeUrl. A null
     * result or a null audios list returns null, and loadList appends that as an empty page.
     */
    private fun convertAudios(result: AuthAudioListResult?): List<AudioItem>? {
        return result?.audios?.map {
            val item = AudioItem()
            it.audio?.let { e ->
                val buying = BuyingCodeMapper
                item.audioId = e.audio_id.toString()
                item.audioIcon = e.audio_icon
                item.audioName = e.audio_name
                item.audioIntro = e.audio_intro
                item.chapterCount = e.chapter_count
                item.authType = buying.toTypeCode(e.buy_type)
                item.contentKind = buying.toContentLetter(e.content_type_str, e.buy_type)
            }
            item.routeUrl = it.router
            item
        }
    }

    fun loadList(refresh: Boolean) {
        if (refresh) {
            items.reset()
        }
        viewModelScope.launch(Dispatchers.IO) {
            val result = StoryRepo().getAuthAudioList(pageSize, items.getPageToken())
            if (result.isSuccess) {
                val pageToken = result.data?.pageToken
                val list = convertAudios(result.data)
                items.appendPage(pageToken, list ?: emptyList())
                mutableResult.emit(Resource.success(items))
            } else {
                mutableResult.emit(Resource.failed(result.code, result.displayMessage, null))
            }
        }
    }
}

/*
 * Loads a paged story list for the deep-link target set with setListParam, gathering the pages in
 * storyCache. Each reload posts the stored parameter to paramsLiveData. switchMap then starts a
 * new flow that fetches a page using the cache's current page token, appends it and emits the
 * buffer on Dispatchers.Default.
 */
package com.seldatra.ilisten.story.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import app.deeplink.DeepLinkParser
import app.story.model.AudioItem
import app.solderel.AdMapper
import app.ui.base.PagedBuffer
import com.seldatra.ilisten.story.repo.StoryRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import resource.Resource

class StoryListViewModel : ViewModel() {
    private var listParam: DeepLinkParser? = null

    private val storyCache = PagedBuffer<AudioItem>()
    private val paramsLiveData: MutableLiveData<DeepLinkParser?> =
        MutableLiveData()

    // 供外部使用的
    val resultLD: LiveData<Resource<PagedBuffer<AudioItem>>> = paramsLiveData.switchMap {
        // Emits loading first, then one error or one success; a link that is not category, audio
        // list or topic leaves data null and gives the FAILED error.
        flow {
            emit(Resource.loading())
            val params = it!!
            val data = if (params.isCategoryInfo()) {
                StoryRepo().getCategoryAudioList(
                    params.id ?: "",
                    pageToken = storyCache.getPageToken()
                )
            } else if (params.isAudioList()) {
                StoryRepo().getAudioListByType(
                    params.type,
                    pageToken = storyCache.getPageToken()
                )
            } else if (params.isTopicInfo()) {
                StoryRepo().getTopicAudioList(params.id ?: "", pageToken = storyCache.getPageToken())
            } else {
                null
            }

            if (data == null) {
                emit(Resource.error("FAILED", null))
            } else {
                val pageToken = data.page
                // A null list becomes empty, so a page with no items still counts as a success.
                val list = data.list?.map { x ->
                    AdMapper.toAudioItem(x)
                } ?: emptyList()
                storyCache.appendPage(pageToken, list)
                emit(Resource.success(storyCache))
            }
        }.asLiveData(Dispatchers.Default)
    }

    val resultLiveData get() = resultLD

    fun getListParam(): DeepLinkParser? {
        return listParam
    }

    fun reload(refresh: Boolean = false) {
        // The cache is reset before the post, so the fetch that follows reads the page token of
        // the cleared cache.
        if (refresh) {
            storyCache.reset()
        }
        paramsLiveData.postValue(listParam)
    }

    fun setListParam(listParam: DeepLinkParser) {
        this.listParam = listParam
    }
}

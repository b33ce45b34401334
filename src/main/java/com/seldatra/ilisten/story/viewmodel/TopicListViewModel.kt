/*
 * Loads a topic's audio list page by page, plus its share info, and exposes each as LiveData that
 * emits loading, then success or error. A caller stores a DeepLinkParser with setListParam or
 * setTopicParams, then calls reload to post it. Each post starts a fetch on the IO dispatcher that
 * appends to one shared PagedBuffer, using that buffer's current page token. setTopicId starts the
 * info fetch on its own.
 */
package com.seldatra.ilisten.story.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import app.deeplink.DeepLinkParser
import app.solderel.AdMapper
import app.story.model.AudioItem
import app.ui.base.PagedBuffer
import com.seldatra.ilisten.story.repo.StoryRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import resource.Resource

class TopicListViewModel: ViewModel() {

    private var listParam: DeepLinkParser? = null
    private val listParamLiveData = MutableLiveData<DeepLinkParser>()

    private val topicList = PagedBuffer<AudioItem>()

    private val topicIdLiveData = MutableLiveData<String>()
    /**
     * Success emits the same buffer each time, so observers see every page appended so far.
     */
    val topicListLiveData = listParamLiveData.switchMap { listParam ->
        flow {
            emit(Resource.loading())
            //load
            val apiResult = StoryRepo().getTopicAudioList(id = listParam.id ?: "", pageToken = topicList.getPageToken())
            if (apiResult == null) {
                emit(Resource.error("FAILED", null))
            } else {
                // A null list still appends an empty page under apiResult.page.
                topicList.appendPage(apiResult.page, apiResult.list?.map { AdMapper.toAudioItem(it) } ?: emptyList())
                emit(Resource.success(topicList))
            }
        }.asLiveData(Dispatchers.IO)
    }

    val topicInfoLiveData = topicIdLiveData.switchMap { id ->
        flow {
            emit(Resource.loading())
            val apiResult = StoryRepo().getTopicInfo(id ?: "")
            val data = if (apiResult.isSuccess) {
                Resource.success(AdMapper.toShareInfo(apiResult.data))
            } else Resource.errorWithCode(apiResult.code, apiResult.displayMessage, AdMapper.toShareInfo(apiResult.data))
            emit(data)
        }.asLiveData(Dispatchers.IO)
    }

    fun setTopicParams(listParam: DeepLinkParser) = setListParam(listParam)

    fun refresh(reset: Boolean) = reload(reset)

    fun setListParam(listParam: DeepLinkParser) {
        this.listParam = listParam
    }

    fun setTopicId(id: String?) {
        topicIdLiveData.postValue(id)
    }

    /**
     * Posts nothing until a param has been set; reset clears buffered pages before the fetch.
     */
    fun reload(reset: Boolean = false) {
        if (reset) topicList.reset()
        val param = listParam
        if (param != null) listParamLiveData.postValue(param)
    }
}

/*
 * Fetches video entries one page at a time from CourseVideoRepo on the IO dispatcher and turns
 * each entry into a VideoItem. The items are appended to a single PagedBuffer, and that buffer is
 * published through a StateFlow. The state starts as loading. Each successful fetch emits success
 * wrapping the same buffer instance, while a failure emits failed with the result code and message
 * and no data. refreshList, or loadList(true), resets the buffer before fetching, so the request
 * uses the buffer's page token after reset.
 */
package com.seldatra.android.course.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.buying.BuyingCodeMapper
import app.course.video.CourseVideoRepo
import app.ui.base.PagedBuffer
import app.video.VideoItem
import com.seldatra.android.course.repo.api.result.VideoListResult
import resource.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * 视频权益包：列表
 */
class VideoAuthListVM : ViewModel() {

    private val pageSize = 20
    /**
     * The one buffer every load mutates and emits. It supplies the page token for the next request
     * and stores the token returned with each page.
     */
    private val pageList = PagedBuffer<VideoItem>(pageSize)

    private val mutableState = MutableStateFlow<Resource<PagedBuffer<VideoItem>>>(Resource.loading())
    val state = mutableState.asStateFlow()

    private fun convertResult(result: VideoListResult?): List<VideoItem>? {
        if (result == null) {
            return null
        }
        // A null video_list gives null, which loadList replaces with an empty page. An entry
        // without video_info still becomes a VideoItem, with none of its fields set.
        return result.video_list?.map {
            VideoItem().apply {
                val vInfo = it.video_info
                if (vInfo != null) {
                    videoId = vInfo.video_id
                    videoIcon = vInfo.video_img
                    videoName = vInfo.video_name
                    videoIntro = vInfo.video_intro
                    authType = BuyingCodeMapper.toTypeCode(vInfo.buyType)
                    contentKind = BuyingCodeMapper.toContentLetter(vInfo.contentKindStr, vInfo.buyType)
                    // Set to "V" for every mapped item, whatever the response says.
                    contentType = "V"
                    chapterCount = vInfo.chapter_count
                    // routeUrl comes from the entry, not from video_info, but it is set only when
                    // video_info is present.
                    routeUrl = it.route_url
                }
            }
        }
    }

    /**
     * Pull-to-refresh: reloads the list from the first page.
     */
    fun refreshList() = loadList(true)

    fun loadList(reset: Boolean = false) {
        if (reset) {
            pageList.reset()
        }

        viewModelScope.launch(Dispatchers.IO) {
            // The token is read inside the coroutine, so it is whatever the buffer holds when the
            // coroutine runs, after any reset above.
            val result = CourseVideoRepo().getVideoList(pageSize, pageList.getPageToken())
            if (result.isSuccess) {
                // If data is null, a page with a null token and no items is appended.
                val data = result.data as VideoListResult?
                pageList.appendPage(
                    data?.page_token,
                    convertResult(result.data as VideoListResult?)
                        ?: emptyList()
                )
                mutableState.emit(Resource.success(pageList))
            } else {
                // A failure leaves pageList unchanged, so the items already loaded stay in the
                // buffer.
                mutableState.emit(
                    Resource.failed<PagedBuffer<VideoItem>>(
                        result.code,
                        result.displayMessage,
                        null)
                )
            }
        }
    }
}

/*
 * Pages through a topic's content list and publishes it as a Resource in uiState. setTopic must be
 * called before loadContentList, because the request uses the stored topic id. A first load resets
 * the shared pager, and later calls fetch the next page using its token. Results become TopicItems
 * sized by per-line counts read from resources, and both success and failure emit the same pager
 * instance.
 */
package com.seldatra.android.course.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.seldatra.android.AppConfig
import com.seldatra.android.course.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.ui.base.PagedBuffer
import app.course.video.CourseVideoRepo
import resource.Resource
import app.video.TopicItem
import app.video.toTopicItem

internal class TopicContentListVM : ViewModel() {

    private val squareItemsPerLine by lazy {
        AppConfig.application.resources.getInteger(R.integer.cos_square_item_size_in_line)
    }
    private val rectItemsPerLine by lazy {
        AppConfig.application.resources.getInteger(R.integer.cos_rect_item_size_in_line)
    }

    private var topicId: String = ""

    private val contentPager = PagedBuffer<TopicItem>(pageSize = 20)

    val uiState = MutableStateFlow<Resource<PagedBuffer<TopicItem>>>(Resource.loading())

    fun loadContentList(first: Boolean = false) {
        if (first) {
            // The reset runs before the launch, so the request below starts from the pager's
            // initial token.
            contentPager.reset()
        }
        viewModelScope.launch(Dispatchers.IO) {
            val result =
                CourseVideoRepo().getTopicContent(topicId, contentPager.getPageSize(), contentPager.getPageToken())
            val state =
                if (result.isSuccess) {
                    val resultData = result.data
                    val pageToken = resultData?.page_token
                    // A missing list counts as empty, and entries that toTopicItem maps to null
                    // are dropped, so a page can add fewer items than were returned.
                    val content = resultData?.content_list?.run {
                        mutableListOf<TopicItem>().also { list ->
                            forEach {
                                val item = toTopicItem(it, squareItemsPerLine, rectItemsPerLine)
                                if (item != null) {
                                    list.add(item)
                                }
                            }
                        }
                    } ?: emptyList()
                    contentPager.appendPage(pageToken, content)
                    Resource.success(contentPager)
                } else {
                    Resource.errorWithCode(result.code, result.displayMessage, contentPager)
                }
            uiState.emit(state)
        }
    }

    fun setTopic(topicId: String) {
        this.topicId = topicId
    }
    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // This works only for classes with a public no-argument constructor, as this view
            // model has.
            return modelClass.getConstructor().newInstance()
        }
    }
}

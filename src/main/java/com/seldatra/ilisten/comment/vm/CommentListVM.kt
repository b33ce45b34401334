/*
 * Backs a comment screen for one content item, holding two independent results: uiState combines
 * related content with a first page of top comments, and result accumulates the paged comment
 * list. loadList appends each page into one shared commentPage, which is reset on refresh or on a
 * sort change. A load counter drops replies that are no longer the latest. Loading top comments
 * also posts their total on EventBus with the repository scope. A stored flag controls the depth
 * hint until the user clicks it.
 */
package com.seldatra.ilisten.comment.vm

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.comment.api.CommentApi
import app.comment.api.CommentRemoteApi
import com.seldatra.android.common.util.SpStore
import com.seldatra.ilisten.service.ICommentService
import app.event.CommentListEvent
import bus.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.base.AppBase
import app.base.CommentListState
import app.base.toCommentVO
import app.base.toContentItem
import app.car.api.ScopedCarApi
import resource.Resource
import com.seldatra.android.ActivityTracker

class CommentListVM(
    val repo: ScopedCarApi,
    val contentId: String,
    val contentType: String,
    val showDepth: Boolean,
) : ViewModel() {
    /**
     * Passed unchanged to requestList. changeSortOrder is the only place that sets it, and it
     * resets paging first.
     */
    var sortOrder: Boolean? = true
        private set

    // 评论列表数据
    private val commentPage = CommentListState()

    // 评论列表
    private val _result = MutableStateFlow<Resource<CommentListState>>(Resource.loading())
    /**
     * Every emission wraps the same commentPage instance, so collectors see all pages gathered so
     * far.
     */
    val result = _result.asStateFlow()

    data class UIState(val relation: List<AppBase>?, val topComments: Resource<CommentListState>)

    private val _uiState = MutableStateFlow<UIState?>(null)
    val uiState = _uiState.asStateFlow()

    /**
     * The flag reads as true until onDepthHintClicked stores false, so the hint shows by default.
     */
    fun isDepthHintShown(): Boolean {
        return SpStore.default.getBoolean("com_depth_hint_show", true)
    }

    // Numbers the loads: a posted comment asks for two reloads at once (added and changed), and only
    // the answer to the latest load may fill the page, or its comments would be appended twice.
    @Volatile
    private var lastLoad = 0

    /**
     * Page size and token come from commentPage, so a refresh must reset it before the request is
     * built.
     */
    fun loadList(refresh: Boolean) {
        if (refresh) {
            commentPage.reset()
        }
        // Example: a load takes number 3, then a refresh takes 4. If load 3 replies after that, it
        // fails the check below and is ignored.
        val load = ++lastLoad
        viewModelScope.launch {
            val ret = withContext(Dispatchers.IO) {
                repo.requestList(
                    contentId, contentType, commentPage.getPageSize(), commentPage.getPageToken(), sortOrder
                )
            }
            if (load != lastLoad) return@launch
            if (ret.isSuccess) {
                commentPage.appendPage(
                    ret.data?.pageToken,
                    ret.data?.comments?.map { commentDTO -> commentDTO.toCommentVO(showDepth) }
                        ?: ArrayList()
                )
                // A rate of "92%" becomes "92". A missing rate becomes "0".
                commentPage.favorableRate = ret.data?.wellRate?.replace("%", "") ?: "0"
                commentPage.totalCount = ret.data?.total ?: 0
                commentPage.likeCount = ret.data?.wellCount ?: 0
                _result.emit(Resource.success(commentPage))
            } else {
                // The failure still carries commentPage, so pages loaded before the error stay
                // visible.
                _result.emit(Resource.failed(ret.code, ret.displayMessage, commentPage))
            }
        }
    }

    fun loadMore() {
        loadList(refresh = false)
    }

    /**
     * 评论列表首页数据
     */
    fun loadTopComments(contentId: String, contentType: String, alias: Bundle? = null) {
        // Both requests run one after the other on the IO dispatcher, and one combined state is
        // emitted at the end.
        viewModelScope.launch(Dispatchers.IO) {
            // 关联内容
            var aliasId: String = contentId
            var aliasType: String = contentType
            if (alias != null) {
                // The alias replaces the related-content lookup only when alias_id is non-empty.
                // In that case alias_type falls back to "C". Top comments always use the method's
                // own contentId and contentType.
                alias.getString("alias_id")?.takeIf { it.isNotEmpty() }?.let {
                    aliasId = it
                    aliasType = alias.getString("alias_type") ?: "C"
                }
            }
            val retContent = repo.requestPage(aliasId, aliasType, 4, null)
            // If the related-content request fails, relation is null and becomes an empty list
            // when emitted.
            val relation = if (retContent.isSuccess) {
                retContent.data?.list?.mapNotNull { item ->
                    item.info?.let { info ->
                        info.toContentItem(item.routeUrl)
                    }
                }
            } else null

            // top 评论列表
            val ret = repo.requestInfo(contentId, contentType)
            val commentImpl = run {
                if (ret.isSuccess) {
                    // Uses a fresh state, separate from commentPage, so this first screen never
                    // changes list paging.
                    val state = CommentListState().apply {
                        appendPage(
                            ret.data?.pageToken,
                            ret.data?.comments?.map { commentDTO -> commentDTO.toCommentVO(showDepth) }
                                ?: ArrayList()
                        )
                        this.totalCount = ret.data?.total ?: 0
                        this.showDepthHint = isDepthHintShown()
                    }
                    Resource.success(state).also {
                        // The count event is posted only on success, from the IO thread.
                        postCommentEvent(state.totalCount)
                    }
                } else {
                    Resource.failed<CommentListState>(ret.code, ret.displayMessage, null)
                }
            }

            // 合并结果
            _uiState.emit(UIState(relation ?: emptyList(), commentImpl))
        }
    }

    fun onDepthHintClicked() {
        viewModelScope.launch(Dispatchers.IO) {
            // The stored false is what makes isDepthHintShown hide the hint on the next
            // loadTopComments.
            SpStore.default.putBoolean("com_depth_hint_show", false)
        }
    }

    fun reload() {
        // Uses the constructor's ids with no alias, so related content is looked up by contentId
        // itself.
        loadTopComments(contentId, contentType)
    }

    fun changeSortOrder(order: Boolean) {
        this.sortOrder = order
        loadList(true)
    }

    /**
     * 通知评论数据变化
     */
    fun postCommentEvent(total: Int) {
        // Tagging the event with repo.scope lets listeners ignore counts from other scopes.
        EventBus.getInstance().post(CommentListEvent(count = total, scope = repo.scope))
    }

    class Factory(
        private val scope: String,
        private val contentId: String,
        private val contentType: String,
        private val showDepth: Boolean,
    ) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // An empty scope uses the remote API directly. Otherwise the scoped service is looked
            // up through navigation. If it is missing, or is not a CommentApi, the remote API is
            // used instead.
            val commentService: CommentApi = if (scope.isEmpty()) {
                CommentRemoteApi()
            } else {
                (ActivityTracker.getInstance()
                    .build("/$scope/comment/service")
                    .navigation() as? ICommentService)?.getCommentApi() as? CommentApi
                    ?: CommentRemoteApi()
            }
            // The same scope goes into ScopedCarApi and so into every CommentListEvent this model
            // posts.
            return CommentListVM(
                repo = ScopedCarApi(scope, commentService),
                contentId = contentId,
                contentType = contentType,
                showDepth = showDepth,
            ) as T
        }
    }
}

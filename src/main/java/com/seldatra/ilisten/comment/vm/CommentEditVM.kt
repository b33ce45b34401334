/*
 * Backs a comment screen for one content item: it fetches the user's existing comment, submits a
 * new or edited comment, and signals navigation. loadMyComment stores the fetched comment in
 * myComment and emits it on myCommentFlow. submitComment then passes that comment's id, so loading
 * first makes the submit an edit rather than an add. Navigation requests travel through the
 * actions state flow.
 */
package com.seldatra.ilisten.comment.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.base.CommentVO
import app.base.toCommentVO
import bus.EventBus as EventChannels
import app.car.api.ScopedCarApi
import app.comment.api.CommentApi
import app.comment.api.CommentRemoteApi
import app.comment.dto.CommentResponse
import api.ApiError
import app.event.CommentEvent
import com.seldatra.android.ActivityTracker
import com.seldatra.ilisten.service.ICommentService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import resource.Resource

@Suppress("unused")
class CommentEditVM(
    val repo: ScopedCarApi,
    val contentId: String,
    private val contentType: String,
    val editable: Boolean
) : ViewModel() {
    class Factory(
        private val scope: String,
        private val contentId: String,
        private val contentType: String,
        private val editable: Boolean
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * An empty scope uses CommentRemoteApi directly. Otherwise the route "/" + scope +
         * "/comment/service" is resolved, and its API is used only if the result is an
         * ICommentService returning a CommentApi; any other outcome falls back to
         * CommentRemoteApi.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val api: CommentApi
            if (scope.isEmpty()) {
                api = CommentRemoteApi()
            } else {
                val obj = ActivityTracker.getInstance()
                    .build("/" + scope + "/comment/service").navigation()
                val serviceApi = (obj as? ICommentService)?.getCommentApi()
                api = if (serviceApi is CommentApi) {
                    serviceApi
                } else {
                    CommentRemoteApi()
                }
            }
            val repo = ScopedCarApi(scope, api)
            return CommentEditVM(repo, contentId, contentType, editable) as T
        }
    }

    /**
     * Set only when a load returns a non-null comment and is never cleared. A null commentId here
     * makes submitComment treat the submit as a new comment.
     */
    var myComment: CommentVO? = null

    /**
     * 我的评论
     */
    private val myCommentMutable = MutableSharedFlow<Resource<CommentVO?>>()
    /**
     * With no replay, a result emitted before any collector subscribes is dropped.
     */
    val myCommentFlow = myCommentMutable.asSharedFlow()

    /**
     * 获取我的评论
     */
    fun loadMyComment() {
        viewModelScope.launch(Dispatchers.IO) {
            val resp = repo.requestStatus(contentId, contentType)
            var res: Resource<CommentVO?>
            if (resp.isSuccess) {
                val data = resp.data as CommentResponse?
                var vo: CommentVO? = null
                if (data?.comment != null) {
                    vo = data.comment.toCommentVO(editable, false)
                    if (vo != null) {
                        myComment = vo
                    }
                }
                // A successful response without a comment still emits success, carrying null.
                res = Resource.success(vo)
            } else {
                res = Resource.errorWithCode(resp.errCode, resp.errMessage, null)
            }
            myCommentMutable.emit(res)
        }
    }

    /**
     * 发布/编辑评论
     */
    fun submitComment(star: Int, content: String): Flow<Resource<ApiError>> {
        return flow {
            val resp = repo.requestSearch(
                contentId, contentType, myComment?.commentId,
                star, escapeContent(content)
            )
            if (!resp.isSuccess) {
                //失败
                emit(Resource.errorWithCode(resp.errCode, if (resp.status != 0) resp.errMessage else null, null))
                return@flow
            }
            emit(Resource.success(resp.data))
            // commentAdded fires only for a first comment, while commentChanged fires for both
            // adds and edits.
            if (null == myComment?.commentId) {
                EventChannels.commentAdded().post(CommentEvent(contentId, repo.scope))
            }
            EventChannels.commentChanged().post(CommentEvent(contentId, repo.scope))
        }.flowOn(Dispatchers.IO)
    }

    // Trims the content and replaces ';' with its escape sequence
    private fun escapeContent(content: String): String {
        // Example: "  a;b " becomes "a#@#@b". The trim also strips control characters, since they
        // sort below ' '.
        return content
            .trim { it <= ' ' }
            .replace(";".toRegex(), "#@#@")
    }

    /**
     * Action does not override equals, so each new Action counts as a distinct value. Repeated
     * toEditComment calls therefore each reach collectors instead of being merged by the
     * StateFlow.
     */
    private val mutableActions = MutableStateFlow(Action(ACTION_NONE))
    val actions = mutableActions.asStateFlow()

    companion object {
        const val ACTION_NONE = 0

        // 去编辑
        const val ACTION_SHOW_EDIT = 10

        // 去自己的评论
        const val ACTION_SHOW_MY = 20
    }

    class Action(val code: Int)

    fun toEditComment() {
        viewModelScope.launch {
            // 去编辑
            mutableActions.emit(Action(ACTION_SHOW_EDIT))
        }
    }

    fun toShowMyComment() {
        viewModelScope.launch {
            // 去自己的评论
            mutableActions.emit(Action(ACTION_SHOW_MY))
        }
    }
}

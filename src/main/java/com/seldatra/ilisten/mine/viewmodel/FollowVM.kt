package com.seldatra.ilisten.mine.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.content.AudioPagedList
import app.content.FollowUser
import app.mine.api.FriendApi
import com.seldatra.ilisten.mine.uc.FollowUC
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import resource.Resource
import session.UserSession

/**
 * 关注 / 粉丝列表：the users [userId] follows (FollowUser.TYPE_FOLLOWING) or who follow them
 * (FollowUser.TYPE_FOLLOWER), page by page, and following or unfollowing one of them.
 */
class FollowVM(private val userId: String, private val type: Int) : ViewModel() {
    private val pageSize = 20
    private val list = AudioPagedList()

    private val mutableListFlow = MutableStateFlow<Resource<AudioPagedList>>(Resource.loading())
    val listFlow = mutableListFlow.asStateFlow()

    private var loadJob: Job? = null

    /** The list's total as the server counts it; -1 until a page has come. */
    val count: Int
        get() = list.totalCount

    /** Loads the first page again (refresh) or the page after those loaded. */
    fun load(refresh: Boolean) {
        if (!refresh && loadJob?.isActive == true) return
        val previous = loadJob
        previous?.cancel()
        loadJob = viewModelScope.launch(Dispatchers.IO) {
            previous?.join()
            if (refresh) {
                list.reset()
                mutableListFlow.emit(Resource.loading(list))
            }
            val api = FriendApi()
            val result = if (type == FollowUser.TYPE_FOLLOWER) {
                api.listFans(userId, pageSize, list.getPageToken())
            } else {
                api.listFriends(userId, pageSize, list.getPageToken())
            }
            if (result.isSuccess) {
                val data = result.data
                list.totalCount = data?.total_num ?: list.totalCount
                list.appendPage(data?.page_token, data?.list.orEmpty().map { toFollowUser(it) })
                mutableListFlow.emit(Resource.success(list))
            } else {
                mutableListFlow.emit(Resource.failed(result.code, result.displayMessage, list))
            }
        }
    }

    /**
     * Follows the user, or unfollows one already followed; success carries the user's row in the
     * list, whose follow state is then changed.
     */
    fun follow(item: FollowUser): Flow<Resource<Int>> = flow {
        emit(Resource.loading())
        val isFollow = !item.isFollowing
        val result = FollowUC().toFollowOrNot(item.userId, isFollow)
        if (result.isSuccess()) {
            item.isFollowing = isFollow
            // one's own following list grows and shrinks with it
            if (type == FollowUser.TYPE_FOLLOWING && userId == UserSession.userId && list.totalCount >= 0) {
                list.totalCount += if (isFollow) 1 else -1
            }
            emit(Resource.success(list.snapshot().indexOfFirst { it.userId == item.userId }.coerceAtLeast(0)))
        } else {
            emit(Resource.failed(result.code, result.message, null))
        }
    }.flowOn(Dispatchers.IO)

    private fun toFollowUser(it: com.seldatra.ilisten.mine.repo.api.result.FollowListResult.FollowResult): FollowUser {
        val relation = it.relation_type ?: 0
        return FollowUser(
            userId = it.f_user_id.orEmpty(),
            nickname = it.nickname.orEmpty(),
            avatar = it.avatar,
            headWear = it.headwear,
            isFollowing = it.f_user_is_add_user == 1,
            // 2: each follows the other, 3: they follow the viewer only
            isFollower = relation == 2 || relation == 3,
            isVip = it.vip == 1,
            isMe = it.f_user_id == UserSession.userId
        )
    }

    class Factory(private val userId: String, private val type: Int) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = FollowVM(userId, type) as T
    }
}

/*
 * Backs a user profile screen, where refreshProfile loads the profile, the selected tags and the
 * slip state in parallel and publishes them through state flows. The last successful profile is
 * kept in `profile`, which buildTagList reads and which interact and triggerInUserBlackList change
 * in place, so those give useful results only after a load has succeeded. In follow state, the
 * first flag marks the viewer's own profile and the second whether the user is followed.
 * followOrNot and interact return cold flows on the IO dispatcher that do nothing until collected.
 */
package com.seldatra.ilisten.mine.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.content.CourseFilterState
import app.content.TagItem
import app.util.datecalc.DateDiff
import com.seldatra.android.AppConfig
import com.seldatra.ilisten.mine.R
import com.seldatra.ilisten.mine.uc.FollowUC
import com.seldatra.ilisten.mine.uc.InteractActionUC
import com.seldatra.ilisten.mine.uc.ProfileUC
import com.seldatra.ilisten.mine.uc.SlipUC
import com.seldatra.ilisten.mine.uc.UserTagUC
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import session.UserSession
import resource.Resource

class ProfileVM(
    private val userId: String
): ViewModel() {
    private val repository by lazy {
        SlipUC(userId)
    }

    // 用户资料
    private val profileState = MutableStateFlow<Resource<CourseFilterState?>>(Resource.loading())
    val profileFlow = profileState.asStateFlow()
    /**
     * Null until a load succeeds, and a failed reload leaves the previous value in place.
     */
    var profile: CourseFilterState? = null

    // 用户是否已关注
    private val followState = MutableStateFlow<Resource<Pair<Boolean, Boolean>>>(Resource.loading())
    val followFlow = followState.asStateFlow()

    // 我选中的标签
    private val tagsState = MutableStateFlow<Resource<List<TagItem>>?>(null)
    val tagsFlow = tagsState.asStateFlow()

    /**
     * Stays null until emitSlipState first copies the repository's value.
     */
    val slipState = MutableStateFlow<Int?>(null)

    // region 操作
    fun followOrNot(fUserId: String, flag: Boolean) = flow {
        val result = FollowUC().toFollowOrNot(fUserId, flag)
        if(result.status == Resource.Status.SUCCESS && !isSelf()) {
            followState.emit(Resource.success(Pair(false, flag)))
        }
        emit(result)
    }.flowOn(Dispatchers.IO)

    /**
     * A null argument leaves tagsState unchanged. The age label reads `profile`, so this must run
     * after refreshProfile has stored the new data.
     */
    private suspend fun buildTagList(tags: Resource<List<TagItem>>?) {
        if(tags == null) {
            return
        }
        // 检查标签列表
        if (!tags.isSuccess) {
            tagsState.emit(Resource.errorWithCode(tags.error, tags.message, null))
            return
        }
        val labels = mutableListOf<TagItem>()

        // 年龄与星座标签，资料中有状态时添加
        profile?.state?.let { state ->
            val diff = state.ageDiff ?: DateDiff(years = UserSession.age())
            val ageStr = if (diff.flag == -1) {
                AppConfig.application.getString(R.string.mine_baby_not_born)
            } else {
                AppConfig.application.getString(R.string.mine_profile_age_str, diff.years)
            }
            val zodiacName = AppConfig.application.resources.getStringArray(R.array.mine_arr_zodiac)
                .getOrNull(state.zodiacIndex)
            labels.add(TagItem().apply {
                tagName = AppConfig.application.getString(
                    R.string.mine_profile_age_label,
                    ageStr,
                    zodiacName ?: ""
                )
            })
        }
        // 自定义标签
        val customLabel = tags.data.takeIf { it != null && it.isNotEmpty() } ?: if (isSelf()) {
            listOf(TagItem().apply {
                tagName = "+添加标签"
                type = true
            })
        } else null
        customLabel?.let {
            labels.addAll(customLabel)
        }
        tagsState.emit(Resource.success(labels))
    }

    fun interact(type: Int) = flow {
        // Returns without emitting, so a collector on the own profile receives nothing.
        if (isSelf()) {
            return@flow
        }
        val r = InteractActionUC().postInteract(userId, type)
        if (r.isSuccess) {
            // update profile
            profile?.labelPairs = profile?.labelPairs?.toMutableList()?.apply {
                forEachIndexed { i, p ->
                    if (p.first == 2) {
                        val f = p.second
                        this[i] = p.copy(second = f + 1)
                    }
                }
            }
        }
        emit(r)
    }.flowOn(Dispatchers.IO)

    fun isPrivateProfile(): Boolean {
        return profile?.loaded ?: false
    }

    fun isSelf(): Boolean {
        return userId == UserSession.getUserId()
    }

    fun loadFollowing(fUserId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            if (isSelf()) {
                followState.emit(Resource.success(Pair(true, false)))
                return@launch
            }
            // Status, error and message pass through unchanged, and r is null when there is no
            // data.
            FollowUC().isFollowing(fUserId).run {
                val r = data?.let {
                    Pair(false, it.first)
                }
                followState.emit(Resource.from(status, r, error, message))
            }
        }
    }

    /**
     * `from` is ignored, and the follow state is always loaded for this profile's userId.
     */
    fun refreshFollow(from: String? = null) = loadFollowing(userId)

    fun resetProfile(traceKey: String?) {
        refreshProfile(true, traceKey)
    }

    fun refreshProfile(reset: Boolean = false, traceKey: String? = null) {
        viewModelScope.launch(Dispatchers.IO) {
            // An empty userId means the signed-in user.
            val uid = userId.ifEmpty { UserSession.getUserId() }

            var profileResult: Resource<CourseFilterState?>? = null
            var tagsResult: Resource<List<TagItem>>? = null
            // Each request writes its result into a local variable, and the three run
            // concurrently.
            val one = async {
                profileResult = ProfileUC().loadProfile(uid, traceKey ?: "")
                1
            }
            val two = async {
                tagsResult = UserTagUC().loadUserSelTags("", 20, uid)
                1
            }
            val three = async {
                repository.checkSlipState()
                1
            }
            // The sum is discarded. This line only waits for all three requests before anything is
            // emitted.
            one.await() + two.await() + three.await()
            profileResult?.let {
                if (it.isSuccess) {
                    // A failed result is still emitted, but `profile` keeps its earlier value.
                    profile = it.data
                }
                profileState.emit(it)

                emitSlipState() // 更新 slip 状态

                if (reset) {// 重置状态
                    loadFollowing(userId)
                }
            }

            // Runs after `profile` is assigned, so the age label uses the fresh data.
            buildTagList(tagsResult)
        }
    }

    // endregion

    // region SlipRelate

    fun refreshSlipState() {
        viewModelScope.launch(Dispatchers.IO) {
            repository.checkSlipState()
            emitSlipState()
        }
    }

    fun hasSlipService(): Boolean {
        return repository.hasSlipService()
    }

    fun triggerInUserBlackList(): Flow<Resource<Boolean>> {
        // The target is the opposite of the current loaded flag, and it is true when there is no
        // profile. The local flag changes only after the call succeeds.
        val value = !(profile?.loaded ?: false)
        return repository.setInUserBlackList(value).onEach {
            if (it.isSuccess) {
                profile?.loaded = value
            }
        }
    }

    private suspend fun emitSlipState() {
        slipState.emit(repository.slipState)
    }
    // endregion

    class Factory(private val userId: String): ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Returns a ProfileVM whatever modelClass is requested.
            return ProfileVM(userId) as T
        }
    }
}

/*
 * Backs a profile edit screen. loadProfile fetches the profile, keeps its state in
 * userInfoUpdater, saves it through saveAccount and publishes it on profileFlow. Each on...Changed
 * flow sends one field to repo, maps the response through toUpdateResult, patches userInfoUpdater
 * and saves the account on success, then emits the result. These flows are cold, so nothing is
 * sent until a collector subscribes, and they run on the IO dispatcher. Before loadProfile
 * succeeds, userInfoUpdater is null and the in-memory patches are skipped.
 */
package com.seldatra.ilisten.mine.viewmodel

import androidx.lifecycle.viewModelScope
import app.content.ProfileVO
import app.network.resource.toResource
import com.seldatra.android.network.ResponseResult
import com.seldatra.ilisten.mine.AccountManager
import com.seldatra.ilisten.mine.repo.MineRepo
import com.seldatra.ilisten.mine.repo.api.result.UpdateUserResult
import com.seldatra.ilisten.mine.uc.ProfileUC
import api.ApiError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import session.UserSession
import resource.Resource

class UserEditVM : UserVM() {

    private val profileState: MutableStateFlow<ProfileVO?> = MutableStateFlow(null)
    val profileFlow: StateFlow<ProfileVO?> = profileState.asStateFlow()

    private val niceRuleState: MutableStateFlow<String?> = MutableStateFlow(null)
    val niceRuleFlow: StateFlow<String?> = niceRuleState.asStateFlow()

    // A successful response whose body is missing or reports a nonzero result counts as an error.
    private fun toUpdateResult(result: ResponseResult<UpdateUserResult>): Resource<out ApiError> {
        // Example: success with a null body gives null != 0, so an error with code -1 and
        // displayMessage; success with result 0 falls through to toResource, as does any failed
        // response.
        if (result.isSuccess && result.data?.result != 0) {
            return Resource.errorWithCode(
                -1,
                result.data?.msg ?: result.displayMessage,
                null
            )
        }
        return result.toResource()
    }

    /**
     * On success the rule is cached in niceRuleState and emitted. On failure it emits an empty
     * string and leaves niceRuleState at its previous value, so a failed reload never clears an
     * earlier rule.
     */
    fun loadChangeNiceRule(): Flow<String?> = flow {
        val taskResult = ProfileUC().loadSettingsRule(
            "set_rule",
            "set_nickname_rule"
        )
        if (taskResult.isSuccess) {
            niceRuleState.value = taskResult.data
            emit(taskResult.data)
        } else {
            emit("")
        }
    }.flowOn(Dispatchers.IO)
    /**
     * Same flow as loadChangeNiceRule.
     */
    fun loadNiceRule(): Flow<String?> = loadChangeNiceRule()

    /** The profile last loaded, or null before loadProfile has succeeded. */
    fun currentProfile(): ProfileVO? = profileFlow.value

    fun loadProfile() {
        viewModelScope.launch(Dispatchers.IO) {
            val taskResult = ProfileUC().loadProfile(UserSession.token, "infoEdit")
            // A failed load returns quietly: userInfoUpdater and profileState keep their previous
            // values and no error reaches the caller.
            if (!taskResult.isSuccess) return@launch

            userInfoUpdater = taskResult.data?.state

            // Saves every field of the loaded profile, not just one, so the stored account matches
            // what the server just returned.
            userInfoUpdater?.let {
                saveAccount(
                    nickName = it.nickName,
                    avatar = it.avatar,
                    headwear = it.headwear,
                    gender = it.gender,
                    birthDay = it.birthDay,
                    resideProvince = it.resideProvince,
                    resideCity = it.resideCity,
                )
            }

            taskResult.data?.state?.let {
                // This emit runs after saveAccount has finished, so observers of profileFlow get
                // the profile only once the account has been saved.
                profileState.emit(it)
            }
        }
    }

    fun onBioChanged(bio: String) = flow {
        val rst = toUpdateResult(
            repo.updateBio(
                UserSession.token,
                bio
            )
        )
        // Unlike the other updates, bio is only patched in memory and never passed to saveAccount.
        if (rst.isSuccess) {
            userInfoUpdater?.bio = bio
        }
        emit(rst)
    }.flowOn(Dispatchers.IO)

    fun onBirthDayChanged(birthDay: String) = flow {
        // If the birthday is unchanged, the flow completes without emitting anything, so
        // collectors get no result. With no profile loaded, the comparison is against null, so the
        // request still goes out.
        if (birthDay == userInfoUpdater?.birthDay) return@flow

        val rst = toUpdateResult(
            repo.updateBirthday(
                UserSession.token,
                birthDay
            )
        )
        if (rst.isSuccess) {
            userInfoUpdater?.birthDay = birthDay
            saveAccount(birthDay = birthDay)
        }
        emit(rst)
    }.flowOn(Dispatchers.IO)

    fun onCityChanged(province: String, city: String) = flow {
        val rst = toUpdateResult(
            repo.updateRegion(
                UserSession.token,
                province,
                city
            )
        )
        if (rst.isSuccess) {
            userInfoUpdater?.resideProvince = province
            userInfoUpdater?.resideCity = city
            saveAccount(resideProvince = province, resideCity = city)
        }
        emit(rst)
    }.flowOn(Dispatchers.IO)

    fun onGenderChanged(gender: Int) = flow {
        val rst = toUpdateResult(
            repo.updateGender(
                UserSession.token,
                gender
            )
        )
        if (rst.isSuccess) {
            userInfoUpdater?.gender = gender
            saveAccount(gender = gender)
        }
        emit(rst)
    }.flowOn(Dispatchers.IO)

    fun onNickNameChanged(nick: String) = flow {
        val rst = toUpdateResult(
            repo.updateNickname(
                UserSession.token,
                nick
            )
        )
        if (rst.isSuccess) {
            userInfoUpdater?.nickName = nick
            saveAccount(nickName = nick)
        }
        emit(rst)
    }.flowOn(Dispatchers.IO)

    /**
     * Fields left null are passed to repo.saveAccount as null. It then reads the account for the
     * current user id through a new MineRepo and caches it only if one is found. clearUserCache
     * runs either way, as the last step.
     */
    private suspend fun saveAccount(
        nickName: String? = null,
        avatar: String? = null,
        headwear: String? = null,
        gender: Int? = null,
        birthDay: String? = null,
        resideProvince: String? = null,
        resideCity: String? = null,
    ) {
        repo.saveAccount(
            UserSession.token,
            nickName,
            avatar,
            headwear,
            gender,
            birthDay,
            resideProvince,
            resideCity
        )
        val acc = MineRepo().getAccount(AccountManager.repository.getUserId())
        acc?.let { AccountManager.repository.cacheAccount(it) }

        AccountManager.clearUserCache()
    }
}

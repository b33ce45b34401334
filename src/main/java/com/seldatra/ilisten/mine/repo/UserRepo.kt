/*
 * Sends single profile-field updates to UserUpdateApi and merges profile values into the locally
 * stored account. The update methods ignore userId and send an empty string in place of null text.
 * saveAccount reads the stored account, overwrites only the fields given usable values, and writes
 * it back.
 */
package com.seldatra.ilisten.mine.repo

import app.mine.api.UserUpdateApi
import com.seldatra.android.network.ResponseResult
import network.result.BaseRepo as BaseRepository
import com.seldatra.ilisten.mine.repo.api.result.UpdateUserResult
import com.seldatra.ilisten.mine.repo.local.MineDBHelper

class UserRepo : BaseRepository() {

    suspend fun updateAvatar(
        userId: String?,
        avatar: String?
    ): ResponseResult<UpdateUserResult> {

        // userId is unused here; a null avatar is sent as "".
        return UserUpdateApi.setAvatar(avatar ?: "")
    }

    suspend fun updateBirthday(
        userId: String?,
        birthday: String?
    ): ResponseResult<UpdateUserResult> {

        return UserUpdateApi.setBirthday(birthday ?: "")
    }

    suspend fun updateGender(userId: String?, gender: Int): ResponseResult<UpdateUserResult> {

        // gender is passed through as given, with no range check here.
        return UserUpdateApi.setGender(gender)
    }

    suspend fun updateNickname(
        userId: String?,
        nickname: String?
    ): ResponseResult<UpdateUserResult> {

        return UserUpdateApi.setNickname(nickname ?: "")
    }

    suspend fun updateBio(
        userId: String?,
        bio: String?
    ): ResponseResult<UpdateUserResult> {

        return UserUpdateApi.setBio(bio ?: "")
    }

    suspend fun updateRegion(userId: String?, province: String?, city: String?): ResponseResult<UpdateUserResult> {

        // Each null part becomes "" on its own, so a null city with a set province still sends the
        // province.
        return UserUpdateApi.setRegion(province ?: "", city ?: "")
    }

    /**
     *  write account to local
     */
    suspend fun saveAccount(
        userId: String?,
        nickname: String?,
        avatar: String?,
        bio: String?,
        gender: Int?,
        birthday: String?,
        province: String?,
        city: String?
    ) {

        // When no account is stored for userId, the method returns without creating one.
        val account = MineDBHelper.accountDao().getAccount(userId)
        if (account != null) {

            if (!nickname.isNullOrEmpty()) {
                account.nickname = nickname
            }
            if (!avatar.isNullOrEmpty()) {
                account.avatar = avatar
            }
            if (!bio.isNullOrEmpty()) {
                account.bio = bio
            }
            // A gender of 0 is still written; only null keeps the stored value.
            if (gender != null) {
                account.gender = gender
            }
            if (!birthday.isNullOrEmpty()) {
                account.birthday = birthday
            }
            // Province and city change only together: if either is null or empty, both keep their
            // stored values, e.g. province "X" with city "" changes neither.
            if (!province.isNullOrEmpty() && !city.isNullOrEmpty()) {

                account.province = province
                account.city = city
            }

            // The whole account object is handed back to insertAccount, even if no field was
            // changed.
            MineDBHelper.accountDao().insertAccount(account)
        }
    }
}

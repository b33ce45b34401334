/*
 * Changes the user's profile fields through a single POST endpoint. Each setter puts its value or
 * values into a small map and delegates to setFields, which turns every entry into a request
 * parameter. The object keeps no state, so each call is independent and updates only the fields it
 * sends.
 */
package app.mine.api

import app.api2.ApiHost
import com.google.gson.reflect.TypeToken
import com.seldatra.android.network.HttpRequest
import com.seldatra.android.network.KRequester
import com.seldatra.android.network.ResponseResult
import com.seldatra.ilisten.mine.repo.api.result.UpdateUserResult

//修改用户个人信息，包括性别、生日、签名等信息
object UserUpdateApi : app.api2.ApiHost() {

    // 修改昵称
    suspend fun setNickname(nickname: String): ResponseResult<UpdateUserResult> {
        val params = hashMapOf<String, Any>("nickname" to nickname)
        return setFields(params)
    }

    // 修改生日
    suspend fun setBirthday(birthday: String): ResponseResult<UpdateUserResult> {
        val params = hashMapOf<String, Any>("birthday" to birthday)
        return setFields(params)
    }

    // 修改性别
    suspend fun setGender(gender: Int): ResponseResult<UpdateUserResult> {
        val params = hashMapOf<String, Any>("gender" to gender)
        return setFields(params)
    }

    // 修改地区
    suspend fun setRegion(province: String, city: String): ResponseResult<UpdateUserResult> {
        // Province and city always travel together in one request.
        val params = hashMapOf<String, Any>(
            "province" to province,
            "city" to city
        )
        return setFields(params)
    }

    // 修改签名
    suspend fun setBio(bio: String): ResponseResult<UpdateUserResult> {
        val params = hashMapOf<String, Any>("bio" to bio)
        return setFields(params)
    }

    // 修改头像
    suspend fun setAvatar(avatar: String): ResponseResult<UpdateUserResult> {
        val params = hashMapOf<String, Any>("avatar" to avatar)
        return setFields(params)
    }

    // 修改用户信息
    suspend fun setFields(params: Map<String, Any>): ResponseResult<UpdateUserResult> {
        // Any caller can pass several fields at once. For example, nickname plus gender are sent
        // in one request.
        val url = ApiHost.defaultHost.path("inner4/ilisten/user/user:set")
        val req = HttpRequest(url)
        for ((k, v) in params) {
            // Only String and Int values are added. Any other type, such as a Long or a Boolean,
            // is not added to the request. For example, mapOf("gender" to 1, "vip" to true) sends
            // just gender=1.
            when(v) {
                is String -> req.addString(k, v)
                is Int -> req.addInt(k, v)
            }
        }
        req.setRetryPolicy(ApiHost.host)
        val rType = object : TypeToken<ResponseResult<UpdateUserResult>>() {}.type
        return KRequester.post(req, rType)
    }
}

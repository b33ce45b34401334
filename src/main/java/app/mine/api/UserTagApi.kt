/*
 * Wraps the user-tag endpoints on the default API host: listing tag groups, listing the tags of
 * one group, listing the tags attached to a user, and replacing the current user's tag selection.
 * Each method builds an HttpRequest from a path, adds its parameters and the retry policy from
 * ApiHost.host, then hands the request and a Gson type to KRequester, which suspends until the
 * response is parsed. No state is kept between calls; the caller drives paging by passing a page
 * token back in.
 */
package app.mine.api

import androidx.collection.ArrayMap
import app.api2.ApiHost
import com.google.gson.reflect.TypeToken
import com.seldatra.android.common.util.JSONUtils
import com.seldatra.android.network.HttpRequest
import com.seldatra.android.network.KRequester
import com.seldatra.android.network.ResponseResult
import com.seldatra.ilisten.mine.repo.api.result.UserTagRroupResult
import network.result.ResultStatus

class UserTagApi : app.api2.ApiHost() {

    suspend fun listTagGroups(): ResponseResult<UserTagRroupResult> {
        val url = ApiHost.defaultHost.path("inner4/user_resource/tag/group:list")
        val req = HttpRequest(url)
        req.setRetryPolicy(ApiHost.host)
        // The anonymous TypeToken subclass keeps the full generic type at runtime, so Gson can
        // build the nested ResponseResult instead of an erased raw type.
        val rType = object : TypeToken<ResponseResult<UserTagRroupResult>>() {}.type
        return KRequester.get(req, rType)
    }

    suspend fun listTags(limit: Int, pageToken: String?, groupId: String): ResponseResult<UserTagRroupResult> {
        val url = ApiHost.defaultHost.path("inner4/user_resource/tag:list")
        val req = HttpRequest(url)
        // group_id is always sent, even when it is an empty string.
        req.addString("group_id", groupId)
        req.addInt("limit", limit)
        // A null or empty token adds no page_token parameter at all, so an empty string is never
        // sent as a token.
        if (!pageToken.isNullOrEmpty()) {
            req.addString("page_token", pageToken)
        }
        req.setRetryPolicy(ApiHost.host)
        val rType = object : TypeToken<ResponseResult<UserTagRroupResult>>() {}.type
        return KRequester.get(req, rType)
    }

    suspend fun listUserTags(limit: Int, pageToken: String?, userId: String?): ResponseResult<UserTagRroupResult> {
        val url = ApiHost.defaultHost.path("inner4/user_resource/tag:listByUser")
        val req = HttpRequest(url)
        // A null or empty userId leaves out user_id, and the request then carries only the paging
        // fields.
        if (!userId.isNullOrEmpty()) {
            req.addString("user_id", userId)
        }
        req.addInt("limit", limit)
        if (!pageToken.isNullOrEmpty()) {
            req.addString("page_token", pageToken)
        }
        req.setRetryPolicy(ApiHost.host)
        val rType = object : TypeToken<ResponseResult<UserTagRroupResult>>() {}.type
        return KRequester.get(req, rType)
    }

    suspend fun setUserTags(tagIds: List<String>): ResponseResult<ResultStatus> {
        val url = ApiHost.defaultHost.path("inner4/user_resource/tag:set")
        val req = HttpRequest(url)
        // Unlike the list calls, the ids go in a JSON body, for example ["a","b"] becomes
        // {"tag_ids":["a","b"]}; an empty list sends an empty array.
        val params: MutableMap<String, Any?> = ArrayMap()
        params["tag_ids"] = tagIds
        req.setJsonBody(JSONUtils.toJson(params))
        req.setRetryPolicy(ApiHost.host)

        val rType = object : TypeToken<ResponseResult<ResultStatus>>() {}.type
        return KRequester.post(req, rType)
    }
}

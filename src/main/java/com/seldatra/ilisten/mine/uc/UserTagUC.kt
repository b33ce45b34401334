/*
 * Wraps a lazily created UserTagApi for the tag screens: tags of one group, setting the user's
 * tags, the user's selected tags and the list of groups. Only the group-tag query returns the raw
 * ResponseResult. The other three turn the result into a Resource: a failed call becomes an error
 * carrying its code and display message, and a successful one carries data converted for display.
 */
package com.seldatra.ilisten.mine.uc

import app.mine.api.UserTagApi
import com.seldatra.android.network.ResponseResult
import com.seldatra.ilisten.mine.repo.api.result.UserTagRroupResult
import app.content.TagItem
import app.content.toUserTags
import app.content.UserTagGroupVO
import app.network.resource.toResource
import resource.Resource
import network.result.ResultStatus

/**
 * 用户标签
 */
class UserTagUC {

    /**
     * Created on first use, so no API object exists until the first query runs.
     */
    val api by lazy {
        UserTagApi()
    }

    /**
     * 查询某地分组下的所有标签
     */
    suspend fun queryUserTags(pageToken: String, limit: Int, groupId: String)
        : ResponseResult<UserTagRroupResult> {
        // The API takes limit first and then pageToken, the reverse of this method's parameter
        // order.
        return api.listTags(limit, pageToken, groupId)
    }

    /**
     * 设置用户标签
     */
    suspend fun loadSetUserTags(tagIds: List<String>): Resource<ResultStatus> {
        val result = api.setUserTags(tagIds)
        return result.toResource()
    }

    /**
     * 获取用户已经选中的标签
     */
    suspend fun loadUserSelTags(pageToken: String, limit: Int, userId: String? = null)
        : Resource<List<TagItem>> {
        val result = api.listUserTags(limit, pageToken, userId)
        if (!result.isSuccess) {
            return Resource.errorWithCode(result.code, result.displayMessage, null)
        }
        // A successful result with no data gives a success whose value is null, not an empty list.
        return Resource.success(result.data?.let { toUserTags(it) })
    }

    /**
     * 地域列表
     */
    suspend fun loadUserTagGroup() : Resource<List<UserTagGroupVO>> {
        val result = api.listTagGroups()
        if (!result.isSuccess) {
            return Resource.errorWithCode(result.code, result.displayMessage, null)
        }
        return Resource.success(result.data?.let { convertGroups(it) })
    }

    /**
     * 转换分组为选项
     */
    fun convertGroups(result: UserTagRroupResult) : List<UserTagGroupVO> {
        val list = mutableListOf<UserTagGroupVO>()
        // A null or empty group list leaves the returned list empty, never null. Each group copies
        // only its id and name into a new UserTagGroupVO.
        result.list?.takeIf { it.isNotEmpty() }?.map {
            val item = UserTagGroupVO()
            item.groupId = it.id
            item.groupName = it.name
            item
        }?.let {
            list.addAll(it)
        }
        return list
    }
}

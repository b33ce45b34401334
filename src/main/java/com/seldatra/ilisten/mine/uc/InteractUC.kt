/*
 * Loads pages of interaction records into one VideoPagedList that is kept across calls and
 * returned as the data of every list Resource, whether it succeeds or fails. Each page is
 * converted to InteractItem entries and grouped by formatted date. A header item with actionType 0
 * is inserted before each date the pager does not already hold. A separate call updates the last
 * interaction time on the server.
 */
package com.seldatra.ilisten.mine.uc

import com.seldatra.android.common.util.DateTimeUtils
import com.seldatra.ilisten.mine.repo.api.result.InteractListResult
import network.result.ResultStatus
import app.network.resource.toResource
import app.content.InteractItem
import app.content.VideoPagedList
import app.ui.base.PagedBuffer
import app.mine.api.InteractApi
import resource.Resource

class InteractUC {

    /**
     * Shared by loadList and groupItems, and groupItems reads its snapshot to avoid a second
     * header for the same date across pages.
     */
    val pager = VideoPagedList()

    private val api: InteractApi by lazy {
        InteractApi()
    }

    suspend fun loadInteractLastTime(): Resource<ResultStatus> {
        val result = api.updateLastInteractTime()
        return result.toResource()
    }

    suspend fun loadList(localId: String, reset: Boolean): Resource<VideoPagedList> {
        if (reset) {
            // Resetting before the request means both getPageToken and the header check in
            // groupItems see the pager after reset.
            pager.reset()
        }
        val result = api.listInteracts(
            localId, false, (pager as PagedBuffer<*>).getPageSize(), pager.getPageToken()
        )
        if (result.isSuccess) {
            // A missing total becomes -1.
            pager.totalCount = result.data?.total_num ?: -1
            val items = result.data?.let { groupItems(it) } ?: emptyList()
            pager.appendPage(result.data?.page_token, items)
            return Resource.success(pager)
        }
        return Resource.errorWithCode(result.code, result.displayMessage, pager)
    }

    private fun toListItem(item: InteractListResult.Item): InteractItem {
        // A time that fails to parse leaves both actionDate and actionTime null, and such items
        // are grouped under a null date key.
        val dateTime = DateTimeUtils.parseAutoFormat(item.action_time)
        return InteractItem(
            userId = item.f_user_id ?: "",
            nickname = item.nickname ?: "",
            avatar = item.avatar,
            headWear = item.headwear,
            actionType = item.type ?: -1,
            actionDate = dateTime?.let { DateTimeUtils.formatTime(it, "yyyy年MM月dd日") },
            actionTime = dateTime?.let { DateTimeUtils.formatTime(it, "HH:mm") },
            actionText = item.action_text
        )
    }

    private fun groupItems(result: InteractListResult): List<InteractItem> {
        val items = ArrayList<InteractItem>()
        val rawItems = result.list?.map { toListItem(it) } ?: emptyList()
        // groupBy keeps the order in which each date first appears, so dates A, B, A become header
        // A, item, item, header B, item when the pager holds neither date.
        val gItems = rawItems.groupBy { it.actionDate }
        for (entry in gItems.entries) {
            // A date header is added only if the pager does not hold one for this date yet
            val exist = pager.snapshot().firstOrNull {
                it.actionType == 0 && it.actionDate == entry.key
            }
            if (exist == null) {
                items.add(
                    InteractItem(
                        userId = "",
                        nickname = "",
                        avatar = "",
                        headWear = "",
                        actionType = 0,
                        actionDate = entry.key,
                        actionTime = null,
                    )
                )
            }
            items.addAll(entry.value)
        }
        return items
    }
}

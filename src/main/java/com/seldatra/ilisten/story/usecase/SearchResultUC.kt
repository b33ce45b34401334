/*
 * Turns search responses from SearchRepo into Resource<SectionData> rows for display. Each load
 * method creates a fresh SearchRepo, calls one endpoint and hands the ResponseResult to
 * transResult, which flattens item_list into SearchItemVO rows and copies the paging fields. The
 * recommend path instead builds a sectioned list: for each non-empty media list it adds a header
 * row, a "more" row and then the converted items, and the video section is added only when
 * FeatureGate allows it. Any failed response becomes errorWithCode with the response's code and
 * message and no data. The helpers append to a list the caller owns, so the order of calls sets
 * the row order.
 */
package com.seldatra.ilisten.story.usecase

import app.feature.FeatureGate
import app.story.model.SearchItemVO
import app.story.model.SectionData
import app.story.model.listItemToItem
import com.seldatra.android.network.ResponseResult
import com.seldatra.ilisten.story.repo.SearchRepo
import com.seldatra.ilisten.story.repo.api.result.SearchLisItemResult
import com.seldatra.ilisten.story.repo.api.result.SearchListResult
import com.seldatra.ilisten.story.repo.api.result.SearchRecommendListResult
import resource.Resource

/**
 * 搜索结果列表
 */
class SearchResultUC {
    /**
     * 搜索结果列表
     */
    suspend fun getSearchItemList(
        keyword: String,
        type: String, page: Int, pageToken: String,
        // 接口其他可选参数及类型
        params: Map<String, String>? = null
    ): Resource<SectionData> {
        val result = SearchRepo().doSearch(keyword, type, page, pageToken, params)

        return transResult(result)
    }

    /**
     * 获取搜索音频列表
     */
    suspend fun loadSearchAudioList(
        keyword: String,
        page: Int,
        pageToken: String,
        categoryID: Int?
    ): Resource<SectionData> {
        val result = SearchRepo().searchAudioList(
            keyword,
            page,
            pageToken,
            -99, -99,
            categoryID
        )

        return transResult(result)
    }

    /**
     * 获取搜索音频推荐列表
     */
    suspend fun loadSearchRecommendList(
        keyword: String,
        categoryID: Int?
    ): Resource<SectionData> {
        // Does not go through transResult, because this response holds separate audio and video
        // lists rather than one item_list.
        val result = SearchRepo().searchRecommendList(
            keyword,
            -99, -99,
            categoryID
        )
        // On failure the method returns before any rows are built, so callers never get a partial
        // list.
        if (!result.isSuccess) {
            return Resource.errorWithCode(result.code, result.displayMessage, null)
        }
        val sectionData = SectionData()
        val allItems = mutableListOf<SearchItemVO>()
        // 音频推荐列表
        result.data?.audio_list?.also { all ->
            if (all.isNotEmpty()) {
                // Row order is header, then "more" tab, then items. With 3 audio items and 2 video
                // items, all converting, the result is 1+1+3+1+1+2 = 9 rows.
                addSectionHeader(all, allItems, "音频")
                addTabWithMore(all, allItems, "tab_audio", "更多音频结果")
                appendConvertedItems(all, allItems)
            }
        }
        // 视频推荐列表
        if (FeatureGate.isVideoSearchEnabled()) {
            // When the gate is off, video results are dropped even if the response contains them.
            result.data?.video_list?.also { all ->
                if (all.isNotEmpty()) {
                    addSectionHeader(all, allItems, "视频")
                    addTabWithMore(all, allItems, "tab_video", "更多视频结果")
                    appendConvertedItems(all, allItems)
                }
            }
        }
        sectionData.items = allItems
        return Resource.success(sectionData)
    }

    /**
     * 获取搜索专题列表
     */
    suspend fun loadSearchTopicList(
        keyword: String,
        page: Int,
        pageToken: String,
        categoryID: Int?
    ): Resource<SectionData> {
        val result = SearchRepo().searchTopicList(
            keyword,
            page,
            pageToken,
            -99, -99,
        )

        return transResult(result)
    }

    /**
     * 获取搜索视频列表
     */
    suspend fun loadSearchVideoList(
        keyword: String,
        page: Int,
        pageToken: String,
        categoryID: Int?
    ): Resource<SectionData> {
        val result = SearchRepo().searchVideoList(
            keyword,
            page,
            pageToken,
            -99, -99,
            categoryID
        )

        return transResult(result)
    }

    /**
     * 数据类型转换
     */
    fun transResult(result: ResponseResult<SearchListResult>): Resource<SectionData> {
        if (result.isSuccess) {
            val sectionData = SectionData()
            val allItems = mutableListOf<SearchItemVO>()
            val searchListResult = result.data
            // A null data or a null item_list adds nothing, so a successful response can still
            // yield an empty items list.
            appendConvertedItems(searchListResult?.item_list, allItems)
            sectionData.items = allItems
            // title is filled from page_token rather than a heading, and count from total_num;
            // they fall back to "" and 0 when data is null.
            sectionData.title = searchListResult?.page_token ?: ""
            sectionData.count = searchListResult?.total_num ?: 0
            return Resource.success(sectionData)
        }
        return Resource.errorWithCode(result.code, result.displayMessage, null)
    }

    /**
     * 追加“更多”Tab
     */
    fun addTabWithMore(
        requestList: List<SearchLisItemResult>?,
        allItems: MutableList<SearchItemVO>,
        typePosition: String,
        title: String
    ) {
        // Skips null or empty lists, so an empty section gets no "more" row.
        if (!requestList.isNullOrEmpty()) {
            allItems.add(
                SearchItemVO().apply {
                    // 5：“更多”条目
                    itemType = 5
                    this.title = title
                    // The key passed in, such as "tab_audio", is stored so the "more" row can name
                    // its target tab.
                    this.moreTabTypePosition = typePosition
                }
            )
        }
    }

    /**
     * 追加搜索标题
     */
    fun addSectionHeader(
        requestList: List<SearchLisItemResult>?,
        allItems: MutableList<SearchItemVO>,
        title: String
    ) {
        // Uses the same null-or-empty check as addTabWithMore, so a header and its "more" row are
        // always added together or not at all.
        if (!requestList.isNullOrEmpty()) {
            allItems.add(
                SearchItemVO().apply {
                    // 4：标题条目
                    itemType = 4
                    this.title = title
                }
            )
        }
    }

    /**
     * 追加结果数据
     */
    fun appendConvertedItems(
        requestList: List<SearchLisItemResult>?,
        allItems: MutableList<SearchItemVO>
    ) {
        requestList?.forEach {
            // listItemToItem can return null, and such entries are dropped, so the output can be
            // shorter than requestList.
            val newItem = it.listItemToItem()
            newItem?.also { i -> allItems.add(i) }
        }
    }
}

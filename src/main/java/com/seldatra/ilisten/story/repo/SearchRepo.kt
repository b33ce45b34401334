/*
 * Gives search screens one entry point for local search history and remote search. History reads
 * and writes go to DAOs from StoryDBHelper that are fetched lazily. Searches build a query
 * parameter map and pass it to a new SearchApi on each call. The audio, topic and video searches
 * all go through doSearch with a fixed tab name, while the recommendation search calls the API
 * directly. Autocomplete data needs two requests in order: one returns the file URL, then a second
 * downloads that file, which is read and parsed locally.
 */
package com.seldatra.ilisten.story.repo

import androidx.annotation.WorkerThread
import com.google.gson.reflect.TypeToken
import com.seldatra.android.common.util.FileUtils
import com.seldatra.android.common.util.JSONUtils
import com.seldatra.android.network.ResponseResult
import com.seldatra.ilisten.story.repo.api.result.AutoCompleteResult
import com.seldatra.ilisten.story.repo.api.result.SearchListResult
import com.seldatra.ilisten.story.repo.api.result.SearchRecommendListResult
import com.seldatra.ilisten.story.repo.local.StoryDBHelper
import app.db.dao.ScheduleDao
import app.db.dao.SearchHistoryDao
import app.story.db.TimedEntry
import story.request.SearchApi

class SearchRepo {

    /**
     * Resolved on first access rather than at construction, so creating the repo does not touch
     * the database; Kotlin's default lazy is synchronized, so concurrent first calls share one
     * instance.
     */
    private val daoLazy = lazy {
        StoryDBHelper.storyDao
    }
    private val dao: ScheduleDao
        get() = daoLazy.value

    /**
     * A second lazily fetched DAO; only deleteHistory uses it, while every other history method
     * goes through dao.
     */
    private val dbLazy = lazy {
        StoryDBHelper.statisDao
    }
    private val db: SearchHistoryDao
        get() = dbLazy.value

    /**
     * Blocking and not suspend, so the annotation marks it for a background thread; the arguments
     * reach the DAO in this order, key before type.
     */
    @WorkerThread
    fun queryHistory(key: String, type: String, maxSize: Int): List<TimedEntry> {
        val list = dao.findByTypeAndKey(key, type, maxSize)
        return list
    }

    suspend fun saveHistory(list: List<TimedEntry>) {
        dao.insert2(list)
    }

    suspend fun clearHistory() {
        dao.deleteAllSchedules()
    }
    /**
     * Not suspend, so the delete runs on the calling thread; time is the cutoff handed to
     * deleteOlderThan.
     */
    fun deleteHistory(time:Long) {
        db.deleteOlderThan(time)
    }



    /**
     * The result's data is never null. It holds an empty list if the info call has no data, the
     * URL is null or empty, the download has no data, or parsing gives null or nothing. No error
     * from either request is copied into the returned result.
     */
    suspend fun getAutoCompleteList(): ResponseResult<List<AutoCompleteResult>> {
        var fileUrl: String? = null
        val list = mutableListOf<AutoCompleteResult>()
        // 自动补齐文件 URL
        val pfRet = SearchApi().fetchFileInfo()
        val pfData = pfRet.data
        if (pfData != null) {
            fileUrl = pfData.file_url
            // An empty URL is folded into null so that the download step below is skipped.
            if (fileUrl != null && fileUrl.isEmpty()) {
                fileUrl = null
            }
        }
        if (fileUrl != null) {
            // 下载文件:
            val dfRet = SearchApi().downloadFile(fileUrl)
            val dfFile = dfRet.data
            if (dfFile != null) {
                val json: String = FileUtils.readText(dfFile.absolutePath).toString()
                // json => 转换为对象数组
                val items = JSONUtils.fromTypeJson<List<AutoCompleteResult>>(
                    json, AutoCompleteListType().type
                )
                if (items != null && items.isNotEmpty()) {
                    list.addAll(items)
                }
            }
        }
        val result: ResponseResult<List<AutoCompleteResult>> = ResponseResult()
        result.data = list
        return result
    }
    /**
     * The TypeToken subclass keeps AutoCompleteResult as the list's element type at runtime, which
     * Gson needs because generic types are erased.
     */
    private class AutoCompleteListType : TypeToken<List<AutoCompleteResult>>() {}
    // 搜索任意类型:
    suspend fun doSearch(
        key: String, tab: String,
        page: Int, sort: String, others: Map<String, String>?
    ): ResponseResult<SearchListResult> {
        // The API takes page and sort before tab, which is not this method's parameter order;
        // others is copied with toMutableMap, so the caller's map is not the one passed on.
        return SearchApi().search(key, page, sort, tab, others?.toMutableMap())
    }

    /**
     * Null when the DAO finds no entry.
     */
    suspend fun getLatestHistory():TimedEntry? {
        return dao.getFirstSchedule()
    }

    // 搜索有声:
    suspend fun searchAudioList(
        key: String, page: Int, sort: String,
        ageFrom: Int, ageTo: Int, buyType: Int?
    ): ResponseResult<SearchListResult> {
        // A negative buyType is treated like null, so buy_type is left out. For example, -1 sends
        // only age_from and age_to, while 2 adds buy_type="2". linkedMapOf keeps the keys in
        // insertion order.
        var buyType: Int? = buyType
        val others: MutableMap<String, String> = linkedMapOf()
        others["age_from"] = ageFrom.toString()
        others["age_to"] = ageTo.toString()
        if (buyType != null && buyType < 0) {
            buyType = null
        }
        if (buyType != null) {
            others["buy_type"] = buyType.toString()
        }
        return doSearch(key, "tab_audio", page, sort, others)
    }

    // 推荐列表
    suspend fun searchRecommendList(
        key: String,
        ageFrom: Int, ageTo: Int, buyType: Int?
    ): ResponseResult<SearchRecommendListResult> {
        var buyType: Int? = buyType
        // Values stay as Int rather than strings, and the map goes straight to searchRecommend
        // with no page or sort; a negative buyType is dropped in the same way.
        val others: MutableMap<String, Any> = linkedMapOf()
        others["age_from"] = ageFrom
        others["age_to"] = ageTo
        if (buyType != null && buyType < 0) {
            buyType = null
        }
        if (buyType != null) {
            others["buy_type"] = buyType
        }
        return SearchApi().searchRecommend(key, others)
    }

    // 搜索专集:
    suspend fun searchTopicList(
        key: String, page: Int, sort: String,
        ageFrom: Int, ageTo: Int
    ): ResponseResult<SearchListResult> {
        // Topic search takes no buy type, so only the age range is sent with tab_topic.
        val others: MutableMap<String, String> = linkedMapOf()
        others["age_from"] = ageFrom.toString()
        others["age_to"] = ageTo.toString()
        return doSearch(key, "tab_topic", page, sort, others)
    }

    // 搜索视频:
    suspend fun searchVideoList(
        key: String, page: Int, sort: String, ageFrom: Int, ageTo: Int,
        buyType: Int?
    ): ResponseResult<SearchListResult> {
        var buyType: Int? = buyType
        // Same age and buyType handling as searchAudioList, sent under tab_video.
        val others: MutableMap<String, String> = linkedMapOf()
        others["age_from"] = ageFrom.toString()
        others["age_to"] = ageTo.toString()
        if (buyType != null && buyType < 0) {
            buyType = null
        }
        if (buyType != null) {
            others["buy_type"] = buyType.toString()
        }
        return doSearch(key, "tab_video", page, sort, others)
    }


}

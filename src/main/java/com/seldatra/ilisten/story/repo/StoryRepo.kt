/*
 * StoryRepo loads story content, such as home panels, audio lists, story details, hot keys,
 * lottery and purchase data, from remote APIs and keeps parts of it locally. Panel and first-page
 * audio-list responses are stored as JSON in ICacheService under keys that include the API
 * environment, and are reused for five minutes. A story detail is first written to the local
 * database by updateStory, and fetchStory then returns the database copy with its chapters sorted.
 * Search history and hot keys live in their own DAOs, and history deletions run on the disk IO
 * executor.
 */
package com.seldatra.ilisten.story.repo

import com.seldatra.android.AppExecutors
import com.seldatra.android.common.util.DateTimeUtils
import com.seldatra.android.common.util.JSONUtils
import com.seldatra.android.network.ApiHosts
import com.seldatra.android.network.HttpRequest
import com.seldatra.android.network.KRequester
import com.seldatra.android.network.ResponseResult
import com.seldatra.ilisten.service.ICacheService
import com.seldatra.ilisten.service.IHomePageService
import com.seldatra.ilisten.service.IPlayProgressService
import com.seldatra.ilisten.service.IRecentPlayService
import com.seldatra.ilisten.story.repo.api.result.AuthAudioListResult
import com.seldatra.ilisten.story.repo.api.result.BuyConfigResult
import com.seldatra.ilisten.story.repo.api.result.GetAudioListResult
import com.seldatra.ilisten.story.repo.api.result.HotKeyListResult
import com.seldatra.ilisten.story.repo.api.result.LotteryResult
import com.seldatra.ilisten.story.repo.api.result.NewestListResult
import com.seldatra.ilisten.story.repo.api.result.PanelContentResult
import com.seldatra.ilisten.story.repo.api.result.SearchAudioListResult
import com.seldatra.ilisten.story.repo.api.result.StoryResult
import com.seldatra.ilisten.story.repo.api.result.TopicInfoResult
import com.seldatra.ilisten.story.repo.local.StoryDBHelper
import app.auth.AuthHost
import app.buying.Router
import app.content.model.TokenCache
import app.logging.Logger2
import app.solderel.toPlayProgress
import app.solderel.toPlayRecords
import app.solderel.toStoryDetail
import app.story.db.Chapter
import app.story.db.StoryCp as CpInfo
import app.story.db.HotKey
import app.story.db.SearchHistory
import app.story.db.Story
import app.story.db.StoryDetail
import network.result.BaseRepo
import resource.Resource
import story.request.AuthAudioListApi
import story.request.InnerContentApi
import story.request.StoryApi
import com.seldatra.android.ActivityTracker
import session.UserSession
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * 故事数据仓库
 */
class StoryRepo : BaseRepo() {

    /**
     * The DAO, the content API and the cache service are created on first access, so building the
     * repo does no database or service lookup.
     */
    private val storyDbManagerLazy = lazy { StoryDBHelper.keyValueDao }
    private val remoteApiLazy = lazy { InnerContentApi() }
    private val cacheServiceLazy = lazy { ActivityTracker.getInstance().getService(ICacheService::class.java) }
    private val cacheService: ICacheService get() = cacheServiceLazy.value

    fun getRemoteApi() = remoteApiLazy.value

    fun getStoryDbManager() = storyDbManagerLazy.value

    /**
     * Comma-separated field lists sent with list and search requests. They differ in whether goods
     * is included and whether names carry the audio. prefix; searchAudios uses the prefixed
     * summary list.
     */
    private val audioFields = "id,audio_id,audio_name,audio_intro,dmk_count,audio_icon,goods,audio_icon_original,in_status,vip_is_free,chapters,chapter_count"
    private val audioFieldsNoGoods = "id,audio_id,audio_name,audio_intro,dmk_count,audio_icon,audio_icon_original,in_status,vip_is_free,chapters,chapter_count"
    private val audioFieldsAltOrder = "id,audio_id,audio_name,audio_intro,dmk_count,goods,audio_icon,audio_icon_original,in_status,vip_is_free,chapters,chapter_count"
    private val audioFieldsPrefixed = "audio.id,audio.audio_id,audio.audio_name,audio.dmk_count,audio.audio_intro,audio.goods,audio.audio_icon,audio.audio_icon_original,audio.in_status,audio.vip_is_free,audio.chapters,audio.chapter_count"
    private val audioFieldsPrefixedAlt = "audio.id,audio.audio_id,audio.audio_name,audio.dmk_count,audio.goods,audio.audio_intro,audio.audio_icon,audio.audio_icon_original,audio.in_status,audio.vip_is_free,audio.chapters,audio.chapter_count"
    private val summaryFields = "id,audio_id,audio_name,audio_intro,audio_icon_original,vip_is_free,chapter_count"
    private val summaryFieldsPrefixed = "audio.id,audio.audio_id,audio.audio_name,audio.audio_intro,audio.audio_icon_original,audio.vip_is_free,audio.chapter_count"
    private val summaryFieldsPrefixedAlt = "audio.id,audio.audio_id,audio.audio_name,audio.audio_intro,audio.audio_icon_original,audio.vip_is_free,audio.chapter_count"
    /**
     * Page size for every list request and the default size for searchAudios.
     */
    private var pageSize = 16
    /**
     * 5 × 60 × 1000 = 300,000 ms, so a cache record older than five minutes is refetched.
     */
    private val cacheTimeoutMs = 5L * 60 * 1000

    suspend fun getPanelList(panelId: String, forceRefresh: Boolean): Resource<PanelContentResult.DataBean> {
        // The environment is part of the key, so one host's panel is never served for another. If
        // the environment interpolates as 2 and panelId is home, the key is e2.panel.home.
        val cacheKey = "e${ApiHosts.getEnvironment()}.panel.$panelId"
        if (!forceRefresh) {
            val cacheRecord = cacheService.getCache(cacheKey)
            if (cacheRecord != null && !cacheRecord.isExpiredAfter(cacheTimeoutMs)) {
                // The JSON is kept in the record's refreshToken field. If parsing yields null, the
                // method falls through to the network.
                val cached = JSONUtils.fromJson(cacheRecord.refreshToken, PanelContentResult.DataBean::class.java)
                if (cached != null) {
                    // The layout is pushed on a cache hit as well, so the home page service
                    // matches what the caller receives.
                    updateHomeLayout(cached.layout_info)
                    return Resource.success(cached)
                }
            }
        }
        val response = StoryApi().getPanelContent(panelId)
        if (!response.isSuccess) {
            // A failed request returns the error code and message without falling back to an older
            // cached copy, and the layout is left unchanged.
            return Resource.errorWithCode(response.code, response.displayMessage, null)
        }
        val data = response.data
        // Only responses with modules are cached, so an empty panel is not reused for the next
        // five minutes.
        if (data != null && !data.module_list.isNullOrEmpty()) {
            cacheService.saveCache(TokenCache(cacheKey, JSONUtils.toJson(response.data)))
        }
        val result = Resource.success(data)
        val layoutInfo = data?.layout_info  // 如果 data 可能为 null
        // This runs even when data is null, in which case the home page service receives 0 for
        // both layout id and version.
        updateHomeLayout(layoutInfo)
        return result
    }

    /**
     * Missing layout info, or a missing id or version, is sent as 0.
     */
    fun updateHomeLayout(layoutInfo: PanelContentResult.DataBean.LayoutInfoBean?) {
        val service = Router.getService(IHomePageService::class.java)
        service.updateLayout(
            layoutInfo?.layout_id ?: 0,
            layoutInfo?.version ?: 0
        )
    }

    // =================== 搜索历史 ====================== //

    private var storyDao = StoryDBHelper.statisDao

    fun observeStories(size: Int): Flow<List<SearchHistory>> {
        return storyDao.observeRecent(size)
    }
    suspend fun getLocalStories(size: Int): List<SearchHistory> {
        return storyDao.getRecent(size)
    }

    /**
     * 清空搜索历史
     */
    fun clearStoriesAsync() {
        // The call returns at once and the deletion finishes later on the disk IO executor, so a
        // read made right afterwards may still see the rows.
        AppExecutors.diskIOExecutor.execute {
            storyDao.deleteAll()
        }
    }

    /**
     * 删除一条搜索历史
     */
    fun deleteStoryAsync(sid: String) {
        AppExecutors.diskIOExecutor.execute {
            storyDao.delete(sid)
        }
    }

    // ======================= Search ================== //
    private var hotKeyDao = StoryDBHelper.chapterDao
    private val tagsKey = "TAGS_FOR_SEARCH"

    @Suppress("SameParameterValue")
    suspend fun getSearchHotkey(pid: Int, hits: Int = 10, forceRefresh: Boolean = false): List<HotKey> {
        var list = emptyList<HotKey>()
        if (!forceRefresh) {
            list = hotKeyDao.getAll()
            if (list.any() && !list[0].isExpired()) {
                return list
            }
        }
        val remoteResult = getRemoteApi().listHotKeys(pid, hits)
        if (!remoteResult.isSuccess || remoteResult.data.isNullOrEmpty()) {
            // On a failed or empty remote result this returns the local list, even if it has
            // expired. With forceRefresh it returns an empty list, because the local read was
            // skipped.
            return list
        }

        val hotKeys = toHotKeywords(remoteResult.data!!)
        // The stored set is replaced entirely, so keywords the server no longer sends are dropped.
        hotKeyDao.deleteAll()
        hotKeyDao.insertAll(hotKeys)
        return hotKeys
    }

    /**
     * Entries with a null or empty keyword are skipped; for the others the keyword and highlight
     * flag are copied.
     */
    fun toHotKeywords(hotKeywords: List<HotKeyListResult.HotKeyWordBean>): List<HotKey> {
        val list = mutableListOf<HotKey>()
        for (keyword in hotKeywords) {
            if (keyword.keyword.isNullOrEmpty()) {
                continue
            }
            val hotKey = HotKey()
            hotKey.keyword = keyword.keyword
            hotKey.highlighted = keyword.is_highlight
            list.add(hotKey)
        }
        return list
    }

    fun getStoryIds(type: Int): List<String> {
        return getStoryDbManager().getStoryIdsExceptRecent(type)
    }

    fun getTagsByType(type: Int): List<String> = getStoryIds(type)

    @Suppress("SameParameterValue")
    suspend fun search(keyword: String, last: String?) = searchAudios(keyword, last)

    suspend fun searchAudios(keyword: String, last: String?, size: Int = pageSize, returnAll: Boolean = false): ResponseResult<SearchAudioListResult> {
        // last is the paging cursor from the previous page, and size defaults to pageSize (16).
        return getRemoteApi().searchAudio(keyword, size, last, summaryFieldsPrefixed, null, returnAll)
    }

    suspend fun saveSearchHistory(keyword: String?) {
        // A null or empty keyword is not recorded.
        if (keyword.isNullOrEmpty()) return
        val searchHistory = SearchHistory()
        searchHistory.keyword = keyword
        searchHistory.updatedAt = DateTimeUtils.getNow()
        storyDao.insert(searchHistory)
    }

    // ================ Topic ====================== //

    suspend fun getTopicInfo(id: String): ResponseResult<TopicInfoResult> {
        val host = AuthHost
        // The topic id is appended to the path on AuthHost, and the retry policy comes from the
        // host's current auth.
        val request = HttpRequest(host.getApiUrl("inside/api/v1/inner/topic/$id"))
        request.setRetryPolicy(host.getCurrentAuth())
        return KRequester.get(request, TopicInfoResult::class.java)
    }

    // cacheKey 为 null 时不读写缓存
    private suspend fun cachedAudioList(cacheKey: String?, fetch: suspend () -> ResponseResult<GetAudioListResult.DataBean>): GetAudioListResult.DataBean? {
        // A cached record is used only if it has not expired, parses, and has a non-empty list.
        // Otherwise the fetch runs.
        if (cacheKey != null) {
            val cacheRecord = cacheService.getCache(cacheKey)
            if (cacheRecord != null && !cacheRecord.isExpiredAfter(cacheTimeoutMs)) {
                val cached = JSONUtils.fromJson(cacheRecord.refreshToken, GetAudioListResult.DataBean::class.java)
                if (cached != null && !cached.list.isNullOrEmpty()) {
                    return cached
                }
            }
        }
        // The response's data is returned whether or not the request succeeded, so the caller gets
        // no error code.
        val response = fetch()
        val result = response.data
        if (cacheKey != null) {
            // The fetched data is saved under the key. Because reads require a non-empty list, a
            // saved result without entries is fetched again next time.
            cacheService.saveCache(TokenCache(cacheKey, JSONUtils.toJson(result)))
        }
        return result
    }

    suspend fun getLotteryResult(topicId: String): ResponseResult<LotteryResult.Data> {
        return getRemoteApi().drawLottery(topicId)
    }

    suspend fun getLotteryAuth(topicId: String): ResponseResult<Boolean> {
        val result = StoryApi().checkLotteryAuth("audio", topicId)
        val authResult = ResponseResult<Boolean>(result.code, result.displayMessage)
        // toInt throws NumberFormatException for a non-numeric topicId. When the response has no
        // data, the flag is false.
        authResult.data = result.data?.isLotteryAuth(topicId.toInt()) ?: false
        return authResult
    }

    suspend fun getBuyConfig(goodsType: String, goodsId: String): ResponseResult<BuyConfigResult> {
        return StoryApi().getBuyConfig(goodsType, goodsId)
    }

    suspend fun getAuthAudioList(categoryId: Int, last: String): ResponseResult<AuthAudioListResult> {
        return AuthAudioListApi().listByOrder(categoryId, last)
    }

    suspend fun getCategoryList(categoryId: String, returnAll: Boolean = false, last: String? = null): GetAudioListResult.DataBean? {
        // Only the first page is cached. For category 12 with returnAll false, the key is
        // e<env>.story.category.12-false. A non-empty last passes a null key, so later pages
        // always go to the network.
        val cacheKey = if (last.isNullOrEmpty()) "e${ApiHosts.getEnvironment()}.story.category.$categoryId-$returnAll" else null
        return cachedAudioList(cacheKey) {
            getRemoteApi().listCategoryAudio(categoryId, pageSize, last, audioFieldsNoGoods, null, returnAll)
        }
    }

    suspend fun getTopicList(topicId: String, returnAll: Boolean = false, last: String? = null): GetAudioListResult.DataBean? {
        val cacheKey = if (last.isNullOrEmpty()) "e${ApiHosts.getEnvironment()}.story.topic.$topicId-$returnAll" else null
        return cachedAudioList(cacheKey) {
            getRemoteApi().listTopicAudio(topicId, pageSize, last, audioFields, null, returnAll)
        }
    }

    suspend fun getCategoryAudioList(id: String, pageToken: String?) = getCategoryList(id, last = pageToken)

    suspend fun getTopicAudioList(id: String, pageToken: String?) = getTopicList(id, last = pageToken)

    /**
     * A null type is sent as an empty sort string.
     */
    suspend fun getAudioListByType(type: String?, pageToken: String?) = getAudioList(type ?: "", last = pageToken)

    suspend fun getAudioList(sort: String, returnAll: Boolean = false, last: String? = null): GetAudioListResult.DataBean? {
        val cacheKey = if (last.isNullOrEmpty()) "e${ApiHosts.getEnvironment()}.story.sort.$sort-$returnAll" else null
        return cachedAudioList(cacheKey) {
            getRemoteApi().listAudio(sort, pageSize, last, summaryFields, null, returnAll)
        }
    }

    suspend fun getNewestList(type: String, videoAudioTypes: List<String>, limit: Int, last: String?): ResponseResult<NewestListResult> {
        val api = StoryApi()
        // One-letter codes map to API names, and unknown codes become null. For type S with media
        // codes A, X and V, the request gets story and the list audio, video; X is dropped.
        val toks: String? = when (type) {
            "S" -> "story"
            "K" -> "knowledge"
            else -> null
        }
        val ats = mutableListOf<String>()
        for (t in videoAudioTypes) {
            val vat: String? = when (t) {
                "C" -> "comic"
                "A" -> "audio"
                "V" -> "video"
                else -> null
            }
            if (vat != null) ats.add(vat)
        }
        return api.listNewest(toks, ats, limit, last)
    }

    private fun sortChapters(story: StoryDetail): StoryDetail {
        // Chapters are ordered by index ascending. The same object is changed and returned, and a
        // null chapter list stays null.
        story.chapters = story.chapters?.sortedWith(ChapterOrderComparator())
        return story
    }

    private fun attachCp(story: StoryDetail?, listen: StoryResult.CPResult?): StoryDetail? {
        // Any stored extra is replaced; a null CP clears it, and fetchStory always passes null.
        if (story == null) {
            return story
        }
        if (listen != null) {
            val lg = CpInfo()
            lg.id = listen.id
            lg.name = listen.name
            lg.avatar = listen.avatar
            story.extra = lg
        } else {
            story.extra = null
        }
        return story
    }

    suspend fun getLocalFullStory(sid: String): StoryDetail? {
        return StoryDBHelper.keyValueDao.getStory(sid)?.let { sortChapters(it) }
    }

    suspend fun getLocalPlayProgress(sid: String): Story? {
        return StoryDBHelper.keyValueDao.getStoryEntity(sid)
    }

    /**
     * Brings the local database in line with a fetched story: chapters, goods, statistics and the
     * story row.
     */
    private suspend fun updateStory(story: StoryDetail?) {
        if (story == null) {
            return
        }
        val sid = story.storyId ?: return
        val chapters = story.chapters
        if (chapters != null) {
            // The !! operators throw if the incoming or stored chapter list holds a null entry.
            val incomingIds = chapters.map { chapter: Chapter? -> chapter!!.chpId }
            // Stale chapters are those stored for this story whose ids are absent from the
            // incoming list.
            val stale = getStoryDbManager().getChapters(sid).filter { chapter: Chapter? -> !incomingIds.contains(chapter!!.chpId) }
            // 分批删除，单次最多500条
            for (batch in stale.chunked(500)) {
                getStoryDbManager().deleteChaptersByIds(sid, batch.map { chapter: Chapter? -> chapter!!.chpId })
            }
            // Inserts also go in batches of 500; 1,201 chapters become batches of 500, 500 and
            // 201. If the story has no chapter list, stored chapters are left untouched.
            for (batch in chapters.chunked(500)) {
                getStoryDbManager().insertChapters(batch)
            }
        }
        // Goods and statistics are deleted first and reinserted only when present, so a story
        // without them ends with none stored.
        getStoryDbManager().deleteGoods(sid)
        story.goods?.let { getStoryDbManager().insertStories(it) }
        getStoryDbManager().deleteStoryStatis(sid)
        story.statistics?.let { getStoryDbManager().insertStoryStatis(it) }
        story.story?.let {
            // If the insert fails, ICacheService.recover is called and the insert is tried once
            // more. If recover itself throws, the error is posted and the method returns without
            // the second attempt.
            try {
                getStoryDbManager().insertStory(it)
            } catch (first: Throwable) {
                Logger2.logError("RSCH-DB", first)
                try {
                    Router.getService(ICacheService::class.java).recover()
                } catch (recovery: Throwable) {
                    Logger2.logError("RSCH-DB-RETRY", recovery)
                    Logger2.post("RSCH-DB")
                    return
                }
                try {
                    getStoryDbManager().insertStory(it)
                } catch (retry: Throwable) {
                    Logger2.logError("RSCH-DB-RETRY", retry)
                }
                Logger2.post("RSCH-DB")
            }
        }
    }

    /**
     * Statistics, goods and chapters are removed before the story row itself.
     */
    suspend fun deleteStory(sid: String) {
        val dao = getStoryDbManager()
        dao.deleteStoryStatis(sid)
        dao.deleteGoods(sid)
        dao.deleteChapters(sid)
        dao.deleteStory(sid)
    }

    suspend fun fetchStory(id: String, withPlayable: Boolean, cacheKey: String?) : Resource<StoryDetail> {
        val resp = StoryApi().getStory(id, withPlayable, cacheKey)
        val dto = resp.data

        if (dto != null) {
            val story = dto.audio?.toStoryDetail()

            // The response is written to the database before the local read at the end, so the
            // returned detail reflects this fetch.
            updateStory(story)

            if (UserSession.isLogin()) {
                val dtoLp = dto.lastPlay
                val lpCpId = dtoLp?.chapterId

                if (!lpCpId.isNullOrEmpty() && story != null) {
                    var lpChapter: Chapter? = null
                    // Generated chapters are skipped, so the last-play id only matches a real
                    // chapter. With no match, nothing is saved to recent play.
                    for (ch in story.chapters ?: emptyList()) {
                        if (ch.isGenerated) {
                            continue
                        }
                        if (ch.chpId == lpCpId) {
                            lpChapter = ch
                            break
                        }
                    }

                    val sHolder = story.story

                    if (lpChapter != null && sHolder != null) {
                        // save to recent
                        val recentEntity = sHolder.toPlayProgress(dto.lastPlay?.chapterId, dto.lastPlay?.lastPositionS, lpChapter.name, lpChapter.duration)
                        recentEntity?.let {
                            it.userId = UserSession.getUserId()
                            it.updatedAtS = -1
                            val rService = Router.getService(IRecentPlayService::class.java)
                            rService.saveRecentPlay(it)
                        }
                    }
                }

                // save to sync
                val playAudioStat = dto.toPlayRecords()
                playAudioStat?.let {
                    val pService = Router.getService(IPlayProgressService::class.java)
                    pService.updatePlayProgress(it)
                }
            }
        }

        // Status follows the request, but the data is always the local copy, so a failed fetch
        // still returns any story stored earlier, or null.
        val status = if (resp.isSuccess) Resource.Status.SUCCESS else Resource.Status.FAILED
        return Resource.from(status, attachCp(getLocalFullStory(id), null), resp.code, resp.displayMessage)
    }

    /**
     * Each emission from the database observer is chapter-sorted, and a null story passes through
     * as null.
     */
    fun flowStory(storyId: String): Flow<StoryDetail?> {
        return StoryDBHelper.keyValueDao
            .observeStory(storyId)
            .map { it?.let { story -> sortChapters(story) } }
    }

    /**
     * Orders chapters by their index field, used for every story read from the database.
     */
    private class ChapterOrderComparator : Comparator<Chapter> {
        override fun compare(a: Chapter, b: Chapter): Int {
            return compareValues(a.index, b.index)
        }
    }
}

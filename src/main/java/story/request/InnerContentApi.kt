/*
 * Wraps the inner content endpoints under AuthHost: category, topic and sorted audio lists, audio
 * search, hot search keywords and lottery draws. Each method builds an HttpRequest from
 * buildApiUrl and adds query parameters. It then sets currentAuth as the retry policy and passes a
 * TypeToken subclass's type to KRequester.get, so the generic ResponseResult type is kept for
 * parsing despite erasure. The four list and search methods share one paging pattern: page_token,
 * include_fields, exclude_fields, show_dmk as text, and a limit that defaults to 10.
 */
package story.request

import app.auth.AuthHost
import com.google.gson.reflect.TypeToken
import com.seldatra.android.network.HttpRequest
import com.seldatra.android.network.KRequester
import com.seldatra.android.network.ResponseResult
import com.seldatra.ilisten.story.repo.api.result.GetAudioListResult
import com.seldatra.ilisten.story.repo.api.result.HotKeyListResult
import com.seldatra.ilisten.story.repo.api.result.LotteryResult
import com.seldatra.ilisten.story.repo.api.result.SearchAudioListResult

class InnerContentApi : AuthHost() {
    /**
     * 获取分类节点下的音频列表
     */
    suspend fun listCategoryAudio(
        categoryId: String?,
        limit: Int?,
        pageToken: String?,
        includeFields: String?,
        excludeFields: String?,
        showDmk: Boolean
    ): ResponseResult<GetAudioListResult.DataBean> {
        // The Kotlin string template renders a null categoryId as the text null inside the path.
        val request = HttpRequest(buildApiUrl("inside/api/v1/inner/category/$categoryId/audio"))
        request.addString("page_token", pageToken)
        request.addString("include_fields", includeFields)
        request.addString("exclude_fields", excludeFields)
        // show_dmk is sent as the string true or false, not as 1 or 0.
        request.addString("show_dmk", showDmk.toString())
        // A null limit falls back to 10, so listCategoryAudio(id, null, ...) sends limit=10; an
        // explicit 0 is sent as 0.
        request.addInt("limit", limit ?: 10)
        // currentAuth comes from AuthHost, whereas the ApiHost-based classes pass host as their
        // retry policy.
        request.setRetryPolicy(currentAuth)
        return KRequester.get(request, CategoryAudioType().type)

    }

    /**
     * 按排序获取音频列表
     */
    suspend fun listAudio(
        sortKey: String?,
        limit: Int?,
        pageToken: String?,
        includeFields: String?,
        excludeFields: String?,
        showDmk: Boolean
    ): ResponseResult<GetAudioListResult.DataBean> {
        val request = HttpRequest(buildApiUrl("inside/api/v1/inner/audio"))
        // Same shape as the category list, but with no id in the path and an added sort_key
        // parameter.
        request.addString("sort_key", sortKey)
        request.addString("page_token", pageToken)
        request.addString("include_fields", includeFields)
        request.addString("exclude_fields", excludeFields)
        request.addString("show_dmk", showDmk.toString())
        request.addInt("limit", limit ?: 10)
        request.setRetryPolicy(currentAuth)
        return KRequester.get(request, AudioListType().type)
    }

    /**
     * 搜索页 热词的查询
     * @param limit         数量
     * @param age           年龄
     */
    suspend fun listHotKeys(
        age: Int,
        limit: Int
    ): ResponseResult<List<HotKeyListResult.HotKeyWordBean>> {
        // Hot keywords take age and limit as required ints and have no paging token.
        val request = HttpRequest(buildApiUrl("inside/api/v1/inner/search/keyword"))
        request.addInt("age", age)
        request.addInt("limit", limit)
        request.setRetryPolicy(currentAuth)
        return KRequester.get(request, HotKeyListType().type)
    }

    /**
     * 抽奖
     * @param lotteryId lotteryId
     */
    suspend fun drawLottery(lotteryId: String?): ResponseResult<LotteryResult.Data> {
        // A draw sends no query parameters: the lottery id goes only in the path, with null
        // rendered as the text null, and the call is a GET.
        val request = HttpRequest(
            buildApiUrl("inside/api/v1/inner/lottery/$lotteryId/draw_number")
        )
        request.setRetryPolicy(currentAuth)
        return KRequester.get(request, LotteryDrawType().type)
    }

    /**
     * Mirrors the list methods with an added keyword, but parses into SearchAudioListResult rather
     * than GetAudioListResult.DataBean.
     */
    suspend fun searchAudio(
        keyword: String?,
        limit: Int?,
        pageToken: String?,
        includeFields: String?,
        excludeFields: String?,
        showDmk: Boolean
    ): ResponseResult<SearchAudioListResult> {
        val request = HttpRequest(
            buildApiUrl("inside/api/v1/inner/search/audio")
        )
        request.addString("keyword", keyword)
        request.addString("page_token", pageToken)
        request.addString("include_fields", includeFields)
        request.addString("exclude_fields", excludeFields)
        request.addString("show_dmk", showDmk.toString())
        request.addInt("limit", limit ?: 10)
        request.setRetryPolicy(currentAuth)
        return KRequester.get(request, SearchAudioType().type)
    }

    /**
     * 获取指定专辑下的音频列表
     */
    suspend fun listTopicAudio(
        topicId: String?,
        limit: Int?,
        pageToken: String?,
        includeFields: String?,
        excludeFields: String?,
        showDmk: Boolean
    ): ResponseResult<GetAudioListResult.DataBean> {
        // Topic lists differ from category lists only in the path segment and token class.
        val request = HttpRequest(buildApiUrl("inside/api/v1/inner/topic/$topicId/audio"))
        request.addString("page_token", pageToken)
        request.addString("include_fields", includeFields)
        request.addString("exclude_fields", excludeFields)
        request.addString("show_dmk", showDmk.toString())
        request.addInt("limit", limit ?: 10)
        request.setRetryPolicy(currentAuth)
        return KRequester.get(request, TopicAudioType().type)
    }

    /**
     * CategoryAudioType, AudioListType and TopicAudioType capture the identical type; each method
     * still gets its own token class.
     */
    internal class CategoryAudioType :
        TypeToken<ResponseResult<GetAudioListResult.DataBean>>()

    internal class AudioListType :
        TypeToken<ResponseResult<GetAudioListResult.DataBean>>()

    internal class HotKeyListType :
        TypeToken<ResponseResult<List<HotKeyListResult.HotKeyWordBean>>>()

    internal class LotteryDrawType :
        TypeToken<ResponseResult<LotteryResult.Data>>()

    internal class SearchAudioType :
        TypeToken<ResponseResult<SearchAudioListResult>>()

    internal class TopicAudioType :
        TypeToken<ResponseResult<GetAudioListResult.DataBean>>()
}

/*
 * Backs search: information about the autocomplete keyword file, downloading a file into the app
 * cache, tabbed search and preview recommendations. fetchFileInfo and downloadFile are separate
 * calls, and any URL that downloadFile needs must come from its caller. search picks its endpoint
 * from the tab string and passes extra caller parameters through. searchRecommend turns arbitrary
 * parameter values into strings before sending them.
 */
package story.request

import app.api2.ApiHost
import com.google.gson.reflect.TypeToken
import com.seldatra.android.network.HttpRequest
import com.seldatra.android.network.KRequester
import com.seldatra.android.network.ResponseResult
import com.seldatra.ilisten.story.repo.api.result.AutoCompleteFileResult
import com.seldatra.ilisten.story.repo.api.result.SearchListResult
import com.seldatra.ilisten.story.repo.api.result.SearchRecommendListResult
import com.seldatra.android.AppConfig
import java.io.File

class SearchApi : ApiHost() {
    /**
     * 请求后台存储联想词的json链接
     */
    suspend fun fetchFileInfo(): ResponseResult<AutoCompleteFileResult> {
        val request = HttpRequest(
            defaultHost.getApiUrl("inner4/ilisten/search/keyword/file:info")
        )
        request.setRetryPolicy(host)
        return KRequester.get(request, AutoCompleteFileType().type)
    }

    /**
     * 从网络中下载联想词的json数据存放在本地
     */
    suspend fun downloadFile(
        url: String?
    ): ResponseResult<File> {
        val request = HttpRequest(url)
        request.setRetryPolicy(host)
        // Every download targets the same fixed path, cacheDir/search.json, and KRequester.file
        // receives that absolute path.
        val f = File(AppConfig.getApplication().cacheDir.absolutePath + "/search.json")
        return KRequester.file(request, f.absolutePath)
    }

    suspend fun search(
        keyword: String?,
        limit: Int,
        pageToken: String?,
        tab: String?,
        extraParams: MutableMap<String, String>?
    ): ResponseResult<SearchListResult> {
        // This local host shadows the inherited host, which is why the retry policy below has to
        // name ApiHost.host explicitly.
        var host: String? = null
        // tab_video, tab_user (the v2 endpoint), tab_topic and tab_comic each pick their own
        // endpoint; any other value, including null, searches audio.
        when (tab) {
            "tab_video" -> host = defaultHost.getApiUrl("inner4/ilisten/search/video")
            "tab_user" -> host = defaultHost.getApiUrl("inner4/ilisten/search/user/v2")
            "tab_topic" -> {
                // buy_type is removed from the caller's own map, so the caller still sees the
                // change after search returns.
                extraParams?.remove("buy_type")
                host = defaultHost.getApiUrl("inner4/ilisten/search/topic")
            }
            "tab_comic" -> host = defaultHost.getApiUrl("inner4/ilisten/search/comic")
            else -> host = defaultHost.getApiUrl("inner4/ilisten/search/audio")
        }
        val request = HttpRequest(host)
        request.addString("keyword", keyword)
        request.addInt("limit", limit)
        // A null page token becomes an empty string here, unlike the other methods, which pass the
        // value through as given.
        request.addString("page_token", pageToken ?: "")
        request.addStrings(extraParams)
        request.setRetryPolicy(ApiHost.host)
        return KRequester.get(request, SearchListType().type)
    }

    /**
     * 搜索推荐词
     */
    suspend fun searchRecommend(
        keyword: String?,
        params: Map<String, Any>?
    ): ResponseResult<SearchRecommendListResult> {
        val request = HttpRequest(
            buildApiUrl("inner4/ilisten/search/preview")
        )
        request.addString("keyword", keyword)
        var data: Map<String, String>? = null
        if (params != null) {
            // Each value is converted with toString, so 3 becomes "3" and true becomes "true"; a
            // null params map leaves data null.
            data = params.mapValues { it.value.toString() }
        }
        request.addStrings(data)
        request.setRetryPolicy(host)
        return KRequester.get(request, SearchRecommendListType().type)
    }


    internal class SearchListType :
        TypeToken<ResponseResult<SearchListResult>>()

    internal class SearchRecommendListType :
        TypeToken<ResponseResult<SearchRecommendListResult>>()

    internal class AutoCompleteFileType :
        TypeToken<ResponseResult<AutoCompleteFileResult>>()


}

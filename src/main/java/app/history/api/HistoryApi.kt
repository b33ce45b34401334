/*
 * Builds and sends the history-service calls: one GET that lists work history and three POSTs that
 * upload audio, comic or video history. Each call builds a full URL from defaultHost, applies the
 * retry policy from host, and hands KRequester the request together with a Type taken from a
 * nested TypeToken subclass, which tells the parser what ResponseResult payload to produce. Upload
 * bodies are a JSON object with the list under a single "history_list" key.
 */
package app.history.api

import androidx.collection.ArrayMap
import app.api2.ApiHost
import app.history.model.ComicHistory
import app.history.model.HistoryRequest
import app.history.model.PlayHistoryItem
import com.google.gson.reflect.TypeToken
import com.seldatra.android.common.util.JSONUtils
import com.seldatra.android.network.HttpRequest
import com.seldatra.android.network.KRequester
import com.seldatra.android.network.ResponseResult

class HistoryApi : ApiHost() {

    suspend fun fetchWorkHistory(
        workTypes: List<String>,
        limit: Int,
        startLastUpdateTime: Long?,
        pageToken: String?
    ): ResponseResult<PlayHistoryItem?> {
        val request = HttpRequest(defaultHost.buildUrl("inner4/ilisten/work:listByHistory"))
        // A null start time leaves the parameter off the query entirely instead of sending a
        // placeholder.
        startLastUpdateTime?.let {
            request.addLong("start_last_update_time", it)
        }
        request.addList("work_type", workTypes)
        request.addInt("limit", limit)
        request.setRetryPolicy(host)
        val type = ListHistoryType().type
        return KRequester.get(request, type)
    }

    suspend fun uploadAudioHistory(
        historyList: List<HistoryRequest>
    ): ResponseResult<Any?> {
        val request = HttpRequest(defaultHost.buildUrl("inner4/ilisten/history/audio"))
        request.setRetryPolicy(host)
        // Wrapping the list in a map gives a body shaped like {"history_list": [...]} rather than
        // a bare JSON array.
        request.setJsonBody(JSONUtils.toJson(ArrayMap<String, Any?>().apply {
            put("history_list", historyList)
        }))
        val type = AudioHistoryType().type
        return KRequester.post(request, type)
    }

    suspend fun uploadComicHistory(
        historyList: List<ComicHistory>
    ): ResponseResult<Any?> {
        val request = HttpRequest(defaultHost.buildUrl("inner4/ilisten/history/comic"))
        request.setRetryPolicy(host)
        request.setJsonBody(JSONUtils.toJson(ArrayMap<String, Any?>().apply {
            put("history_list", historyList)
        }))
        val type = ComicHistoryType().type
        return KRequester.post(request, type)
    }

    suspend fun uploadVideoHistory(
        historyList: List<HistoryRequest>
    ): ResponseResult<Any?> {
        val request = HttpRequest(defaultHost.buildUrl("inner4/ilisten/history/video"))
        request.setRetryPolicy(host)
        request.setJsonBody(JSONUtils.toJson(ArrayMap<String, Any?>().apply {
            put("history_list", historyList)
        }))
        val type = VideoHistoryType().type
        return KRequester.post(request, type)
    }

    /**
     * Subclassing TypeToken keeps the full generic type at runtime, which plain class literals
     * lose to erasure.
     */
    class ListHistoryType : TypeToken<ResponseResult<PlayHistoryItem?>?>()

    class AudioHistoryType : TypeToken<ResponseResult<Any?>?>()

    class ComicHistoryType : TypeToken<ResponseResult<Any?>?>()

    class VideoHistoryType : TypeToken<ResponseResult<Any?>?>()

}

/*
 * Builds course requests on the inherited API host and sends them. The three suspend fetches for
 * topic content, the video list and video info each build a GET request and pass it to KRequester
 * with a TypeToken subclass that names the full response type. The video action call instead posts
 * a JSON body through HttpManager and reports back through an ActionCallback. Every request takes
 * its retry policy from the inherited host.
 */
package app.course.network

import androidx.collection.ArrayMap
import app.api2.ApiHost
import callback.ActionCallback
import com.google.gson.reflect.TypeToken
import com.seldatra.android.common.util.JSONUtils
import com.seldatra.android.course.repo.api.result.TopicContentResult
import com.seldatra.android.course.repo.api.result.VideoInfoResult
import com.seldatra.android.course.repo.api.result.VideoListResult
import com.seldatra.android.network.HttpManager
import com.seldatra.android.network.HttpRequest
import com.seldatra.android.network.KRequester
import com.seldatra.android.network.ResponseHandler
import com.seldatra.android.network.ResponseResult
import java.lang.reflect.Type

class CourseApi : ApiHost() {

    /**
     * Each TypeToken subclass keeps the generic argument of ResponseResult readable at runtime,
     * which a plain class literal would lose to erasure.
     */
    class TopicContentType : TypeToken<ResponseResult<TopicContentResult>>()

    class VideoListType : TypeToken<ResponseResult<VideoListResult>>()

    class VideoInfoType : TypeToken<ResponseResult<VideoInfoResult>>()

    class VideoActionStringType : TypeToken<ResponseResult<String>>()

    /**
     * 获取专辑|节目单列表内容
     */
    suspend fun fetchTopicContent(topicId: String?, limit: Int?, pageToken: String?): ResponseResult<TopicContentResult> {
        val request = HttpRequest(buildApiUrl("inner4/ilisten/topic/content"))
        request.addString("topic_id", topicId)
        request.addString("page_token", pageToken)
        /**
         * A null limit falls back to 10. The topic id and page token are passed as given, null
         * included.
         */
        request.addInt("limit", (limit ?: 10))
        request.retryPolicy = host
        return KRequester.instance.get(request, TopicContentType().type)
    }

    /**
     * video 列表
     */
    suspend fun fetchVideoList(limit: Int?, pageToken: String?): ResponseResult<VideoListResult> {
        val request = HttpRequest(buildApiUrl("inner4/ilisten/auth/video"))
        request.addString("page_token", pageToken)
        request.addInt("limit", (limit ?: 10))
        request.retryPolicy = host
        return KRequester.instance.get(request, VideoListType().type)
    }

    /**
     * video 详情
     */
    suspend fun fetchVideoInfo(videoId: String?): ResponseResult<VideoInfoResult> {
        val request = HttpRequest(buildApiUrl("inner4/ilisten/video:info"))
        request.addString("video_id", videoId)
        request.retryPolicy = host
        return KRequester.instance.get(request, VideoInfoType().type)
    }

    /**
     * The four fields are sent as one JSON object. On success the callback gets an empty string
     * rather than the response data.
     */
    fun doVideoAction(video_id: String, chapter_id: String, action_type: String, chapterTime: Int, callback: ActionCallback<String>) {
        val request = HttpRequest(buildApiUrl("inner4/ilisten/video:doAction"))
        val body = ArrayMap<String, Any>()
        body["video_id"] = video_id
        body["chapter_id"] = chapter_id
        body["action"] = action_type
        body["chapter_time"] = chapterTime
        request.setJsonBody(JSONUtils.toJson(body))
        request.retryPolicy = host
        HttpManager.post(request, object : ResponseHandler<String>() {
            override fun getType(): Type? = VideoActionStringType().type

            override fun onFailure(result: ResponseResult<String>?) {
                super.onFailure(result)
                // A transport failure reports the HTTP status, or -1 when there is no result.
                callback.error(result?.httpStatus ?: - 1, result?.displayMessage)
            }

            override fun onSuccess(result: ResponseResult<String>?) {
                if (result != null && result.isSuccess) {
                    callback.success("")
                } else {
                    // A response that arrived but is not a success reports the result's own code
                    // instead of the HTTP status, or -1 when the result is null.
                    callback.error(result?.code ?: - 1, result?.displayMessage)
                }
            }
        })
    }

}

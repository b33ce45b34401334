/*
 * Repository for course video data: suspend calls fetch video info, topic context and the course
 * catalog, each through a new CourseApi. The int source is converted with ParamConverter before it
 * is sent. The repository also stores the chosen video quality in preferences and reports playback
 * progress.
 */
package app.course.video

import app.course.network.CourseApi
import callback.RequestCallback
import com.seldatra.android.common.util.SpStore
import com.seldatra.android.course.repo.api.result.TopicContentResult
import com.seldatra.android.course.repo.api.result.VideoInfoResult
import com.seldatra.android.course.repo.api.result.VideoListResult
import com.seldatra.android.network.ResponseResult
import network.result.BaseRepo
import param.ParamConverter
import session.UserSession

class CourseVideoRepo : BaseRepo() {

    suspend fun getVideoInfo(videoId: String): ResponseResult<VideoInfoResult> {
        return CourseApi().fetchVideoInfo(videoId)
    }

    // 课程上下文
    suspend fun getTopicContent(
        topicId: String,
        source: Int,
        courseId: String
    ): ResponseResult<TopicContentResult> {
        return CourseApi().fetchTopicContent(topicId, ParamConverter.convert(source), courseId)
    }

    // 课程目录
    suspend fun getVideoList(source: Int, courseId: String): ResponseResult<VideoListResult> {
        return CourseApi().fetchVideoList(ParamConverter.convert(source), courseId)
    }

    /**
     * Stored under last_video_quality in the default SpStore, replacing any earlier value.
     */
    fun saveVideoQuality(quality: Int) {
        SpStore.getDefault().putInt("last_video_quality", quality)
    }

    /**
     * 上报播放进度
     */
    fun reportPlayProgress(
        actionType: String,
        videoId: String,
        chapterId: String,
        positionMs: Long,
    ) {
        // Progress is reported only for logged-in users and only when both ids are non-empty;
        // otherwise nothing is sent.
        if (!UserSession.isLoggedIn()) return

        // Milliseconds become whole seconds, so 90,500 ms gives 90.
        val positionSec = positionMs / 1000
        if (videoId.isEmpty() || chapterId.isEmpty()) return
        CourseApi().doVideoAction(
            videoId, chapterId, actionType, positionSec.toInt(),
            object : RequestCallback<String> {
                // The outcome is ignored on both success and error.
                override fun onSuccess(data: String) {
                }

                override fun onError(code: Int, error: String) {
                }
            })
    }

}

/*
 * Fetches listening statistics by id, turning the content type code into the API's type name.
 */
package video.playinfo

import app.listen.api.ListenStatsApi
import app.model.response.ListeningStatsResponse
import com.seldatra.android.network.ResponseResult

/**
 * 收听统计仓库实现
 * 负责数据获取和类型转换
 */
class PlayInfoRepository {

    /**
     * The API object is created only on the first fetch.
     */
    private val serviceLazy = lazy { ListenStatsApi() }
    private val service by serviceLazy

    // 获取收听统计
    suspend fun fetchPlayInfo(id: String, type: String): ResponseResult<ListeningStatsResponse>{
        // "V" maps to "video"; any other type, including an empty one, is sent as "audio".
        return service.listenByAge(id, if (type == "V") "video" else "audio")
    }
}

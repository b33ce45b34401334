/*
 * Requests audio detail, buy configuration, lottery eligibility, weekly-update lists and homepage
 * panel content. Each method builds a GET from an ApiHost URL, sets host as the retry policy and
 * passes a TypeToken subclass's type to KRequester.get for typed parsing. Most methods pass their
 * nullable arguments straight to addString. listNewest instead omits optional parameters when they
 * are null or empty.
 */
package story.request

import app.api2.ApiHost
import com.google.gson.reflect.TypeToken
import com.seldatra.android.network.HttpRequest
import com.seldatra.android.network.KRequester
import com.seldatra.android.network.ResponseResult
import com.seldatra.ilisten.story.repo.api.result.BuyConfigResult
import com.seldatra.ilisten.story.repo.api.result.LotteryAuthResult
import com.seldatra.ilisten.story.repo.api.result.NewestListResult
import com.seldatra.ilisten.story.repo.api.result.PanelContentResult
import com.seldatra.ilisten.story.repo.api.result.StoryResult

class StoryApi : ApiHost() {
    /**
     * 获取audio音频详情数据
     * @param audioId 音频id
     * @param aacSupported 当前设备是否支持aac格式 true-支持  false-不支持
     */
    suspend fun getStory(
        audioId: String?,
        aacSupported: Boolean,
        extra: String?
    ): ResponseResult<StoryResult> {
        val request = HttpRequest(
            buildApiUrl("inner4/ilisten/audio2")
        )
        request.addString("audio_id", audioId)
        // aac_supported is sent as 1 for supported and 2 for unsupported, not 0.
        request.addInt("aac_supported", if (aacSupported) 1 else 2)
        request.setRetryPolicy(host)
        return KRequester.get(request, StoryType().type)
    }


    /**
     * 获取购买详情数据
     */
    suspend fun getBuyConfig(
        objType: String?, objId: String?
    ): ResponseResult<BuyConfigResult> {
        val request = HttpRequest(
            buildApiUrl("inner4/ilisten/buy_config")
        )
        // obj_type and obj_id are passed as given; the lottery check below reuses obj_type with a
        // plural obj_ids key.
        request.addString("obj_type", objType)
        request.addString("obj_id", objId)
        request.setRetryPolicy(host)
        return KRequester.get(request, BuyConfigType().type)
    }

    /**
     * 判断能否抽奖
     */
    suspend fun checkLotteryAuth(
        objType: String?, objIds: String?
    ): ResponseResult<LotteryAuthResult> {
        val request = HttpRequest(
            buildApiUrl("inner4/ilisten/lottery/auth:is_can")
        )
        request.addString("obj_type", objType)
        // objIds is a single string parameter; this method does no joining or splitting of ids.
        request.addString("obj_ids", objIds)
        request.setRetryPolicy(host)
        return KRequester.get(request, LotteryAuthType().type)
    }

    /**
     * 周更新列表
     */
    suspend fun listNewest(
        contentType: String?,
        workTypes: List<String>,
        limit: Int,
        pageToken: String?
    ): ResponseResult<NewestListResult> {
        // Builds its URL with defaultHost.getApiUrl directly, rather than buildApiUrl like the
        // other methods here.
        val request = HttpRequest(defaultHost.getApiUrl("inner4/ilisten/work:listByUpdateWeek"))
        // work_type is sent as a list only when at least one type is given; an empty list adds
        // nothing.
        if (workTypes.isNotEmpty()) {
            request.addList("work_type", workTypes)
        }
        if (null != contentType) {
            request.addString("content_type", contentType)
        }
        request.addInt("limit", limit)
        // content_type and page_token are likewise added only when non-null, so a first-page call
        // omits page_token.
        if (null != pageToken) {
            request.addString("page_token", pageToken)
        }
        request.setRetryPolicy(host)
        return KRequester.get(request, NewestListType().type)
    }

    /**
     * 获取面板配置详情
     *  @param layoutId layout_id
     */
    suspend fun getPanelContent(
        layoutId: String?
    ): ResponseResult<PanelContentResult.DataBean> {
        val request = HttpRequest(
            buildApiUrl("inner4/ilisten/homepage/layout/content")
        )
        // The panel is identified only by layout_id; its result type is the DataBean nested in
        // PanelContentResult.
        request.addString("layout_id", layoutId)
        request.setRetryPolicy(host)
        return KRequester.get(request, PanelContentType().type)
    }

    internal class StoryType :
        TypeToken<ResponseResult<StoryResult>>()

    internal class BuyConfigType :
        TypeToken<ResponseResult<BuyConfigResult>>()

    internal class LotteryAuthType :
        TypeToken<ResponseResult<LotteryAuthResult>>()

    internal class NewestListType :
        TypeToken<ResponseResult<NewestListResult>>()

    internal class PanelContentType :
        TypeToken<ResponseResult<PanelContentResult.DataBean>>()
}

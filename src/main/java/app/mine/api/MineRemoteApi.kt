/*
 * Collects the user-centre endpoints of the inner4 ilisten API in one class, with one suspend
 * method per endpoint. Each method builds an HttpRequest, attaches the retry policy of the
 * inherited host, adds its fields and passes the request to KRequester.get or post. The result
 * type comes from the method's declared return type, except in setControl, which names it
 * explicitly. URLs are formed in three ways, all inherited from ApiHost: defaultHost.baseUrl plus
 * a path, buildApiUrl, or defaultHost.apiUrl.
 */
package app.mine.api

import app.api2.ApiHost
import com.google.gson.reflect.TypeToken
import com.seldatra.android.network.HttpRequest
import com.seldatra.android.network.KRequester
import com.seldatra.android.network.ResponseResult
import com.seldatra.ilisten.mine.repo.api.result.ContentCheckResult
import com.seldatra.ilisten.mine.repo.api.result.ControlInfoResult
import com.seldatra.ilisten.mine.repo.api.result.MemberInfoResult
import com.seldatra.ilisten.mine.repo.api.result.ParentPageResult
import com.seldatra.ilisten.mine.repo.api.result.ReadingStageListResult
import com.seldatra.ilisten.mine.repo.api.result.UpdateUserResult
import com.seldatra.ilisten.mine.repo.api.result.V4TokenResult
import com.seldatra.ilisten.mine.repo.api.result.VipTemporaryResult
import com.seldatra.ilisten.mine.repo.api.result.WeekRecordListResult
import api.ApiError

class MineRemoteApi : ApiHost() {

    suspend fun checkContent(
        workType: String,
        workId: Int,
    ): ResponseResult<ContentCheckResult> {
        val req = HttpRequest(defaultHost.baseUrl, "inner4/ilisten/work:check")
        req.setRetryPolicy(host)
        req.addString("work_type", workType)
        req.addInt("work_id", workId)
        return KRequester.post(req)
    }

    suspend fun getControlInfo(
        value: String?
    ): ResponseResult<ControlInfoResult> {
        val req = HttpRequest(defaultHost.baseUrl, "inner4/ilisten/control:info")
        req.setRetryPolicy(host)
        return KRequester.get(req)
    }

    suspend fun getMemberInfo(
        value: String?
    ): ResponseResult<MemberInfoResult> {
        val req = HttpRequest(buildApiUrl("inner4/ilisten/user/user:get"))
        req.setRetryPolicy(host)
        return KRequester.get(req)
    }

    suspend fun getParentPage(
        value: String
    ): ResponseResult<ParentPageResult> {
        val req = HttpRequest(buildApiUrl("inner4/ilisten/parentpage"))
        req.setRetryPolicy(host)
        return KRequester.get(req)
    }

    suspend fun getReadingStages(): ResponseResult<List<ReadingStageListResult>> {
        // The response is read as a list of ReadingStageListResult, one element per entry the
        // endpoint returns.
        val req = HttpRequest(buildApiUrl("inner4/ilisten/degree"))
        req.setRetryPolicy(host)
        return KRequester.get(req)
    }

    suspend fun getV4Token(
        v3Token: String
    ): ResponseResult<V4TokenResult.DataBean> {
        val req = HttpRequest(buildApiUrl("inner4/user/token:v3Token"))
        // The token goes out as a POST field named v3Token, and the reply is typed as the nested
        // DataBean of V4TokenResult, not as V4TokenResult itself.
        req.addString("v3Token", v3Token)
        req.setRetryPolicy(host)
        return KRequester.post(req)
    }

    suspend fun getVipTemporary(): ResponseResult<VipTemporaryResult> {
        val req = HttpRequest(buildApiUrl("inner4/ilisten/user/vip:get"))
        req.setRetryPolicy(host)
        return KRequester.get(req)
    }

    suspend fun getWeekRecords(
        startDate: String,
        endDate: String
    ): ResponseResult<WeekRecordListResult> {
        val req = HttpRequest(defaultHost.apiUrl("inner4/ilisten/statistics/listen:listByDaliy"))
        // Both dates are passed on as the given strings, with no format or order check here, so
        // any validation is left to the receiving endpoint.
        req.addString("start_date", startDate)
        req.addString("end_date", endDate)
        req.setRetryPolicy(host)
        return KRequester.get(req)
    }

    suspend fun setControl(personalControl: Boolean): ResponseResult<ApiError?> {
        val req = HttpRequest(defaultHost.baseUrl, "inner4/ilisten/control:set")
        // 1 开启, 2 关闭
        val personalControlInt: Int =
            if (personalControl) 1 else 2
        req.addInt("personal_control", personalControlInt)
        req.setRetryPolicy(host)
        // the response body is parsed with the declared result type
        return KRequester.post(req, object : TypeToken<ResponseResult<ApiError?>>() {}.type)
    }


    suspend fun updateUser(
        nickname: String? = null,
        birthday: String? = null,
        gender: String? = null,
        gradeId: String? = null
    ): ResponseResult<UpdateUserResult> {
        val req = HttpRequest(buildApiUrl("inner4/ilisten/user/user:set"))
        // Each field is added only when it is non-null and non-empty, so updateUser(gender = "F")
        // posts just gender, and "" is dropped the same as null. A call with no arguments posts no
        // fields at all.
        if (!nickname.isNullOrEmpty()) {
            req.addString("nickname", nickname)
        }
        if (!birthday.isNullOrEmpty()) {
            req.addString("birthday", birthday)
        }
        if (!gender.isNullOrEmpty()) {
            req.addString("gender", gender)
        }
        if (!gradeId.isNullOrEmpty()) {
            req.addString("grade_id", gradeId)
        }
        req.setRetryPolicy(host)
        return KRequester.post(req)
    }

}

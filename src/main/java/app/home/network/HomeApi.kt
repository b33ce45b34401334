/*
 * Builds requests for the home-page layout content and navigation endpoints on the inherited host.
 * Each method adds string parameters and a retry policy, then passes the request to KRequester.get
 * with a TypeToken type so the response is parsed into the matching result.
 */
package app.home.network

import app.api2.ApiHost
import app.home.model.LayoutContentResult
import app.home.model.NavigationResult
import com.seldatra.android.network.HttpRequest
import com.seldatra.android.network.KRequester
import com.seldatra.android.network.ResponseResult

class HomeApi: ApiHost() {

    // 获取某一布局内容
    // /inner4/ilisten/homepage/layout/content
    // version 未作为参数发送
    suspend fun loadLayoutContent(layoutId: String?, version: String?): ResponseResult<LayoutContentResult> {
        // Unlike loadNavigation, this builds the URL from defaultHost with the inner4 prefix as a
        // separate segment.
        val url = defaultHost.buildUrl("inner4", "ilisten/homepage/layout/content")
        val request = HttpRequest(url)
        request.addString("layout_id", layoutId)

        request.setRetryPolicy(host)
        val type = ContentResultType().type
        return KRequester.get(request, type)
    }

    // 导航接口
    suspend fun loadNavigation(position: String?, gradeId: String?, startAge: String?, endAge: String?): ResponseResult<NavigationResult> {
        val url = buildApiUrl("inner4/ilisten/homepage/nav")
        val request = HttpRequest(url)
        request.addString("position", position)
        // Age bounds are added only when gradeId is null or when adding grade_id returns null;
        // otherwise no age parameter is sent, and a null age is always skipped.
        if (gradeId == null || request.addString("grade_id", gradeId) == null) {
            startAge?.run { request.addString("start_age", this)}
            endAge?.run { request.addString("end_age", this)}
        }

        request.setRetryPolicy(host)
        val type = NavResultType().type
        return KRequester.get(request, type)
    }

}

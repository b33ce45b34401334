/*
 * Posts a user report about an object to the listening service, along with the device model and
 * screen size, and returns the decoded success response.
 */
package app.listen.api

import app.api2.ApiHost
import app.model.response.SuccessResponse
import com.google.gson.reflect.TypeToken
import com.seldatra.android.network.HttpRequest
import com.seldatra.android.network.KRequester
import com.seldatra.android.network.ResponseResult

// 上报数据

class ReportApi {
    /**
     * @param deviceMode 设备型号
     */
    suspend fun reportUserAction(
        objId: String,
        objType: Int,
        resourceType: String?,
        content: String,
        deviceMode: String,
        screenWidth: Int,
        screenHeight: Int,
    ): ResponseResult<SuccessResponse> {
        // Calls the host helpers on ApiHost directly, because this class does not extend it.
        val apiUrl = ApiHost.getDefaultHost().buildApiUrl("inner4/ilisten/user/report")
        val request = HttpRequest(apiUrl)
        request.setRetryPolicy(ApiHost.getHost())

        request.addString("obj_id", objId)
            .addInt("obj_type", objType)
        // resource_type is sent only for object types 6 and 7, and resourceType is passed to
        // addString as given, even when it is null.
        if (objType == 6 || objType == 7) {
            request.addString("resource_type", resourceType)
        }
        request.addString("content", content)
            .addString("device_mode", deviceMode)
            .addInt("screen_width", screenWidth)
            .addInt("screen_height", screenHeight)

        return KRequester.post(request, ReportResultType().type)
    }

    class ReportResultType : TypeToken<ResponseResult<SuccessResponse>>()
}

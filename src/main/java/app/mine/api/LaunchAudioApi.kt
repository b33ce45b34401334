/*
 * Requests one page of start-up tones from the launch audio list endpoint with a GET, sending the
 * page token and limit and retrying through the inherited host.
 */
package app.mine.api

import app.api2.ApiHost
import com.seldatra.android.network.HttpRequest
import com.seldatra.android.network.KRequester
import com.seldatra.android.network.ResponseResult
import com.seldatra.ilisten.mine.repo.api.result.StartUpToneResult

class LaunchAudioApi : ApiHost() {
    suspend fun getStartUpTones(
        pageToken: String?,
        limit: Int,
        timeout: Long,
    ): ResponseResult<StartUpToneResult> {
        val req = HttpRequest(defaultHost.apiUrl("inner4/ilisten/launchAudio:list"))
        // A timeout of zero or below leaves the request's timeouts as they are; a positive value
        // is used for all three setTimeouts arguments.
        if (timeout > 0) {
            req.setTimeouts(timeout, timeout, timeout)
        }
        if (!pageToken.isNullOrEmpty()) {
            req.addString("page_token", pageToken)
        }
        req.addInt("limit", limit)
        req.setRetryPolicy(host)

        return KRequester.get(req)
    }
}

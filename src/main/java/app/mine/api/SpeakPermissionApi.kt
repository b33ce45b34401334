/*
 * Sends a GET with one user_id to the speakAllow check endpoint, retrying through the inherited
 * host, and returns the reply typed as ShutUpResult.
 */
package app.mine.api

import app.api2.ApiHost
import com.seldatra.android.network.HttpRequest
import com.seldatra.android.network.KRequester
import com.seldatra.android.network.ResponseResult
import com.seldatra.ilisten.mine.repo.api.result.ShutUpResult

class SpeakPermissionApi : ApiHost() {
    suspend fun checkSpeakAllow(userId: String): ResponseResult<ShutUpResult> {
        val req =
            HttpRequest(defaultHost.apiUrl("inner4/ilisten/user/speakAllow:check"))
        req.addString("user_id", userId)
        req.setRetryPolicy(host)
        return KRequester.get(req)
    }
}

/*
 * Fetches a user's profile page by id with a GET to the user infoById endpoint, retrying through
 * the inherited host.
 */
package app.mine.api

import app.api2.ApiHost
import com.seldatra.android.network.HttpRequest
import com.seldatra.android.network.KRequester
import com.seldatra.android.network.ResponseResult
import com.seldatra.ilisten.mine.repo.api.result.ProfilePageResult

class ProfileApi : ApiHost() {
    suspend fun getProfilePage(
        userId: String,
        needs: List<String>,
        extra: String,
    ): ResponseResult<ProfilePageResult> {
        val req = HttpRequest(defaultHost.apiUrl("inner4/ilisten/user/user:infoById"))
        req.addString("user_id", userId)
        // An empty needs list sends no needs field at all; otherwise the whole list is added under
        // that one key.
        if (needs.isNotEmpty()) {
            req.addList("needs", needs)
        }
        req.setRetryPolicy(host)
        return KRequester.get(req)
    }
}

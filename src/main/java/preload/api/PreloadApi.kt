/*
 * Posts to the preload endpoint under the API host from AuthHost, with currentAuth as the retry
 * policy, and parses the reply through PreloadToken into a wrapped DataBean.
 */
package preload.api

import app.auth.AuthHost
import com.seldatra.android.network.HttpRequest
import com.seldatra.android.network.KRequester
import com.seldatra.android.network.ResponseResult
import com.seldatra.ilisten.hd.repo.api.result.PreloadBeanResult

class PreloadApi : AuthHost() {

    suspend fun fetchPreload(): ResponseResult<PreloadBeanResult.DataBean> {
        val url = getApiUrl("inside/api/v1/inner/preload")
        val request = HttpRequest(url)
        request.retryPolicy = currentAuth
        return KRequester.instance.post(request, PreloadToken().type)
    }
}

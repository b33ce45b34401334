/*
 * Calls the interaction endpoints: updating the last interaction time, listing a user's
 * interactions page by page, and sending an interaction of a given type to another user. Like the
 * other API classes, it extends ApiHost, sets the host's retry policy on each request, and gives
 * KRequester a TypeToken for the parsed ResponseResult.
 */
package app.mine.api

import app.api2.ApiHost
import com.google.gson.reflect.TypeToken
import com.seldatra.android.network.HttpRequest
import com.seldatra.android.network.KRequester
import com.seldatra.android.network.ResponseResult
import com.seldatra.ilisten.mine.repo.api.result.InteractActionResult
import com.seldatra.ilisten.mine.repo.api.result.InteractListResult
import network.result.ResultStatus

internal class InteractApi : ApiHost() {

  suspend fun updateLastInteractTime(): ResponseResult<ResultStatus> {
    // This POST carries no parameters, only the path.
    val req = HttpRequest(getDefaultHost().buildUrl("inner4/ilisten/friend/userInteract/lastTime:update"))
    req.setRetryPolicy(getHost())
    return KRequester.post(req, InteractUpdateType().type)
  }

  suspend fun listInteracts(
    userId: String?,
    isUserDistinct: Boolean,
    limit: Int,
    pageToken: String?
  ): ResponseResult<InteractListResult> {
    val req = HttpRequest(getDefaultHost().buildUrl("inner4/ilisten/friend/userInteractList"))
    // The flag is sent as is_user_distinct, and the page token follows the same rule as the friend
    // lists: null is left out, but an empty string is sent.
    req.addString("user_id", userId).addBoolean("is_user_distinct", isUserDistinct).addInt("limit", limit)
    if (pageToken != null) {
      req.addString("pageToken", pageToken)
    }

    req.setRetryPolicy(getHost())
    return KRequester.get(req, InteractListType().type)
  }

  /**
   * The type value is sent as given, with no check on its range.
   */
  suspend fun sendInteract(fIs: String?, type: Int): ResponseResult<InteractActionResult> {
    val form =
      HttpRequest(getDefaultHost().buildUrl("inner4/ilisten/friend/userInteract"))
          .addString("f_user_id", fIs)
          .addInt("type", type)
    form.setRetryPolicy(getHost())
    return KRequester.post(form, InteractActionType().type)
  }

  private class InteractUpdateType : TypeToken<ResponseResult<ResultStatus>>()

  private class InteractListType : TypeToken<ResponseResult<InteractListResult>>()

  private class InteractActionType : TypeToken<ResponseResult<InteractActionResult>>()
}

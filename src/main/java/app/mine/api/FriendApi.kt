/*
 * Wraps the friend endpoints: checking whether users are already friends, listing a user's fans or
 * friends page by page, and adding or removing a friend. Each method builds an HttpRequest on the
 * default host, sets the host's retry policy and hands it to KRequester. The verb is GET for the
 * lists, POST to check or add, and DELETE to remove, and a TypeToken describes the parsed
 * ResponseResult. Because the class extends ApiHost, it calls getDefaultHost and getHost on
 * itself.
 */
package app.mine.api

import app.api2.ApiHost
import com.google.gson.reflect.TypeToken
import com.seldatra.android.network.HttpRequest
import com.seldatra.android.network.KRequester
import com.seldatra.android.network.ResponseResult
import com.seldatra.ilisten.mine.repo.api.result.FollowActionResult
import com.seldatra.ilisten.mine.repo.api.result.FollowListResult
import com.seldatra.ilisten.mine.repo.api.result.FollowingListResult

internal class FriendApi : ApiHost() {

  suspend fun isAddFriend(fIds: String?): ResponseResult<FollowingListResult> {
    val req =
      HttpRequest(getDefaultHost().buildUrl("inner4/ilisten/friend/isAddFriend"))
        .addString("f_user_ids", fIds)
    req.setRetryPolicy(getHost())
    return KRequester.post(req, FollowingListType().type)
  }

  suspend fun listFans(
    userId: String?,
    limit: Int,
    pageToken: String?
  ): ResponseResult<FollowListResult> {
    val req =
      HttpRequest(getDefaultHost().buildUrl("inner4/ilisten/friend/userFans"))
        .addString("user_id", userId)
        .addInt("limit", limit)
    // Only a null token is left out, so an empty string is still sent under the key pageToken.
    if (pageToken != null) {
      req.addString("pageToken", pageToken)
    }
    req.setRetryPolicy(getHost())
    return KRequester.get(req, FansListType().type)
  }

  suspend fun listFriends(
    userId: String?,
    limit: Int,
    pageToken: String?
  ): ResponseResult<FollowListResult> {
    val req =
      HttpRequest(getDefaultHost().buildUrl("inner4/ilisten/friend/userFriend"))
        .addString("user_id", userId)
        .addInt("limit", limit)
    if (pageToken != null) {
      req.addString("pageToken", pageToken)
    }
    req.setRetryPolicy(getHost())
    return KRequester.get(req, FriendListType().type)
  }

  /**
   * Listing, adding and removing friends all use the userFriend path, and only the HTTP verb, POST
   * here, tells the server which action to take.
   */
  suspend fun addFriend(fId: String?): ResponseResult<FollowActionResult> {
    val req =
      HttpRequest(getDefaultHost().buildUrl("inner4/ilisten/friend/userFriend"))
        .addString("f_user_id", fId)
    req.setRetryPolicy(getHost())
    return KRequester.post(req, FollowActionType().type)
  }

  suspend fun removeFriend(fId: String?): ResponseResult<FollowActionResult> {
    val form =
      HttpRequest(getDefaultHost().buildUrl("inner4/ilisten/friend/userFriend"))
        .addString("f_user_id", fId)
    // Only the delete request is marked multipart; the add request sends the same field without
    // it.
    form.setMultipart(true)
    form.setRetryPolicy(getHost())
    return KRequester.delete(form, FollowDeleteType().type)
  }

  /**
   * The fans and friends lists use separate token classes even though both resolve to
   * ResponseResult<FollowListResult>, and the same holds for the two action tokens.
   */
  private class FollowingListType : TypeToken<ResponseResult<FollowingListResult>>()

  private class FansListType : TypeToken<ResponseResult<FollowListResult>>()

  private class FriendListType : TypeToken<ResponseResult<FollowListResult>>()

  private class FollowActionType : TypeToken<ResponseResult<FollowActionResult>>()

  private class FollowDeleteType : TypeToken<ResponseResult<FollowActionResult>>()
}

/*
 * Builds paged GET requests for a user's favorite audio and favorite videos, each with a limit and
 * a page token. Each request gets the host's retry policy and is handed to KRequester with the
 * ResponseResult type captured by a private TypeToken subclass.
 */
package app.mine.api

import app.api2.ApiHost
import com.google.gson.reflect.TypeToken
import com.seldatra.android.network.HttpRequest
import com.seldatra.android.network.KRequester
import com.seldatra.android.network.ResponseResult
import com.seldatra.ilisten.mine.repo.api.result.AudioFavoriteResult
import com.seldatra.ilisten.mine.repo.api.result.FavoriteVideoListResult

internal class FavoriteApi {

  suspend fun listAudioFavorites(
    limit: Int,
    pageToken: String?,
    pageToken1: String?
  ): ResponseResult<AudioFavoriteResult> {
    val req =
        HttpRequest(ApiHost.getDefaultHost().buildUrl("inner4/ilisten/audio:listByFavorite"))
            .addInt("limit", limit)

    // The page token is sent only when it is neither null nor empty, so a first-page call leaves
    // it out.
    if (!pageToken.isNullOrEmpty()) {
      req.addString("page_token", pageToken)
    }

    req.setRetryPolicy(ApiHost.getHost())
    return KRequester.get(req, AudioFavoriteType().type)
  }

  suspend fun listVideoFavorites(
    limit: Int?,
    pageToken: String?,
  ): ResponseResult<FavoriteVideoListResult> {
    // A null limit falls back to 10, and the page token is passed to addString without any null or
    // empty check.
    val req =
        HttpRequest(ApiHost.buildApiUrl("inner4/ilisten/video:byFavorite"))
            .addInt("limit", limit ?: 10)
            .addString("page_token", pageToken)
    req.setRetryPolicy(ApiHost.getHost())
    return KRequester.get(req, FavoriteVideoType().type)
  }

  /**
   * A TypeToken subclass keeps the full generic type for Gson at runtime, which a plain class
   * literal would lose to erasure.
   */
  private class AudioFavoriteType : TypeToken<ResponseResult<AudioFavoriteResult>>()

  private class FavoriteVideoType : TypeToken<ResponseResult<FavoriteVideoListResult>>()
}

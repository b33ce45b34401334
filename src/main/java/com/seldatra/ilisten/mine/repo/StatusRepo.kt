/*
 * Keeps a local favorites record in step with the remote favorite API for one work. Each method
 * maps the type code to a media type, calls WorkFavoriteApi, and then adds or removes the local
 * entry for the current session user depending on the outcome. The remote response is returned to
 * the caller.
 */
package com.seldatra.ilisten.mine.repo

import app.mine.api.WorkFavoriteApi
import com.seldatra.android.network.ResponseResult
import com.seldatra.ilisten.mine.repo.api.result.FavoriteResult
import network.result.BaseRepo
import network.result.ResultStatus
import session.UserSession

class StatusRepo : BaseRepo() {

    /**
     * A failed query also removes the local entry, so a network error clears the local favorite
     * mark.
     */
    suspend fun fetchFavorite(workId: String, type: String) : ResponseResult<FavoriteResult> {
        val mediaType = mediaTypeOf(type)
        val res = WorkFavoriteApi().isFavorite(workId, mediaType)

        if (res.isSuccess) {
            if (res.data?.isFavorite == true) {
                LocalFavoriteRepo().addFavorite(UserSession.current.userId(), workId, type)
            } else {
                LocalFavoriteRepo().removeFavorite(UserSession.current.userId(), workId, type)
            }
        } else {
            LocalFavoriteRepo().removeFavorite(UserSession.current.userId(), workId, type)
        }

        return res
    }

    /**
     * Only "V" maps to "video"; any other value, null included, maps to "audio", e.g. "A" gives
     * "audio".
     */
    fun mediaTypeOf(type: String?) = if (type == "V") "video" else "audio"

    suspend fun favoriteOpt(workId: String, type: String) : ResponseResult<ResultStatus> {
        val mediaType = mediaTypeOf(type)
        val res = WorkFavoriteApi().addFavorite(workId, mediaType)
        if (res.isSuccess) {
            // The local entry is added only after the server confirms, so a failed call leaves
            // local state unchanged.
            LocalFavoriteRepo().addFavorite(UserSession.current.userId(), workId, type)
        }
        return res
    }

    suspend fun unFavoriteOpt(workId: String, type: String) : ResponseResult<ResultStatus> {
        val mediaType = mediaTypeOf(type)
        val res = WorkFavoriteApi().removeFavorite(workId, mediaType)
        // a 404 is handled like success: the local record is removed as well
        if (res.isSuccess || res.httpStatus == 404) {
            LocalFavoriteRepo().removeFavorite(UserSession.current.userId(), workId, type)
            return ResponseResult(0, res.message)
        }
        return res
    }

}

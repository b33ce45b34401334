/*
 * Exposes a content item's favorite state by combining a local favorite store with server calls.
 * flowFavorite and isFavorite read only the local repo, keyed by the current user id. favorite and
 * unFavorite call the server and, only on success, broadcast the new state through
 * postFavoriteStatus. fetchFavorite prefers the server's answer and falls back to the local store
 * when that call fails. A fresh repo is built per call, so the class keeps no state between calls.
 */
package com.seldatra.ilisten.mine.service

import android.content.Context
import app.content.model.Favorite
import com.alibaba.android.arouter.facade.annotation.Route
import com.seldatra.ilisten.mine.repo.LocalFavoriteRepo
import com.seldatra.ilisten.mine.repo.StatusRepo
import com.seldatra.ilisten.service.IFavoriteService
import bus.EventBus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import network.result.ResponseResultMapper
import resource.Resource
import session.UserSession

@Route(path = "/minebiz/service/favorite")
class FavoriteServiceImpl: IFavoriteService {

    override fun init(context: Context) {
    }

    override fun flowFavorite(contentId: String, contentType: String): Flow<Favorite> {
        // A missing record counts as not favorite, and only option 1 counts as favorite, so a
        // record with option 0 maps to favorite = false.
        return LocalFavoriteRepo().observeFavorite(UserSession.currentUserId(), contentId, contentType).map {
            Favorite(contentId, contentType, favorite = it != null && it.option == 1)
        }
    }


    override suspend fun isFavorite(objectId: String, objectType: String): Boolean {
        return LocalFavoriteRepo().isFavorite(UserSession.currentUserId(), objectId, objectType)
    }

    override suspend fun favorite(objectId: String, objectType: String): Resource<Boolean> {
        val rr = StatusRepo().favoriteOpt(objectId, objectType)
        // The mapper ignores both of its arguments, so a successful Resource carries true here.
        val rs = ResponseResultMapper.toResult(rr) { _, _ -> true }
        if (rs.isSuccess) {
            postFavoriteStatus(Favorite(objectId, objectType, favorite = true), "favorite")
        }
        return rs
    }

    /**
     * Subscribers to the "favoriteStatus" channel typed as Favorite receive the object posted
     * here.
     */
    fun postFavoriteStatus(favorite: Favorite, source: String) {
        EventBus.get("favoriteStatus", Favorite::class.java).post(favorite)
    }

    override suspend fun unFavorite(objectId: String, objectType: String): Resource<Boolean> {
        val rr = StatusRepo().unFavoriteOpt(objectId, objectType)
        // Success data is false here, meaning the item is no longer a favorite.
        val rs = ResponseResultMapper.toResult(rr) { _, _ -> false }
        if (rs.isSuccess) {
            postFavoriteStatus(Favorite(objectId, objectType, favorite = false), "unFavorite")
        }
        return rs
    }

    override suspend fun fetchFavorite(objectId: String, objectType: String): Boolean? {
        val rs = StatusRepo().fetchFavorite(objectId, objectType)
        if (rs.isSuccess) {
            // The event and the return value both carry the server's answer; the local repo is
            // read only when the server call fails.
            val isFavorite = rs.data != null && rs.data?.isFavorite == true
            postFavoriteStatus(Favorite(objectId, objectType, favorite = isFavorite), "fetchFavorite")
            return isFavorite
        }
        // The local answer is always a non-null Boolean, so null can only come through the
        // declared return type and never from this path.
        return isFavorite(objectId, objectType)
    }
}

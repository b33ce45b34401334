package com.seldatra.ilisten.service

import app.content.model.Favorite
import com.alibaba.android.arouter.facade.template.IProvider
import kotlinx.coroutines.flow.Flow
import resource.Resource

/**
 * Every method identifies a favorite by the pair contentId and contentType. favorite and
 * unFavorite report their outcome through Resource.
 */
interface IFavoriteService : IProvider {

    fun flowFavorite(contentId: String, contentType: String): Flow<Favorite>

    suspend fun isFavorite(contentId: String, contentType: String): Boolean

    suspend fun favorite(contentId: String, contentType: String): Resource<Boolean>

    suspend fun unFavorite(contentId: String, contentType: String): Resource<Boolean>

    /**
     * Asks the server again and answers from the local store afterwards.
     */
    suspend fun fetchFavorite(contentId: String, contentType: String): Boolean?

    // The names other callers use.
    fun observeFavorite(contentId: String, contentType: String): Flow<Favorite> =
        flowFavorite(contentId, contentType)

    suspend fun addFavorite(contentId: String, contentType: String): Resource<Boolean> =
        favorite(contentId, contentType)

    suspend fun removeFavorite(contentId: String, contentType: String): Resource<Boolean> =
        unFavorite(contentId, contentType)

    suspend fun syncFavorite(contentId: String, contentType: String): Boolean? =
        fetchFavorite(contentId, contentType)
}

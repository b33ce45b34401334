/*
 * Keeps per-user favorite flags for content, all through the in-memory DAO from MineDBHelper. Both
 * addFavorite and removeFavorite write an entry through insertFavorite, and neither one deletes
 * rows. Each entry is keyed by user id, content id and content type. Option 1 marks a favorite and
 * option 0 marks a removed one, and each write is stamped with the current time. Readers must
 * therefore check option, not just whether an entry exists.
 */
package com.seldatra.ilisten.mine.repo

import app.model.FavoriteEntry
import com.seldatra.android.common.util.DateTimeUtils
import com.seldatra.ilisten.mine.repo.local.MineDBHelper
import kotlinx.coroutines.flow.Flow

class LocalFavoriteRepo {

    /**
     * The flow can emit an entry whose option is 0 after removeFavorite, so collectors need the
     * same option == 1 check that isFavorite uses.
     */
    fun observeFavorite(userId: String, contentId: String, contentType: String): Flow<FavoriteEntry?> {
        return MineDBHelper.getInMemoryDao().observeFavorite(
            conId = contentId,
            conType = contentType,
            userId = userId
        )
    }

    suspend fun isFavorite(userId: String, contentId: String, contentType: String): Boolean {
        val fav = MineDBHelper.getInMemoryDao().getFavorite(
            conId = contentId,
            conType = contentType,
            userId = userId
        )
        // A missing entry and one written by removeFavorite (option 0) both count as not a
        // favorite.
        return fav != null && fav.option == 1
    }

    suspend fun addFavorite(userId: String, contentId: String, contentType: String) {
        val entry = FavoriteEntry()
        entry.conId = contentId
        entry.conType = contentType
        entry.userId = userId
        entry.option = 1
        entry.updatedAt = DateTimeUtils.getNow()

        MineDBHelper.getInMemoryDao().insertFavorite(entry)
    }

    suspend fun removeFavorite(userId: String, contentId: String, contentType: String) {
        val entry = FavoriteEntry()
        entry.conId = contentId
        entry.conType = contentType
        entry.userId = userId
        entry.option = 0
        entry.updatedAt = DateTimeUtils.getNow()

        MineDBHelper.getInMemoryDao().insertFavorite(entry)
    }
}

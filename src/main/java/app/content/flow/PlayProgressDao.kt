/*
 * Declares Room access for play progress and favourite rows keyed by user, content id and content
 * type; writes are suspend calls, and the annotated observe query methods return Flows that
 * re-query when their table changes.
 */
package app.content.flow

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import app.model.FavoriteEntry
import app.model.PlayProgressEntry
import app.model.PlayProgressKey
import kotlinx.coroutines.flow.Flow

/**
 * Play progress per content item (tb_play_progress) and local favourite marks (tb_favorite) of
 * the in-memory database.
 */
@Dao
interface PlayProgressDao {
    /**
     * REPLACE drops any existing row with the same primary key and inserts the new one, so the
     * list may carry rows that already exist.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertProgress(progress: List<PlayProgressEntry>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFavorite(favorite: FavoriteEntry)

    /**
     * Writes duration and position of the rows with these keys; has_ply_cpl keeps its value.
     */
    @Update(entity = PlayProgressEntry::class)
    suspend fun updateProgress(keys: List<PlayProgressKey>)

    /**
     * Emits an empty list when no row matches, and a fresh list after each change to
     * tb_play_progress.
     */
    @Query("SELECT * FROM tb_play_progress WHERE user_id=:userId AND con_id=:contentId AND con_type=:contentType")
    fun observeProgress(userId: String, contentId: String, contentType: String): Flow<List<PlayProgressEntry>>

    /**
     * observeFavoriteByQuery with repeated equal values dropped.
     */
    fun observeFavorite(userId: String, conId: String, conType: String): Flow<FavoriteEntry?>

    /**
     * Emits null while no favourite row matches the three values.
     */
    @Query("SELECT * FROM tb_favorite WHERE user_id=:userId AND con_id=:contentId AND con_type=:contentType")
    fun observeFavoriteByQuery(userId: String, contentId: String, contentType: String): Flow<FavoriteEntry?>

    /**
     * One-shot read of the same row as observeFavoriteByQuery; returns null when none matches.
     */
    @Query("SELECT * FROM tb_favorite WHERE user_id=:userId AND con_id=:conId AND con_type=:conType")
    suspend fun getFavorite(userId: String, conId: String, conType: String): FavoriteEntry?

    @Query("SELECT * FROM tb_play_progress WHERE user_id=:userId AND con_id=:contentId AND con_type=:contentType AND con_item_id=:itemId")
    fun getProgressItem(userId: String, contentId: String, itemId: String, contentType: String): PlayProgressEntry?
}

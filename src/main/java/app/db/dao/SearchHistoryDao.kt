/*
 * Declares the search history queries; suspend and Flow methods run through Room's coroutine
 * support, while the delete methods block the caller.
 */
package app.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.story.db.SearchHistory
import kotlinx.coroutines.flow.Flow

/**
 * The keywords searched before (tb_search_history), newest first. [SearchHistoryDaoImpl]
 * implements it.
 */
@Dao
interface SearchHistoryDao {
    /**
     * Searching a keyword again replaces its row, so the new time moves it to the front.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(history: SearchHistory)

    @Query("SELECT * FROM tb_search_history ORDER BY _updated_at DESC LIMIT :size")
    suspend fun getRecent(size: Int): List<SearchHistory>

    @Query("SELECT * FROM tb_search_history ORDER BY _updated_at DESC LIMIT :size")
    fun observeRecent(size: Int): Flow<List<SearchHistory>>

    @Query("DELETE FROM tb_search_history WHERE _keyword = :keyword")
    fun delete(keyword: String)

    @Query("DELETE FROM tb_search_history")
    fun deleteAll()

    /**
     * Strict less-than: rows stamped exactly at time stay.
     */
    @Query("DELETE FROM tb_search_history WHERE _updated_at < :time")
    fun deleteOlderThan(time: Long)
}

package app.content.flow

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.model.CacheEntry

/**
 * Key-value cache rows in tb_cache.
 */
@Dao
interface CacheDao {
    @Query("SELECT * FROM tb_cache WHERE _key = :key")
    suspend fun getCache(key: String): CacheEntry?

    /**
     * Entries with a stored key replace the stored ones.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCaches(vararg entries: CacheEntry)

    @Query("DELETE FROM tb_cache WHERE _key = :key")
    suspend fun delete(key: String)

    /**
     * Removes every entry whose key starts with prefix.
     */
    @Query("DELETE FROM tb_cache WHERE substr(_key, 1, length(:prefix)) = :prefix")
    suspend fun deleteByPrefix(prefix: String)

    @Query("DELETE FROM tb_cache")
    suspend fun empty()
}

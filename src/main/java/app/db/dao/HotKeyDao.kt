package app.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.story.db.HotKey

/**
 * The hot search keywords last fetched (tb_hot_key). [HotKeyDaoImpl] implements it.
 */
@Dao
interface HotKeyDao {
    @Query("SELECT * FROM tb_hot_key")
    suspend fun getAll(): List<HotKey>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(keys: List<HotKey>)

    @Query("DELETE FROM tb_hot_key")
    suspend fun deleteAll()
}

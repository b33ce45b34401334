package app.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.story.db.TimedEntry

/**
 * The search suggestions (tb_sch_at): _key is the suggested name, value its type ("audio" or
 * "video"). [ScheduleDaoImpl] implements it.
 */
@Dao
interface ScheduleDao {
    @Query("SELECT * FROM tb_sch_at WHERE value = :type AND _key LIKE '%' || :key || '%' LIMIT :maxSize")
    fun findByTypeAndKey(key: String, type: String, maxSize: Int): List<TimedEntry>

    @Query("SELECT * FROM tb_sch_at ORDER BY updated_at DESC LIMIT 1")
    suspend fun getFirstSchedule(): TimedEntry?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert2(entries: List<TimedEntry>)

    @Query("DELETE FROM tb_sch_at")
    suspend fun deleteAllSchedules()
}

/*
 * Stores a string value under a unique key with elapsed-realtime timestamps. isExpired treats an
 * entry as stale when its timestamp lies ahead of now, as after a reboot, or is older than
 * expiredTime ms.
 */
package app.story.db

import android.os.SystemClock

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * @Desc 计时表
 */
@Entity(tableName = "tb_sch_at")
class TimedEntry(key: String, value: String) {
    @PrimaryKey
    @ColumnInfo("_key")
    var key: String = key

    @ColumnInfo("value")
    var value: String = value

    @ColumnInfo("created_at")
    var createdAt: Long = SystemClock.elapsedRealtime()

    /**
     * Starts equal to createdAt.
     */
    @ColumnInfo("updated_at")
    var updatedAt: Long = createdAt

    fun isExpired(expiredTime:Long): Boolean {
        return updatedAt > SystemClock.elapsedRealtime() ||
                SystemClock.elapsedRealtime() - updatedAt > expiredTime
    }

}

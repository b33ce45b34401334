/*
 * Caches one search hot keyword with a highlight flag and elapsed-realtime timestamps, which
 * decide when the entry is stale.
 */
package app.story.db

import android.os.SystemClock

import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "tb_hot_key")
class HotKey {
    @PrimaryKey
    @NonNull
    @ColumnInfo("_hotKey")
    var keyword: String = ""


    @ColumnInfo("_hight_light")
    var highlighted:Boolean = false

    @ColumnInfo("created_at")
    var createdAt: Long = SystemClock.elapsedRealtime()

    @ColumnInfo("updated_at")
    var updatedAt: Long = SystemClock.elapsedRealtime()

    /**
     * Counts as expired when the stored time lies ahead of now, which happens once a reboot resets
     * elapsedRealtime, or when more than expiredTime ms have passed.
     */
    fun isExpired(expiredTime:Long): Boolean {
        return updatedAt > SystemClock.elapsedRealtime() ||
                SystemClock.elapsedRealtime() - updatedAt > expiredTime
    }

    fun isExpired(): Boolean {
        // 5 * 60 * 1000 gives 300000 ms, which is five minutes.
        val oneDay: Long = 5 * 60 * 1000
        return isExpired(oneDay)
    }
}

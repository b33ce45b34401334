/*
 * Room row for tb_cache: one string value per unique key, with creation and update timestamps.
 */
package app.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "tb_cache")
class CacheEntry {
    @ColumnInfo(name = "_key")
    @PrimaryKey
    var key: String = ""

    @ColumnInfo(name = "value")
    var value: String? = ""

    @ColumnInfo(name = "created_at")
    var createdAt = 0L

    @ColumnInfo(name = "updated_at")
    var updatedAt: Long = 0L
}

/*
 * Room row for tb_favorite, one per combination of user, content id and content type, with an
 * option value and an update time.
 */
package app.model

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(
    tableName = "tb_favorite",
    primaryKeys = ["user_id", "con_id", "con_type"]
)
class FavoriteEntry {
    @ColumnInfo(name = "user_id")
    lateinit var userId: String

    @ColumnInfo(name = "con_id")
    lateinit var conId: String

    @ColumnInfo(name = "con_type")
    var conType: String = "NULL"

    @ColumnInfo(name = "opt")
    var option: Int = -1

    @ColumnInfo(name = "updated_at")
    var updatedAt: Long = 0
}

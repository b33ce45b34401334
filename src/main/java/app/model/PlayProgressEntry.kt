/*
 * Room row for tb_play_progress holding the last position, duration and completion flag of one
 * item, keyed by user, content type, content id and item id.
 */
package app.model

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(
    tableName = "tb_play_progress",
    primaryKeys = ["user_id", "con_type", "con_id", "con_item_id"]
)
class PlayProgressEntry {
    @ColumnInfo(name = "user_id")
    var userId: String = ""

    @ColumnInfo(name = "con_type")
    var conType: String = ""

    @ColumnInfo(name = "con_id")
    var conId: String = ""

    @ColumnInfo(name = "con_item_id")
    var conItemId: String = ""

    @ColumnInfo(name = "last_pos")
    var lastPos: Int = 0

    @ColumnInfo(name = "dur")
    var duration: Int = 0

    @ColumnInfo(name = "has_ply_cpl")
    var hasPlayCompleted: Boolean? = false
}

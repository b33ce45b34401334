package app.model

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * The part of a tb_play_progress row that a progress update writes: the key, the duration and the
 * position; has_ply_cpl is left as it is.
 */
@Entity(
    tableName = "tb_play_progress",
    primaryKeys = ["user_id", "con_type", "con_id", "con_item_id"]
)
class PlayProgressKey(
    @ColumnInfo(name = "user_id")
    var userId: String,

    @ColumnInfo(name = "con_type")
    var conType: String,

    @ColumnInfo(name = "con_id")
    var conId: String,

    @ColumnInfo(name = "con_item_id")
    var conItemId: String,

    @ColumnInfo(name = "dur")
    var duration: Int,

    @ColumnInfo(name = "last_pos")
    var lastPos: Int
)

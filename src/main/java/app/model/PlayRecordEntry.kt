/*
 * Room row for tb_play_record: one record per user, content type and content, unlike the per-item
 * progress table. It stores which item was last played, its position, the total time, and update
 * and sync timestamps.
 */
package app.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import kotlin.jvm.Transient

@Entity(
    tableName = "tb_play_record",
    primaryKeys = ["user_id", "con_type", "con_id"]
)
class PlayRecordEntry {
    @ColumnInfo(name = "user_id")
    var userId: String = ""

    @ColumnInfo(name = "con_type")
    var conType: String = ""

    @ColumnInfo(name = "con_id")
    var conId: String = ""

    @ColumnInfo(name = "con_item_id")
    var conItemId: String? = null

    @ColumnInfo(name = "last_pos")
    var lastPos: Long = 0L

    @ColumnInfo(name = "updated_at")
    var updatedAt: Long = 0L

    @ColumnInfo(name = "sync_at")
    var syncAt: Long = 0L

    @ColumnInfo(name = "total_time")
    var totalTime: Long = 0L

    @Transient
    @ColumnInfo(name = "con_auth")
    var conAuth: Int? = null

    @Transient
    @ColumnInfo(name = "con_kind")
    var conKind: String = ""

    @Transient
    @ColumnInfo(name = "con_name")
    var conName: String? = null

    @Transient
    @ColumnInfo(name = "con_intro")
    var conIntro: String? = null

    @Transient
    @ColumnInfo(name = "con_cover")
    var conCover: String? = null

    @Transient
    @ColumnInfo(name = "con_item_count")
    var conItemCount: Int = 0

    @Transient
    @ColumnInfo(name = "chapter_name")
    var chapterName: String? = null
}

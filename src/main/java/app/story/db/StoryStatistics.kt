/*
 * Holds the display counters for one story, keyed by sty_id, so a story has at most one row.
 * StoryDetail still loads it as a list and reads the first entry. Every counter is kept as a
 * string.
 */
package app.story.db

import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "tb_story_statis")
class StoryStatistics {
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "sty_id")
    var styId: String = ""

    @ColumnInfo(name = "c_play_label")
    var playLabel: String? = null

    @ColumnInfo(name = "c_order_label")
    var orderLabel: String? = null

    @ColumnInfo(name = "c_dmk_label")
    var dmkLabel: String? = null

    @ColumnInfo(name = "c_comment")
    var comment: String? = null

    @ColumnInfo(name = "c_fav")
    var fav: String? = null

    @ColumnInfo(name = "c_digg_up")
    var diggUp: String? = null

    @ColumnInfo(name = "c_digg_down")
    var diggDown: String? = null

    @ColumnInfo(name = "c_download")
    var download: String? = null

    /**
     * Unlike the other tables, this is a String rather than an elapsedRealtime Long.
     */
    @ColumnInfo(name = "updated_at")
    var updatedAt: String? = null

}

/*
 * Maps one row of tb_chapter, a chapter of a story. Rows are identified by the pair sty_id and
 * chp_id, so a chapter id only has to be unique within its story. StoryDetail collects chapters by
 * matching sty_id.
 */
package app.story.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index

@Entity(tableName = "tb_chapter", primaryKeys = ["sty_id", "chp_id"], indices = [Index("index")])
class Chapter {
    @ColumnInfo(name = "index")
    var index = 0

    @ColumnInfo(name = "e_id")
    var eId: String? = null

    @ColumnInfo(name = "name")
    var name: String? = null

    @ColumnInfo(name = "url")
    var url: String? = null

    @ColumnInfo(name = "d_url")
    var dUrl: String? = null

    @ColumnInfo(name = "duration")
    var duration: Long = 0L

    @ColumnInfo(name = "file_md5")
    var fileMd5: String? = null

    @ColumnInfo(name = "size")
    var size: Long = 0L

    @ColumnInfo(name = "is_free")
    var isFree = false

    @ColumnInfo(name = "has_lyrics")
    var hasLyrics = false

    @ColumnInfo(name = "dm_count")
    var dmCount = 0L

    @ColumnInfo(name = "extend_json")
    var extendJson: String? = null

    @ColumnInfo(name = "sty_id")
    var styId: String = ""

    @ColumnInfo(name = "chp_id")
    var chpId: String = ""

    /**
     * Defaults to r when no group is assigned.
     */
    @ColumnInfo(name = "grp_id")
    var grpId: String = "r"

    @ColumnInfo(name = "chp_type")
    var chpType: Int = 0

    /**
     * True when chpId carries the g_ prefix, for example g_12; any other id, including the empty
     * default, gives false.
     */
    val isGenerated: Boolean
        get() = chpId.startsWith("g_")

    companion object
}

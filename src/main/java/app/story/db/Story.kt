/*
 * Maps a story row in tb_story keyed by sty_id. The Story.isExpired extension compares its
 * updatedAt against SystemClock.elapsedRealtime to decide when the cached row is stale.
 * StoryDetail embeds it and joins chapters, goods and statistics through sty_id.
 */
package app.story.db

import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "tb_story")
class Story {
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "sty_id")
    var styId: String = ""

    /**
     * The column default S matches the Kotlin default, so rows inserted by SQL without kind get
     * the same value.
     */
    @ColumnInfo(defaultValue = "S", name = "kind")
    var kind: String = "S"

    @ColumnInfo(name = "e_id")
    var eId: String? = null

    @ColumnInfo(name = "type")
    var type: Int = 0

    @ColumnInfo(name = "name")
    var name: String? = null

    @ColumnInfo(name = "cover")
    var cover: String? = null

    @ColumnInfo(name = "bg_img")
    var bgImg: String? = null

    @ColumnInfo(name = "writer")
    var writer: String? = null

    @ColumnInfo(name = "author")
    var author: String? = null

    @ColumnInfo(name = "intro")
    var intro: String? = null

    @ColumnInfo(name = "desc")
    var desc: String? = null

    @ColumnInfo(name = "desc_h5")
    var descH5: String? = null

    @ColumnInfo(name = "web_link")
    var webLink: String? = null

    @ColumnInfo(name = "editor_note")
    var editorNote: String? = null

    @ColumnInfo(name = "tags")
    var tags: String? = null

    @ColumnInfo(name = "rank")
    var rank: String? = null

    @ColumnInfo(name = "updated_at")
    var updatedAt: Long = 0L

    /**
     * The column default 1 mirrors the field default for rows written without can_dl.
     */
    @ColumnInfo(name = "can_dl", defaultValue = "1")
    var canDl: Int = 1

    @ColumnInfo(name = "can_reread")
    var canReread: Int = -1

    @ColumnInfo(name = "can_follow")
    var canFollow: Int = -1
}

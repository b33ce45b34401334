/*
 * keyword is the primary key, so each keyword has at most one row; updatedAt stays -1 until it is
 * set.
 */
package app.story.db

import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * @Desc 搜索记录的实体类
 */
@Entity(tableName = "tb_search_history")
class SearchHistory {

    @PrimaryKey
    @NonNull
    @ColumnInfo("_keyword")
    var keyword:String = ""

    @ColumnInfo("_updated_at")
    var updatedAt:Long = -1
}

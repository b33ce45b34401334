package app.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * The signed-in user's profile as stored in tb_account; user id 0 is a guest. The token and phone
 * number are held in memory only.
 */
@Entity(tableName = "tb_account")
class Account {
    @PrimaryKey
    @ColumnInfo(name = "user_id", defaultValue = "0")
    var userId: Long = 0L

    @ColumnInfo(name = "user_nick")
    var nickname: String? = null

    @ColumnInfo(name = "avatar")
    var avatar: String? = null

    @ColumnInfo(name = "province")
    var province: String? = null

    @ColumnInfo(name = "city")
    var city: String? = null

    @ColumnInfo(name = "gender", defaultValue = "1")
    var gender: Int = 1

    @ColumnInfo(name = "birthday")
    var birthday: String? = null

    @ColumnInfo(name = "head_wear")
    var headWear: String? = null

    @Ignore
    var token: String? = null

    @Ignore
    var phone: String = ""

    @Ignore
    var bio: String? = null
}

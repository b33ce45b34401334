package app.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Ignore

/**
 * One VIP membership of a user, as stored in tb_vip_info: type 1 is the story VIP, type 2 the
 * knowledge VIP. status (is_vip) and autoRenew (is_subscribe_vip) are 1 when set; level
 * (is_forever_vip) is 1 for a membership without end; progress (vip_expire_day) counts the days
 * left.
 */
@Entity(
    tableName = "tb_vip_info",
    primaryKeys = ["user_id", "vip_type"],
    foreignKeys = [ForeignKey(
        entity = Account::class,
        parentColumns = ["user_id"],
        childColumns = ["user_id"],
        onDelete = ForeignKey.CASCADE
    )]
)
class VipInfoEntity {
    /** The user the membership belongs to. */
    @ColumnInfo(name = "user_id")
    var id: Long = 0L

    @ColumnInfo(name = "vip_type")
    var type: Int = 0

    @ColumnInfo(name = "is_vip", defaultValue = "0")
    var status: Int = 0

    @ColumnInfo(name = "vip_expire_time")
    var expireTime: String? = null

    @ColumnInfo(name = "is_forever_vip", defaultValue = "0")
    var level: Int = 0

    @ColumnInfo(name = "vip_expire_day", defaultValue = "0")
    var progress: Int = 0

    @ColumnInfo(name = "is_subscribe_vip", defaultValue = "0")
    var autoRenew: Int = 0

    /** Display name of the membership, when the server gives one; not stored. */
    @Ignore
    var name: String? = null

    /** The kind of membership, the same as type. */
    val category: Int
        get() = type
}

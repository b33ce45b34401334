/*
 * Maps a row of tb_goods, an item offered for sale, keyed by its own _id. Prices, discounts and
 * the buy flag are stored as strings. StoryDetail links goods to a story by matching obj_id to
 * sty_id, which the obj_id index serves.
 */
package app.story.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(tableName = "tb_goods", indices = [Index("obj_id")])
class Goods {

    @ColumnInfo(name = "obj_id")
    var objId: String? = null

    @ColumnInfo(name = "type")
    var type: String? = null

    @ColumnInfo(name = "name")
    var name: String? = null

    @ColumnInfo(name = "price")
    var price: String? = null

    @ColumnInfo(name = "org_price")
    var orgPrice: String? = null

    @ColumnInfo(name = "discount_for_not_vip")
    var discountForNotVip: String? = null

    @ColumnInfo(name = "discount_for_vip")
    var discountForVip: String? = null

    @ColumnInfo(name = "discount_label")
    var discountLabel: String? = null

    @ColumnInfo(name = "discount_end_at")
    var discountEndAt: String? = null

    /**
     * StoryDetail treats only the exact string 1 as buyable.
     */
    @ColumnInfo(name = "allow_buy")
    var allowBuy: String? = null

    @PrimaryKey
    @ColumnInfo(name = "_id")
    var id: String = ""
}

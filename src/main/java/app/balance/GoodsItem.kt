/*
 * Holds one purchasable goods entry for a list, with constructor data plus mutable UI state;
 * selection is part of the diff content, so toggling it refreshes the item.
 */
package app.balance

import app.ui.base.BaseItem

/**
 * 商品信息
 */
class GoodsItem(
    val id: String,

    val goodsId: String,
    val goodsName: String,
    val goodsDesc: String,
    val goodsQuantity: Int,

    val goodsPrice: Int,
    val goodsPriceLabel: String,
) : BaseItem() {
    //UI
    var recommendTag: String? = null
    var recommendTips: String? = null
    var isSelected: Boolean = false
    var isSubscribe: Boolean = false
    var subscribe: Boolean
        get() = isSubscribe
        /**
         * Renamed because this setter would otherwise share the JVM name setSubscribe with the
         * isSubscribe setter.
         */
        @JvmName("setSubscribeAlias")
        set(value) { isSubscribe = value }
    var goodsIntro: String = ""
    var goodsOriginalPrice: Int = 0
    var goodsOriginalPriceLabel: String = ""

    override fun getDiffId(): String {
        return id
    }

    override fun getDiffContent(): String {
        return "$id,$isSelected,$goodsName,$goodsPriceLabel,$goodsDesc"
    }
}

/*
 * Converts a purchase goods record into the balance GoodsItem, returning null when the id or name
 * is missing and defaulting the description, intro and price label.
 */
package app.balance

import purchase.GoodsItem as PGoodsItem
import app.price.PriceFormatter

fun toGoodsItem(goods: PGoodsItem?): GoodsItem? {
    if (goods == null) return null
    if (goods.goodsId == null) return null

    return GoodsItem(
        id = "${goods.goodsId}-${goods.goodsQuantity}",
        goodsId = goods.goodsId ?: return null,
        goodsName = goods.goodsName ?: return null,
        goodsDesc = goods.goodsDesc ?: "",
        goodsQuantity = goods.goodsQuantity,
        goodsPrice = goods.goodsPrice,
        goodsPriceLabel = goods.goodsPriceLabel ?: PriceFormatter.format(goods.goodsPrice),
    ).apply {
        this.goodsIntro = goods.goodsIntro ?: ""
        this.goodsOriginalPrice = goods.goodsOriginalPrice
        this.goodsOriginalPriceLabel = PriceFormatter.format(goods.goodsOriginalPrice)

        // recommendTag is kept only when isRecommend is exactly "1"; subscribe is true only when
        // payMode is "0".
        this.recommendTag = goods.takeIf { x-> x.isRecommend == "1" }?.recommendTag
        this.recommendTips = goods.recommendTips
        this.subscribe = goods.payMode == "0"
    }
}

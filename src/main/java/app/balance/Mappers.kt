package app.balance

import com.seldatra.ilisten.order.repo.api.result.OrderResult
import com.seldatra.ilisten.order.repo.api.result.PreOrderResult
import purchase.GoodsItem as PGoodsItem

/**
 * The goods mapping (GoodsMapper.kt) under the name its callers use.
 */
object GoodsMapper {
    fun toGoodsItem(goods: PGoodsItem?): GoodsItem? = app.balance.toGoodsItem(goods)
}

/**
 * The order mappings (OrderMapper.kt) under the name their callers use.
 */
object OrderMapper {
    fun fromOrderResult(result: OrderResult?): OrderInfo? = app.balance.fromOrderResult(result)

    fun fromPreOrderResult(result: PreOrderResult?): OrderInfo? = app.balance.fromPreOrderResult(result)
}

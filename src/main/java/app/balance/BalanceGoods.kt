/*
 * Pairs a balance with the goods list offered alongside it.
 */
package app.balance

import app.ui.base.BaseVO

class BalanceGoods(
    val balance: BalanceInfo,
    val goodsList: List<GoodsItem>
) : BaseVO()

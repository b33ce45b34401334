package app.balance

import app.ui.base.BaseItem2

/**
 * Bundles one balance with its goods list as a single item.
 */
class BalanceGoods(
    val balance: BalanceInfo,
    val goodsList: List<GoodsItem>
) : BaseItem2()

/*
 * Holds one balance change record as a list item, diffed by its private id and by the joined
 * display strings rather than the raw change value.
 */
package app.balance

import app.ui.base.BaseItem

/**
 * 余额消费记录
 *
 */
data class BalanceConsumeVO(
    private val id: String,

    val change: Long,
    val changeStr: String,
    val changeReason: String,

    val balanceStr: String,
    val createTime: String
) : BaseItem() {
    override fun getDiffId(): String {
        return id
    }

    override fun getDiffContent(): String {
        return "$changeStr,$changeReason,$balanceStr,$createTime"
    }
}

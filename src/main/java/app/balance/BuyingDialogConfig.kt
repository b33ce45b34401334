package app.balance

/**
 * 购买弹窗配置
 * @param voice 音频地址
 * @param desc 描述
 *
 */
data class BuyingDialogConfigVO(
    val adPos: String,
    val vipBtn: Item?,
    val greatBtn: Item?,
    val voice: String? = null,
    val desc: String? = null,
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    var isEnabled: Boolean = true

    data class Item(var text: String, var route: String)
}

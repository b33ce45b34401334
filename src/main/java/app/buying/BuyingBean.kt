package app.buying

/**
 * 购买按钮通用视图对象
 */
data class BuyingBean(
    val what: String = "none", // 购买类型
    var authType: Int,
    var contentKind: String, // 内容品类
    val text: String, // 用于按钮文字显示
    val router: String, // 购买跳转链接
    val icon: String? = null, // 角标图片
    val textColor: String? = null, // 文字颜色
    val subText: String? = null, // 副标题
    val bgColor: String? = null, // 背景色
    var refer: BuyingRefer? = null
) {
    /**
     * The empty companion lets extension functions be called as BuyingBean.name().
     */
    companion object
}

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
     * The order service's names: the type code is authType, the content code contentKind, the
     * struck-through text subText and the route router.
     */
    constructor(
        what: String,
        typeCode: Int,
        contentCode: String?,
        text: String,
        strikethroughText: String?,
        route: String,
        icon: String?,
        textColor: String?,
        bgColor: String?,
    ) : this(what, typeCode, contentCode ?: "", text, route, icon, textColor, strikethroughText, bgColor)

    /**
     * The empty companion lets extension functions be called as BuyingBean.name().
     */
    companion object
}

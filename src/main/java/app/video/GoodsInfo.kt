package app.video

/**
 * The goods that sells a paid course, with its prices as the server gives them.
 */
class GoodsInfo {
    var goodId: Int = 0
    var goodName: String? = null
    var discountedVipPrice: Int = 0
    var discountedNotVipPrice: Int = 0
    var goodPrice: Int = 0
    var cover: String? = null

    val id: Int get() = goodId

    val price: Int get() = goodPrice
}

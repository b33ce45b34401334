/*
 * Gson model of a purchasable goods item that inherits ApiError's fields. Id, name, desc, price
 * and old price accept both good_ and goods_ key spellings, tips also accepts selling_point, and
 * the rest take one name.
 */
package purchase

import com.google.gson.annotations.SerializedName
import api.ApiError

class GoodsItem : ApiError() {
    @SerializedName(value = "good_id", alternate = ["goods_id"])
    var goodsId: String? = null

    @SerializedName(value = "good_name", alternate = ["goods_name"])
    var goodsName: String? = null

    @SerializedName(value = "good_desc", alternate = ["goods_desc"])
    var goodsDesc: String? = null

    @SerializedName(value = "good_intro")
    var goodsIntro: String? = null

    @SerializedName(value = "good_price", alternate = ["goods_price"])
    var goodsPrice: Int = 0

    @SerializedName(value = "good_old_price", alternate = ["goods_old_price"])
    var goodsOriginalPrice: Int = 0

    @SerializedName(value = "good_price_label")
    var goodsPriceLabel: String? = null

    @SerializedName(value = "good_quantity")
    var goodsQuantity: Int = 0

    @SerializedName(value = "pay_mode")
    var payMode: String? = null

    /**
     * Kept as a string flag that stays "0" when the key is absent.
     */
    @SerializedName(value = "is_recommend")
    var isRecommend: String = "0"

    @SerializedName(value = "recommend_title")
    var recommendTag: String? = null

    @SerializedName(value = "tips", alternate = ["selling_point"])
    var recommendTips: String? = null
}

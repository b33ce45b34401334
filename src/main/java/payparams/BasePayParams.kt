package payparams

import com.google.gson.annotations.SerializedName

/**
 * The parameters every third-party payment carries: the order, its amount and the page to show
 * once it is paid. Each pay method adds its own fields.
 */
open class BasePayParams {
    @SerializedName(value = "order_id", alternate = ["orderId"])
    var orderId: String? = null

    @SerializedName(value = "order_amount", alternate = ["amount"])
    var orderAmount: String? = null

    @SerializedName(value = "pay_success_url", alternate = ["paySuccessUrl"])
    var paySuccessUrl: String? = null
}

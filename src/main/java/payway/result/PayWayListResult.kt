package payway.result

import com.google.gson.annotations.SerializedName

/**
 * The pay methods the app offers ("payway_list"), each with its type and display name.
 */
class PayWayListResult {
    @SerializedName("payway_list")
    var list: List<PayWay> = emptyList()

    class PayWay {
        @SerializedName("payWay_type")
        var type: String = ""

        @SerializedName("payWay_name")
        var name: String = ""
    }
}

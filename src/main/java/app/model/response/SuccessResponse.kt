package app.model.response

import com.google.gson.annotations.SerializedName

/**
 * Answer of the report calls: whether the server took the report.
 */
class SuccessResponse {
    @SerializedName("success")
    var success: Boolean? = null
}

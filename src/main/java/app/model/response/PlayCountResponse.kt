package app.model.response

import com.google.gson.annotations.SerializedName

/**
 * How many works a series holds (series:count). count is null when the key is absent.
 */
class PlayCountResponse {
    @SerializedName("count")
    var count: Int? = null

    @SerializedName("series_id")
    var seriesId: String? = null
}

package app.model.response

import com.google.gson.annotations.SerializedName

/**
 * Listening statistics of one work (statistics/listen:listByAge): the share of its listeners per
 * age band and the share of listeners of the user's own age. Percentages arrive as text, e.g.
 * "12.5".
 */
class ListeningStatsResponse {
    @SerializedName("recommend_image")
    var recommendImage: String? = null

    @SerializedName("list_of_listening_percent_by_age")
    var listOfListeningPercentByAge: List<AgePercent>? = null

    @SerializedName("listened_percent_of_same_age")
    var listenedPercentOfSameAge: String? = null

    class AgePercent {
        @SerializedName("age_label")
        var ageLabel: String? = null

        @SerializedName("percent")
        var percent: String? = null
    }
}

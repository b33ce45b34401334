package app.history.model

import com.google.gson.annotations.SerializedName

/**
 * One page of the server's play history (work:listByHistory): the records and the token of the
 * next page, empty on the last one.
 */
class PlayHistoryItem {
    @SerializedName("list")
    var list: List<PlayItem>? = null

    @SerializedName("page_token")
    var pageToken: String? = null
}

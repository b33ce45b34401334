package app.home.model

import com.google.gson.annotations.SerializedName

/** The answer of homepage/nav: the tabs of one panel position. */
class NavigationResult {
    @SerializedName("position")
    var position: String? = null

    @SerializedName("list")
    var list: List<Tab>? = null
}

package pagesource

import com.google.gson.annotations.SerializedName

/**
 * One item of a placement as the ad API sends it (an ad or promoted entry): what it shows and
 * where a click leads. toPageItem turns it into the app's PageItem.
 */
class PageSource {
    @SerializedName("id")
    var id: Long = 0L

    @SerializedName("name")
    var name: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("thumbnail")
    var thumbnail: String? = null

    /** In-app route of the item. */
    @SerializedName("path")
    var path: String? = null

    /** Web address of the item. */
    @SerializedName("url")
    var url: String? = null

    /** How many times the item may be shown; null when unlimited. */
    @SerializedName("count")
    var count: Int? = null
}

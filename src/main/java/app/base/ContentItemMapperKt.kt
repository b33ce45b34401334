/*
 * Builds an AppBase content item from a ContentInfo, returning null when contentId or title is
 * missing. A non-null, non-empty url argument is used as is. Otherwise a route url carrying the id
 * is built from the content type letter: "V" gives video info, "C" gives comic info, and anything
 * else gives audio info.
 */
package app.base

import app.buying.BuyingCodeMapper
import app.buying.RouteSchema
import app.comment.dto.ContentList

fun ContentList.ContentInfo.toContentItem(url: String?): AppBase? {
    val r = AppBase()
    // Returning null here stops before any other field is set.
    r.id = this.contentId ?: return null
    r.title = this.title ?: return null
    r.cover = this.cover ?: ""
    r.contentType = BuyingCodeMapper.toContentTypeLetter(this.result_type)
    r.contentKind = BuyingCodeMapper.toContentLetter(
        result_content_type,
        result_buy_type
    )
    if (url != null && url.isNotEmpty()) {
        r.url = url
    } else {
        when (r.contentType) {
            "V" -> {
                r.url = RouteSchema.SchemaBuilder("/video/info")
                    .putString("id", r.id)
                    .toUrlString()
            }
            "C" -> {
                r.url = RouteSchema.SchemaBuilder("/comic/info")
                    .putString("id", r.id)
                    .toUrlString()
            }
            else -> {
                // Any letter other than V or C, including an unmapped one, falls back to the audio
                // route.
                r.url = RouteSchema.SchemaBuilder("/audio/info")
                    .putString("id", r.id)
                    .toUrlString()
            }
        }
    }

    return r
}

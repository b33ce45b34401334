/*
 * Maps a PageSource to a PageItem, or returns null for a null source. key copies id, a null count
 * becomes 0, and the description passes through cleaner, keeping the raw text when cleaner is
 * absent or returns null.
 */
package page.model

import pagesource.PageSource

fun toPageItem(
    source: PageSource?,
    position: String,
    cleaner: ((String) -> String?)?
): PageItem? {
    source ?: return null
    return PageItem().apply {
        id = source.id.toString()
        key = id
        name = source.name
        description = source.description?.let { raw ->
            cleaner?.invoke(raw) ?: raw
        }
        thumbnail = source.thumbnail
        path = source.path
        url = source.url
        this.count = source.count ?: 0
        this.position = position
    }
}

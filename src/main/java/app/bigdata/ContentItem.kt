/*
 * A list item for one content entry whose diff identity is its id, while its diff content joins
 * id, title and cover.
 */
package app.bigdata

import app.ui.base.BaseItem

open class ContentItem : BaseItem() {
    var id: String = ""
    var cover: String = ""
    var title: String = ""
    var subtitle: String = ""
    var desc: String = ""
    private var shareUrl: String? = null
    var url: String = ""
    var authType: Int = -1
    var contentKind: String = "S"
    var contentType: String = "NULL"

    override fun getDiffId(): String = id

    /**
     * Only id, title and cover enter this string, so subtitle, desc, url and the kind or type
     * fields are left out of it.
     */
    override fun getDiffContent(): String {
        return "${getDiffId()},$title,$cover"
    }
}

/*
 * Holds one page entry as mutable fields; id and position default to empty strings and count
 * defaults to zero.
 */
package page.model

class PageItem {
    var id: String = ""
    var key: String? = null
    var name: String? = null
    var path: String? = null
    var description: String? = null
    var thumbnail: String? = null
    var url: String? = null
    var count: Int = 0
    var position: String = ""
}

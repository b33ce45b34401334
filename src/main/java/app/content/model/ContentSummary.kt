/*
 * Mutable display fields for one content item; selected stays null until set.
 */
package app.content.model

class ContentSummary {
    var title: String = ""
    var cover: String = ""
    var name: String = ""
    var intro: String = ""
    var count: Int = 0
    var status: Int = 0
    var selected: Boolean? = null
}

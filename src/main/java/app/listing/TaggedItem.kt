/*
 * List item adding tags and an aspect ratio that defaults to square "1:1".
 */
package app.listing

class TaggedItem(type: Int) : BaseItem(type) {
    var dimensionRatio = "1:1"
    var tags: List<TagVO>? = null
}

/*
 * Holds one nullable corner badge for a home item: its position, image and text.
 */
package app.home.model

import api.ApiError

data class IndexModuleItemCorner(
    var position: String?,
    var image: String?,
    var text: String?,
) : ApiError() {

    override fun toString(): String {
        return "IndexModuleItemCornerResult(position=$position, image=$image, text=$text)"
    }
}

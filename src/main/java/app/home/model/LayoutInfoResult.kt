/*
 * Identifies a home-page layout by id and version; layoutId only reads back the snake_case
 * layout_id.
 */
package app.home.model

import api.ApiError

data class LayoutInfoResult(
    val layout_id: String?,
    val version: String?
) : ApiError() {
    val layoutId: String? get() = layout_id

    override fun toString(): String {
        return "LayoutInfoResult(layout_id=$layout_id, version=$version)"
    }
}

/*
 * Serializable panel description; slices is declared outside the constructor, so data-class equals
 * and copy ignore it.
 */
package app.listing

import java.io.Serializable

data class PanelVO(
    val position: String? = null,
    val layoutId: String? = null,
    val version: String? = null
) : Serializable {

    var slices: MutableList<BaseListItem> = ArrayList()
}

/*
 * Serializable tag text or icon; position defaults to -1 when not given.
 */
package app.listing

import java.io.Serializable

data class TagVO(
    val position: Int = -1,
    val text: String? = null,
    val icon: String? = null
) : Serializable

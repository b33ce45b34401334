/*
 * Mutable tag holder whose position defaults to -1.
 */
package com.seldatra.ilisten.story.usecase

data class TagVO(
    var position: Int = -1,
    var text: String? = null,
    var icon: String? = null
)

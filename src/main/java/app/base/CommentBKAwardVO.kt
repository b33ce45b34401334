/*
 * Holds one BK award entry shown under a comment; its diff id joins userName, text and count,
 * leaving out the private comment.
 */
package app.base

import app.ui.base.BaseItem

data class CommentBKAwardVO(
    val userName: String,
    val userAvatar: String,
    val text: String,
    val count: Int,
    private val comment: String
) : BaseItem() {
    var isLast: Boolean = false

    override fun getDiffId(): String = "awd-bk-$userName-$text-$count"

    override fun getDiffContent(): String = diffId
}

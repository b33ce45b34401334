/*
 * View model for one comment row, with nested replies and BK awards. Its diff id is the comment
 * id, and its diff content joins commentId, rate, userName, reply count and content.
 */
package app.base

import app.ui.base.BaseItem

open class CommentVO: BaseItem() {
    var commentId: String? = null
    var userId: String? = null
    var userName: String? = null
    var userAvatar: String? = null
    var headwear: String? = null
    var rate = 0
    /**
     * Holds TAG_ values; the mapper appends TAG_TOP, then TAG_CONV.
     */
    var tagTypes: List<Int> = listOf()
    var content: String? = null
    var contentDepth: String? = null
    var createAt: String? = null
    var replyList: List<CommentVO>? = null
    var bkAwardList: List<CommentBKAwardVO>? = null

    /**
     * A null commentId yields an empty id.
     */
    override fun getDiffId(): String {
        return commentId.orEmpty()
    }

    override fun getDiffContent(): String = "$commentId-$rate-$userName-${replyList?.size ?: 0}-$content"

    companion object {
        const val TAG_NORMAL = 0
        const val TAG_TOP = 1
        const val TAG_CONV = 2

        /**
         * These getters return the same values as the constants; the mapper reads these.
         */
        val tagNormal: Int
            get() = TAG_NORMAL

        val tagTop: Int
            get() = TAG_TOP

        val tagConv: Int
            get() = TAG_CONV
    }
}

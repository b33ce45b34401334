/*
 * Paged buffer of comments plus the counts and flags shown alongside it.
 */
package app.base

import app.ui.base.PagedBuffer

class CommentListState : PagedBuffer<CommentVO>() {
    var totalCount: Int = 0
    var likeCount = 0
    var favorableRate = "0"
    var showDepthHint: Boolean = false
}

/*
 * Retrying from the hint layout reloads the comment list and the user's own comment.
 */
package com.seldatra.ilisten.comment.ui

import hint.ui.RetryListener

class HintLayoutActionListener(private val activity: CommentActivity) : RetryListener {
    override fun onRetry() {
        activity.listVM.loadList(true)
        activity.editVM.loadMyComment()
    }
}

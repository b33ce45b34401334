/*
 * Converts a Comment DTO into a CommentVO, copying user fields, rate, tags, content, nested
 * replies and BK award actions. Content and replies are filled only when withContent is true, and
 * tags only when withTags is true.
 */
package app.base

import app.comment.dto.Comment

fun Comment.toCommentVO(
    withContent: Boolean,
    withTags: Boolean = true
): CommentVO {
    val r = CommentVO()
    r.commentId = this.commentId
    this.user?.let {
        r.userId = it.userId
        r.userName = it.nickname
        r.userAvatar = it.avatar
        r.headwear = it.headwear
    }
    r.rate = this.rate ?: 0
    if (withTags) {
        if (this.isTop == true) {
            r.tagTypes = r.tagTypes + CommentVO.tagTop
        }
        val isOpen = this.user?.conv?.isConvOpen == true
        if (isOpen) {
            r.tagTypes = r.tagTypes + CommentVO.tagConv
        }
    }
    r.createAt = this.createAt

    if (withContent) {
        // Each "#@#@" becomes ";", then leading and trailing characters at or below a space are
        // trimmed; null content becomes an empty string.
        r.content = this.content?.replace("#@#@", ";")?.trim { it <= ' ' } ?: ""
        r.replyList = this.replyList?.map {
            // Replies are mapped with the default withTags of true, so nested replies get top and
            // conv tags even when the caller passed false.
            it.toCommentVO(withContent)
        }
    }

    r.contentDepth = this.extend?.contentDepth
    // A null actionList leaves bkAwardList null; otherwise the result is a list, which may be
    // empty if no action qualifies.
    r.bkAwardList = this.actionList?.let { actions ->
        val list = mutableListOf<CommentBKAwardVO>()
        val n = actions.size - 1
        actions.forEachIndexed { i, action ->
            action.user?.let { user ->
                action.awardForBK?.let { award ->
                    if (action.type == "award_bk") {
                        val bo = CommentBKAwardVO(
                            userName = user.nickname ?: "",
                            userAvatar = user.avatar ?: "",
                            text = "赠送贝壳",
                            count = award.count,
                            comment = award.comment ?: ""
                        )
                        // The index is checked against the full actions list, so if the final
                        // action is dropped for a wrong type or a missing user or award, no kept
                        // entry is marked last.
                        bo.isLast = (i == n)
                        list.add(bo)
                    }
                }
            }
        }
        list
    }
    return r
}

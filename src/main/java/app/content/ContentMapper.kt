/*
 * Converts a stored play record into a ContentItem by copying each record field onto the matching
 * item field.
 */
package app.content

import app.model.PlayRecordEntry

fun PlayRecordEntry.toContentItem(): ContentItem {
    val item = ContentItem().apply {
        contentId = conId
        icon = conCover
        intro = conIntro
        name = conName
        // A missing auth value becomes -1, the same default ContentItem starts with.
        authType = conAuth ?: -1
        contentType = conType
        contentKind = conKind
        contentItemId = conItemId
        contentItemName = chapterName
        contentItemSize = conItemCount
        totalTimeMs = totalTime
        lastPositionMs = lastPos
        updateAtS = updatedAt
        // 视频类内容为 2，其余为 1
        objType = if (conType == "V") 2 else 1
    }
    return item
}

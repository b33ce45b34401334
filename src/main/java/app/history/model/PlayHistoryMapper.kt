/*
 * Turns one server history entry into a local PlayRecordEntry for a given user and content type.
 * Missing blocks or fields become empty strings or 0 instead of nulls, and positions are rescaled
 * so comics keep page numbers while other types move from seconds to milliseconds; timestamps stay
 * as sent.
 */
package app.history.model

import app.buying.BuyingCodeMapper
import app.model.ContentKindUtils
import app.model.PlayRecordEntry

fun convert(item: PlayHistoryItemResult?, userId: String, conType: String): PlayRecordEntry? {
    if (item == null) return null
    val x = PlayRecordEntry()
    x.userId = userId
    x.conType = conType
    // comic positions are pages, everything else is seconds converted to ms
    val multi = if (conType == "C") {
        1L
    } else {
        1000L
    }
    val content = item.content
    x.conId = content?.contentId ?: ""
    val history = item.history
    x.conItemId = history?.contentItemId ?: ""
    // An audio at_time of 125 becomes lastPos 125000; a comic page 125 stays 125.
    x.lastPos = (history?.atTimeS ?: 0)*multi
    x.updatedAt = history?.lastUpdateTimeS ?: 0
    x.syncAt = x.updatedAt
    x.conName = content?.contentName ?: ""
    x.conIntro = content?.contentIntro ?: ""
    x.conCover = content?.contentCover ?: ""
    x.conAuth = BuyingCodeMapper.toTypeCode(content?.buyType)
    x.conKind = if (conType == "C") {
        "C"
    } else {
        ContentKindUtils.toKindLetter(content?.contentKindStr, content?.buyType)
    }
    x.conItemCount = content?.contentItemCount ?: 0
    x.chapterName = history?.chapterName ?: ""
    x.totalTime = (history?.totaltimeS ?: 0)*multi
    return x
}

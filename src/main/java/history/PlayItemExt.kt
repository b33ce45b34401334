package history

import app.history.model.PlayItem
import app.history.model.convert
import app.model.PlayRecordEntry

/**
 * The local record for this server record, stored under userId and conType (A, V or C).
 */
fun PlayItem.toRecordEntry(userId: String, conType: String): PlayRecordEntry? = convert(this, userId, conType)

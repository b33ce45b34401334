/*
 * Returns a flow of play records for one content type, capped at limit; when logged in it is
 * limited to the current user id, otherwise the unscoped query is used.
 */
package com.seldatra.ilisten.mine.usercase

import app.model.PlayRecordEntry
import com.seldatra.ilisten.mine.record.repo.PlayRecordRepo
import kotlinx.coroutines.flow.Flow
import session.UserSession

class RecordListUseCase {
    fun observeRecords(contentType: String, limit: Int): Flow<List<PlayRecordEntry>> {
        val repo = PlayRecordRepo()
        return if (UserSession.isLoggedIn()) {
            val uuid = UserSession.getUserId()
            repo.observeUserRecordsByTypes(uuid, arrayOf(contentType), limit)
        } else {
            repo.observeRecordsByTypes(arrayOf(contentType), limit)
        }
    }
}

/*
 * Exposes the play history of one content type as content items and can start a sync of that
 * history. historyItems wraps the use case's record flow, observed with 50 as its second argument,
 * in a hand-written Flow that converts each emitted list before passing it on. Nothing upstream
 * runs until a collector subscribes. The Factory passes the content type in through a
 * ViewModelProvider.
 */
package com.seldatra.ilisten.mine.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.content.ContentItem
import app.content.toContentItem
import app.model.PlayRecordEntry
import com.seldatra.ilisten.mine.record.SyncRecordManager
import com.seldatra.ilisten.mine.usercase.RecordListUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import session.UserSession

class PlayHistoryVM(
    private val contentType: String
) : ViewModel() {
    val historyItems: Flow<List<ContentItem>> = MappedHistoryFlow(
        RecordListUseCase().observeRecords(contentType, 50)
    )

    fun syncHistory() {
        // Sync is skipped for logged-out users, and the callback given to sync does nothing.
        if (UserSession.isLoggedIn()) {
            SyncRecordManager.sync(contentType) { }
        }
    }

    private class MappedHistoryFlow(
        private val upstream: Flow<List<PlayRecordEntry>>
    ) : Flow<List<ContentItem>> {
        override suspend fun collect(collector: FlowCollector<List<ContentItem>>) {
            upstream.collect(MappedHistoryCollector(collector))
        }

        private class MappedHistoryCollector(
            private val downstream: FlowCollector<List<ContentItem>>
        ) : FlowCollector<List<PlayRecordEntry>> {
            /**
             * Each upstream list is mapped element by element, so downstream gets one list per
             * upstream emission, in the same order.
             */
            override suspend fun emit(value: List<PlayRecordEntry>) {
                downstream.emit(value.map { it.toContentItem() })
            }
        }
    }

    class Factory(
        private val contentType: String,
    ) : ViewModelProvider.Factory {
        /**
         * The cast is unchecked: whatever class is requested, a PlayHistoryVM is returned.
         */
        @Suppress("unchecked_cast")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return PlayHistoryVM(contentType) as T
        }
    }
}

/*
 * Exposes play records as LiveData that re-queries each time a page value is posted. The
 * repository query depends on the sync feature gate and on whether a user is logged in. load posts
 * the page and, for logged-in users with sync requested, starts a remote sync. A successful sync
 * reposts the page so the list refreshes.
 */
package com.seldatra.ilisten.mine.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import app.content.ContentItem
import app.content.toContentItem
import app.feature.FeatureGate
import com.seldatra.android.ActivityTracker
import session.UserSession
import com.seldatra.ilisten.mine.record.repo.PlayRecordRepo
import com.seldatra.ilisten.service.ISyncPlayRecordService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.map

//播放记录 viewModel
class UserPlayRecordVM : ViewModel() {
    private val repo by lazy { PlayRecordRepo() }

    /**
     * Each posted value makes switchMap drop the previous query's LiveData and start a new one.
     */
    private val pageSignal = MutableLiveData<Int?>()
    var syncPending = false

    /**
     * When sync is disabled, only content type "A" is queried. The page value reaches the
     * repository unchanged, for example 50 by default.
     */
    val records: LiveData<List<ContentItem>> = pageSignal.switchMap { page ->
        val flow = if (FeatureGate.isSyncEnabled()) {
            if (UserSession.isLogin()) repo.observeUserRecords(UserSession.userId(), page!!) else repo.observeRecords(page!!)
        } else {
            if (UserSession.isLogin()) repo.observeUserRecordsByType(UserSession.userId(), "A", page!!) else repo.observeRecordsByContentType("A", page!!)
        }
        flow.map { list -> list.map { it.toContentItem() } }.asLiveData(Dispatchers.IO)
    }

    fun load(page: Int = 50, sync: Boolean = true) {
        setPage(page)
        if (UserSession.isLogin() && sync) {
            syncRecords()
        }
    }

    fun syncRecords() {
        ActivityTracker.router().service(ISyncPlayRecordService::class.java).syncRecords("record") { ok ->
            // A successful sync reposts the default page of 50, replacing any other page given to
            // load, so the list re-queries; a failed one changes nothing.
            if (ok) {
                syncPending = true
                setPage()
            }
        }
    }

    fun setPage(page: Int = 50) {
        // postValue lets the sync callback set the page from any thread.
        pageSignal.postValue(page)
    }
}

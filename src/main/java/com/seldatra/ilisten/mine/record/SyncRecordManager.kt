/*
 * Keeps the local play-record table in step with the server for the kinds listed in contentKinds.
 * startSync cleans invalid local rows and downloads remote changes since the stored sync time,
 * merging each remote item into the local table. If the summed count is positive, it notifies
 * registered callbacks and uploads the local records for A, V and C in parallel. sync(contentType)
 * instead uploads and then downloads a single kind. The downloading and uploading flags, set
 * inside @Synchronized entry points, turn away overlapping runs, and all coroutines share one
 * SupervisorJob.
 */
package com.seldatra.ilisten.mine.record

import com.seldatra.android.ResultCallback
import com.seldatra.android.common.util.DateTimeUtils
import com.seldatra.android.common.util.SpStore
import com.seldatra.android.network.ResponseResult
import com.seldatra.ilisten.mine.record.repo.PlayRecordRepo
import app.model.PlayRecordEntry
import app.history.model.AudioHistory
import app.history.model.ComicHistory
import app.history.model.PlayItem
import app.history.model.VideoHistory
import history.toRecordEntry
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.logging.Logger2
import session.UserSession

object SyncRecordManager {
    private const val TAG = "SyncRecordManager"

    private val syncTimeKey = "key_all_record_sync"
    /**
     * Weak references let a caller be collected while registered; the copy-on-write list lets
     * startSync add entries while notifyCallbacks iterates.
     */
    private val callbacks = CopyOnWriteArrayList<WeakReference<ResultCallback<Boolean>>>()

    private val job by lazy { SupervisorJob() }
    private val repository by lazy { PlayRecordRepo() }

    /**
     * download compares its argument to this list with ==, so passing an equal list skips the
     * per-item filter.
     */
    private var contentKinds = mutableListOf<String>("A", "V", "C")

    private var uploading: Boolean = false
    private var downloading: Boolean = false

    fun setContentKinds(contentKinds: Array<String>) {
        this.contentKinds.clear()
        this.contentKinds.addAll(contentKinds)
    }

    /**
     * Always contributes 0 to the count summed in download(from, function), so only the download
     * result decides that count.
     */
    private suspend fun cleanInvalidRecords(): Int {
        repository.cleanInvalidPlayRecord()

        return 0
    }

    private suspend fun download(list: List<String>, from: String?): Int {
        // Unsupported kinds are dropped; e.g. contentKinds [A, V] with list [C] leaves nothing,
        // returning 1 early without touching the stored sync time.
        val types = (if (list == contentKinds) list else list.filter {
            // 当前支持的内容类型
            it in contentKinds
        }).ifEmpty {
            // 不支持的类型
            Logger2.warn(TAG, "download PlayRecord, $list, NO-SUPPORT")
            return 1
        }

        val timeKey = syncTimeKey

        // A stored value of 0 means no full sync yet, which makes merge accept every remote item.
        val lastSyncTime = SpStore.default.getLong(timeKey, 0L)
        repository.fetchRemoteRecords(types, lastSyncTime, from).let { result ->
            if (!result.isSuccess) {
                Logger2.error(TAG, "download PlayRecord, $list, FAILED, code:${result.code} msg:${result.displayMessage}")
                // isSuccess is false on this branch, so this always returns 0.
                return if (result.isSuccess) 1 else 0
            }
            // 记录日志
            Logger2.warn(TAG, "download PlayRecord, $list, OK")

            // merge 历史记录
            val records = result.data
            records?.list?.let { list ->
                val entries = mutableListOf<PlayRecordEntry?>()
                list.forEach { item ->
                    val entry = merge(item, lastSyncTime)
                    entries.add(entry)
                }
                repository.insertPlayRecords(entries.filterNotNull())
            }

            // 记录优先拉取时间
            if (types.containsAll(contentKinds)) SpStore.default.putLong(timeKey, DateTimeUtils.getNow() / 1000)

            return if (result.isSuccess) 1 else 0
        }
    }

    @Synchronized
    fun download(from: String?, function: (Int) -> Unit) {
        // An overlapping call reports 0 at once, so startSync neither notifies nor uploads and its
        // callback stays registered for a later run.
        if (downloading) {
            function(0)
            return
        }
        downloading = true

        val cleanJob = CoroutineScope(Dispatchers.IO + job).async { cleanInvalidRecords() }

        // download
        val job1 = CoroutineScope(Dispatchers.IO + job).async {
            download(
                contentKinds,
                from
            )
        }
        CoroutineScope(Dispatchers.IO + job).launch {
            // The sum is 0 plus the download result: 1 on success or when no kind is supported, 0
            // on failure; function runs on an IO thread.
            val count = cleanJob.await() + job1.await()
            downloading = false

            // onComplete
            function(count)
        }
    }

    fun startSync(from: String?, callback: ResultCallback<Boolean>?) {
        if (callback != null) {
            callbacks.add(WeakReference(callback))
        }
        // With a count of 0, no callback is invoked and registered callbacks remain in the list.
        download(from) {
            // 下载成功后继续上传本地记录
            if (it > 0) {
                notifyCallbacks(true)
                upload()
            } else if (it < 0) {
                notifyCallbacks(false)
            }
        }
    }

    @Synchronized
    fun sync(contentType: String, function: (Int) -> Unit) {
        if (downloading) {
            function(0)
            return
        }
        downloading = true

        // Local records go up before the remote fetch; function always gets 1, whatever either
        // step returned.
        CoroutineScope(Dispatchers.IO + job).launch {
            upload(contentType)
            download(listOf(contentType), "sync")
            downloading = false

            function(1)
        }
    }

    /**
     * Copies each differing descriptive field from other into this record and returns whether any
     * changed; a null other returns false and changes nothing.
     */
    private fun PlayRecordEntry.whetherChanged(other: PlayRecordEntry?): Boolean {
        other ?: return false

        // 处理信息变化情况
        var changed = false
        if (conName != other.conName) {
            // notifyProgress has an empty body, so these message lambdas are never evaluated.
            notifyProgress(true) {
                "N: ${conId}-${conName}, ${conName} - ${other.conName}"
            }

            conName = other.conName
            changed = true
        }
        if (conCover != other.conCover) {
            notifyProgress(true) {
                "N: ${conId}-${conName}, ${conAuth} - ${other.conAuth}"
            }

            conCover = other.conCover
            changed = true
        }
        if (conIntro != other.conIntro) {
            notifyProgress(true) {
                "N: ${conId}-${conName}, ${conIntro} - ${other.conIntro}"
            }

            conIntro = other.conIntro
            changed = true
        }
        if (conKind != other.conKind) {
            notifyProgress(true) {
                "N: ${conId}-${conName}, ${conKind} - ${other.conKind}"
            }

            conKind = other.conKind
            changed = true
        }
        if (conType != other.conType) {
            notifyProgress(true) {
                "N: ${conId}-${conName}, ${conType} - ${other.conType}"
            }

            conType = other.conType
            changed = true
        }
        if (conAuth != other.conAuth) {
            notifyProgress(true) {
                "N: ${conId}-${conName}, ${conAuth} - ${other.conAuth}"
            }

            conAuth = other.conAuth
            changed = true
        }

        // 处理章节变化情况
        if (conItemId == other.conItemId && chapterName != other.chapterName) {
            notifyProgress(true) {
                "N: ${conId}-${conName}, ${chapterName} - ${other.chapterName}"
            }

            chapterName = other.chapterName
            conItemCount = other.conItemCount
            changed = true
        }
        return changed
    }

    private suspend fun merge(item: PlayItem, syncTime: Long): PlayRecordEntry? {
        // Items without a content type, or with a type the repository cannot shorten, are skipped;
        // a missing contentId is looked up as "".
        val shortType = repository.toShortType(item.content?.type ?: return null) ?: return null
        val local = repository.findRecord(UserSession.userId, shortType, item.content?.contentId ?: "")

        val remoteTime = item.history?.lastUpdateTimeS ?: 0L

        // 初始化本地播放记录
        if (syncTime <= 0 || (local == null && syncTime < remoteTime) || (local != null && local.updatedAt < remoteTime)) {
            return item.toRecordEntry(UserSession.userId, shortType)
        }

        // 只更新有变化的
        return if (null != local && local.whetherChanged(item.toRecordEntry(UserSession.userId, shortType))) {
            local
        } else {
            null
        }
    }

    fun clearSyncTime() {
        SpStore.default.putLong(syncTimeKey, 0)
    }

    private fun notifyCallbacks(complete: Boolean) {
        // Delivering to a snapshot and then removing only those entries keeps any callback added
        // meanwhile for the next round.
        val notified = callbacks.toList()
        val iterator = notified.iterator()
        while (iterator.hasNext()) {
            val listener = iterator.next()
            if (complete) {
                listener.get()?.onSuccess(true)
            } else {
                listener.get()?.onFailure(false)
            }
        }

        Logger2.warn(TAG, "callback，OK, size =  ${callbacks.size}")
        callbacks.removeAll(notified)
    }

    // 不输出任何内容
    private fun notifyProgress(debug: Boolean, msg: () -> String) {
    }

    /**
     * Returns 1 when there is nothing to upload or the upload succeeds, 0 on failure; any kind
     * other than C or V, including null, is sent as audio history.
     */
    suspend fun upload(contentType: String?): Int {
        // 从数据库获取当前用户的本地记录
        val local = repository.fetchRecords(UserSession.userId, contentType)
        if (local.isEmpty()) {
            Logger2.warn(TAG, "upload PlayRecord, $contentType, EMPTY")
            return 1
        }

        // upload
        val result: ResponseResult<*>
        when (contentType) {
            "C" -> {
                result = repository.uploadRecords(local.map { ComicHistory().fromRecord(it) })
            }
            "V" -> {
                result = repository.uploadRecordItems(local.map { VideoHistory().fromRecord(it) })
            }
            else -> {
                result = repository.syncRecordItems(local.map { AudioHistory().fromRecord(it) })
            }
        }

        if (!result.isSuccess) {
            Logger2.error(TAG, "upload PlayRecord, $contentType, FAILED, code:${result.code} msg:${result.displayMessage}")
        } else {
            Logger2.warn(TAG, "upload PlayRecord, $contentType, OK")

            // 标记为已同步
            local.onEach {
                // Setting syncAt to updatedAt marks each row as uploaded; the rows are written
                // back through insertPlayRecords.
                it.syncAt = it.updatedAt
            }
            repository.insertPlayRecords(local)
        }
        return if (result.isSuccess) 1 else 0
    }

    @Synchronized
    fun upload() {
        // A call made while uploads are running is dropped, with nothing reported to the caller.
        if (uploading) {
            return
        }
        uploading = true

        // The three kinds upload concurrently; uploading is cleared only after all three have
        // finished.
        val job1 = CoroutineScope(Dispatchers.IO + job).async {
            upload("A")
        }
        val job2 = CoroutineScope(Dispatchers.IO + job).async {
            upload("V")
        }
        val job3 = CoroutineScope(Dispatchers.IO + job).async {
            upload("C")
        }

        CoroutineScope(Dispatchers.IO + job).launch {
            val count = job1.await() + job2.await() + job3.await()
            uploading = false
        }
    }
}

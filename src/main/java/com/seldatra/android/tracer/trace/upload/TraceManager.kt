/*
 * Stores trace events in a local database and uploads them, either one at a time right away or in
 * batches from a request queue. sendEvent builds a TraceDto from default params merged with the
 * caller's map, then either uploads it now (uploadImmediately) or saves it and pokes the flusher
 * (saveAndSchedule). uploadBatch reads pending rows, marks them busy, groups and splits them into
 * UploadRequests on the queue, and launchPostLoop drains that queue in IO coroutines. A successful
 * upload deletes the rows and a failed one bumps their retry count. Consecutive failures are
 * counted in failedTimes, and once that count reaches config.queueSize, batch uploads are
 * suppressed for suppressTimeMs.
 */
package com.seldatra.android.tracer.trace.upload

import android.content.Context
import android.database.sqlite.SQLiteFullException
import android.os.Looper
import android.os.SystemClock
import androidx.annotation.WorkerThread
import app.logging.Logger2
import app.tracelog.Logger
import app.trace.TraceManager as TraceParamsProvider
import com.seldatra.android.AppConfig
import com.seldatra.android.common.util.DateTimeUtils
import com.seldatra.android.common.util.JSONUtils
import com.seldatra.android.common.util.NetworkUtils
import com.seldatra.android.tracer.trace.db.TraceDatabase
import com.seldatra.android.tracer.trace.db.TraceDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.Collections
import java.util.HashMap
import java.util.UUID
import java.util.concurrent.LinkedBlockingQueue
import kotlin.coroutines.CoroutineContext

object TraceManager {
    // 上传任务配置
    var config: UploadConfig = UploadConfig.Builder().build()
    // 批量上传调度
    private var flusher: UploadTask = UploadThrottle()

    // 上传请求队列
    private val queue = LinkedBlockingQueue<UploadRequest>()
    // 上传请求<->上传任务（处理中的）
    private val inFlight = Collections.synchronizedMap(HashMap<String, UploadRequestTask>())
    // 协程
    private val context: CoroutineContext by lazy {
        // SupervisorJob keeps one failed upload coroutine from cancelling the others; the context
        // is built lazily on first use.
        Dispatchers.IO + SupervisorJob()
    }

    // 重置数据
    private var dbReset = false

    // 失败状态（失败次数>=队列大小，进入抑制状态）
    private var failedTimes = 0
    // 记录时间
    private var lastFailTimeMs = 0L
    // 抑制毫秒数（5分钟）
    private var suppressTimeMs = 5 * 60 * 1000

    /**
     * Saving comes first so the record is already in the database before the flusher is asked to
     * upload.
     */
    fun saveAndSchedule(dto: TraceDto) {
        // 保存数据
        saveToDb(dto)
        // 定时任务
        flusher.upload()
    }

    /**
     * 上传某个任务
     */
    @WorkerThread
    private fun uploadRequest(request: UploadRequest): Boolean {
        val task = UploadRequestTask(request)
        // The entry is registered before execute so launchPostLoop counts this request as in
        // flight; each branch removes it by the result's tag.
        inFlight[request.requestId] = task
        val res = task.execute()
        // A successful upload deletes the rows and returns true. A non-successful reply with
        // status 200 is split into single-record retries and also returns true. Anything else
        // bumps retries and returns false, which launchPostLoop counts as a failure.
        if (res.response.isSuccessful) {
            onUploadOk(request, res)
            inFlight.remove(res.tag)
            return true
        } else if (res.response.statusCode == 200) {
            retryFailed(request)
            inFlight.remove(res.tag)
            return true
        } else {
            onUploadFailed(request, res)
            inFlight.remove(res.tag)
        }
        return false
    }

    /**
     * 即时：上传单记录
     */
    @WorkerThread
    fun uploadImmediately(dto: TraceDto) {
        // 保存到 DB
        dto.status = 1
        // Status 1 is set before saving, so the batch query, which asks for status 0, does not
        // pick this record up while it is sent directly.
        saveToDb(dto)
        // 生成请求
        val request = UploadRequest.factory.fromRecord(dto)
        // 上传任务
        val task = UploadRequestTask(request).execute()
        // 处理结果
        if (task.response.isSuccessful) {
            onUploadOk(request, task)
            // Success clears the failure counter and lets the flusher send the backlog; a failure
            // here only bumps the record's retries and leaves failedTimes unchanged.
            updateFailedTimes(0)
            flusher.upload()
        } else {
            onUploadFailed(request, task)
        }
    }

    /**
     * 分批：多记录拆成多个请求
     */
    private fun splitBatches(
        records: List<TraceDto>,
    ): ArrayList<List<TraceDto>> {
        // Example: 7 records with batchSize 3 gives views [0,3), [3,6) and then [6,7), because 6+3
        // > 7 shrinks the last group to 1; empty input returns an empty list.
        val list = ArrayList<List<TraceDto>>()
        val startIndex = 0
        val all = records.size
        var grp = config.batchSize
        var i = startIndex

        while (i < records.size) {
            if (i + config.batchSize > all) {
                // 最后一组，不足一个 batchSize
                grp = all - i
            }
            list.add(records.subList(i, i + grp))
            i += config.batchSize
        }

        return list
    }

    /**
     * 上传失败：更新数据重试次数自增
     */
    private fun onUploadFailed(task: UploadRequest, res: UploadRequestTask.UploadResult) {
        // Failed rows are kept rather than deleted, and their retry count is raised.
        TraceDatabase.getInstance(AppConfig.getContext()).incrementRetry(res.ids, 1, 0)
        Logger.error { "Task[${task.requestId.toTag()}] upload FAILED, $res" }
    }

    /**
     * 上传成功：删除数据
     */
    private fun onUploadOk(task: UploadRequest, res: UploadRequestTask.UploadResult) {
        TraceDatabase.getInstance(AppConfig.getContext()).deleteByIds(res.ids)
        Logger.debug { "Task[${task.requestId.toTag()}] upload OK, $res" }
    }

    /**
     * 是否队列满：处理队列>最大重试队列
     */
    internal fun isQueueFull(): Boolean {
        // Only queued requests are counted, not the ones in flight; when this is true, uploadBatch
        // skips the run.
        return queue.size > config.maxRetries
    }

    /**
     * 抑制
     */
    private fun isSuppressed(): Boolean {
        // Example: with queueSize 3, the third consecutive failure stamps lastFailTimeMs; for the
        // next 300000 ms this returns true, and after that it resets the counter and returns
        // false. Each further failure at or above the limit restarts the window.
        return if (failedTimes >= config.queueSize) {
            // 失败次数达到上限，触发抑制，等待一段时间，自动恢复
            val now = SystemClock.elapsedRealtime()
            if (now - lastFailTimeMs > suppressTimeMs) {
                // 超过抑制时间，认为恢复正常
                updateFailedTimes(0)
                false
            } else {
                true
            }
        } else false
    }

    private fun launchPostLoop() {
        // Each call launches at most one coroutine, which takes one request, uploads it, then
        // calls again. Requests in one chain therefore run in sequence, while separate uploadBatch
        // calls can start chains that run side by side.
        if (queue.isEmpty() || inFlight.size>=config.maxRetries) {
            return
        }

        CoroutineScope(context + SupervisorJob()).launch {
            queue.poll()?.also { rq->
                when {
                    uploadRequest(rq) -> updateFailedTimes(0)
                    else -> {
                        // The read and increment happen under the object's lock so parallel chains
                        // don't lose counts; a success resets to 0, so only consecutive failures
                        // add up.
                        synchronized(this@TraceManager) { updateFailedTimes(failedTimes + 1) }
                        Logger.error { "FAILED-TIMES=$failedTimes" }
                    }
                }
                // 继续
                launchPostLoop()
            }
        }
    }

    @WorkerThread
    @Synchronized fun uploadBatch(limit: Int) {
        if (Logger.isEnabled()) {
            // 检测线程
            Looper.getMainLooper().thread == Thread.currentThread()
        }

        // 检测网络
        if (!NetworkUtils.isNetworkAvailable()) {
            Logger.error { "SKIP, no-network" }
            return
        }
        // 检测抑制状态
        if (isSuppressed()) {
            Logger.error { "SKIP, isSuppression" }
            return
        }

        // 检测是否繁忙
        if (isQueueFull()) {
            Logger.error { "SKIP, isBusy" }
            return
        }

        // 正常情况上传尝试数据库重置
        if (!dbReset) {
            resetRecords()
            dbReset = true
            Logger.error { "RESET records" }
        }

        // 获取待上传数据
        val records = TraceDatabase.getInstance(AppConfig.getContext())
            .query(status = 0, maxActual = limit, retries = config.queueSize)
        if (records.size == 0) {
            Logger.error { "th[${Thread.currentThread().id}], empty, db=${TraceDatabase.getInstance(AppConfig.getContext()).count2()}" }
            return
        }
        Logger.error { "th[${Thread.currentThread().id}], will upload ${records.size}" }
        // 设置状态
        TraceDatabase.getInstance(AppConfig.getContext()).updateStatus(records.map { it.id }, 1)
        // 按 参数源分组
        val grp = records.groupBy {
            // The same "__t_cie_" key and default "1" as in sendEvent, so records from different
            // sources never share one request.
            it.params["__t_cie_"] ?: "1"
        }
        grp.forEach { (tciv, items) ->
            // 拆批次
            val lst = splitBatches(items)
            lst.forEach { tasks ->
                queue.offer(UploadRequest.factory.fromRecords(tasks))
            }
        }
        launchPostLoop()
    }

    private fun retryFailed(task: UploadRequest) {
        // Without exactly one params map per id, records can't be paired with their params, so
        // nothing is retried.
        if (task.params.size != task.ids.size) {
            return
        }
        // 分解成小任务单独提交
        val subTasks = task.params.mapIndexed { i, params ->
            task.copy().also {
                // Sub-request ids look like "0_" plus the original id, so toTag still yields the
                // original's last segment.
                it.requestId = "${i}_${task.requestId}"
                it.ids = arrayListOf(task.ids[i])
                it.params = arrayListOf(params)
            }
        }
        Logger.error { "Task[${task.requestId.toTag()}] RETRY, ${task.params.size} -> ${subTasks.size}" }
        subTasks.forEach {
            // Sub-requests run one after another in the calling coroutine, not through the queue.
            val result = UploadRequestTask(it).execute()
            if (result.response.isSuccessful) {
                onUploadOk(task, result)
            } else if (result.response.statusCode == 200) {
                TraceDatabase.getInstance(AppConfig.getContext()).deleteByIds(it.ids)
                Logger.error { "Task[${it.requestId.toTag()}] retry FAILED, ids=${it.ids}, DELETED" }
            } else {
                onUploadFailed(task, result)
            }
        }
    }

    /**
     * 保存数据到Db
     */
    private fun saveToDb(dto: TraceDto) {
        val tdb = TraceDatabase.getInstance(AppConfig.getContext())
        try {
            tdb.save(dto)
        } catch (e: SQLiteFullException) {
            Logger2.logError("TRACE", e)
            Logger.error { "SQLiteFullException in trace.db, realCount=${tdb.count2()}" }
            // When the database is full, every stored record is cleared, including pending ones;
            // other errors are only logged, and the record is not saved.
            tdb.clear()
            Logger2.post("SQLiteFull")
        } catch (e: Throwable) {
            Logger2.logError("TRACE", e)
        }
    }

    fun sendEvent(context: Context?, event: String, map: Map<String, Any>, isNow: Boolean) {
        // Returns at once; building, saving and uploading happen on an IO coroutine.
        CoroutineScope(this.context).launch {
            // 先获取默认参数，再合并
            val tciv = map["__t_cie_"]?.toString() ?: "1"
            // Map plus gives the caller's values priority over the defaults when keys collide.
            val p = TraceParamsProvider.getTraceParams(tciv) + map

            // 创建新事件
            var eve = TraceDto()
            eve.putAllParams(p)
            eve.id = if (map.containsKey("trace_id")) {
                map["trace_id"].toString()
            } else {
                UUID.randomUUID().toString()
            }
            eve.timestampMs = DateTimeUtils.serverNow()
            eve.retryCount = 0

            if (!map.containsKey("event") && event.isNotEmpty()) {
                eve.putParam("event", event)
            }
            // Source "2" gets create_ts in milliseconds; others get timestamp in whole seconds,
            // e.g. 12345678 ms becomes 12345.
            if (tciv == "2") {
                eve.putParam("create_ts", eve.timestampMs)
            } else {
                eve.putParam("timestamp", (eve.timestampMs / 1000).toInt())
            }

            // 逻辑保存或立即上传
            if (isNow) {
                uploadImmediately(eve)
            } else {
                saveAndSchedule(eve)
            }

            Logger.debug { "sendEvent, e=$event, p=${JSONUtils.toJson(p)}, n=$isNow" }
        }
    }

    /**
     * What TracerWorker runs: one default batch.
     */
    @WorkerThread
    fun upload() = uploadDefault()

    @WorkerThread
    fun uploadDefault() {
        // Example: batchSize 20, maxRetries 3 and concurrency 2 fetch up to 120 records.
        val limit = config.batchSize * config.maxRetries * config.concurrency
        uploadBatch(limit)
    }

    @Synchronized private fun updateFailedTimes(times: Int) {
        failedTimes = times
        // The time is stamped only at or above the limit, so each such failure moves the
        // suppression window forward; below the limit it is zeroed.
        lastFailTimeMs = if (failedTimes >= config.queueSize) {
            SystemClock.elapsedRealtime()
        } else 0L
    }

    /**
     * 截取 tag，便于查看日志
     */
    private fun String.toTag(): String {
        // "0_ab-cd" yields "cd"; a string without "-" is returned whole.
        val parts = this.split("-")
        return parts.last()
    }

    private fun resetRecords() {
        TraceDatabase.getInstance(AppConfig.getContext()).resetRetries()
    }
}

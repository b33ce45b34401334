/*
 * Counts upload calls and triggers a default queue upload once threshold calls have built up and
 * the queue is not full, then resets the count.
 */
package com.seldatra.android.tracer.trace.upload

import androidx.annotation.WorkerThread
import app.tracelog.Logger

/**
 * 上传节流处理
 */
class UploadThrottle : UploadTask {
    // 待处理时需要上传的日志数量，每达到一定数量时执行一次
    var pendingCount: Int = 0
    var threshold: Int = 10

    @WorkerThread
    override fun upload() {
        pendingCount++
        if (UploadQueue.isQueueFull()) {
            Logger.instance.debug { "checkToUpload, isBusy" }
            return
        }
        if (pendingCount >= threshold) {
            Logger.instance.debug { "checkToUpload, to upload" }
            UploadQueue.uploadDefault()
            pendingCount = 0
        }
    }
}

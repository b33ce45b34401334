/*
 * Runs a trace upload as a WorkManager job and reports success, or a failure on any Throwable,
 * which WorkManager does not retry.
 */
package com.seldatra.android.tracer.trace.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.seldatra.android.tracer.trace.upload.TraceManager
import app.tracelog.Logger as TraceLog

class TracerWorker(appContext: Context, workerParams: WorkerParameters)
    : Worker(appContext, workerParams) {

    /**
     * Catching Throwable rather than Exception also turns Errors into a plain failure result.
     */
    override fun doWork(): Result {
        return try {
            TraceLog.d { "Worker START >>" }
            TraceManager.upload()
            TraceLog.d { "Worker SUCCESS <<" }
            Result.success()
        } catch (e: Throwable) {
            // any error during the upload marks the work as failed
            TraceLog.e { "Worker FAILED" }
            Result.failure()
        }
    }
}

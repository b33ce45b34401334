package com.seldatra.android.tracer.trace.upload

import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.tracelog.Logger
import com.seldatra.android.tracer.trace.worker.TracerWorker

/**
 * The tracer's upload set-up: the batch configuration TraceManager uploads with, and the
 * TracerWorker run that uploads what earlier runs left in trace.db.
 */
object TraceUploader {
    const val WORK_NAME = "tracer_upload"

    fun setConfig(config: UploadConfig) {
        TraceManager.config = config
        schedule()
    }

    /**
     * Enqueues one TracerWorker run for when the network is up; a run still waiting is kept. Without
     * an initialised WorkManager nothing is enqueued, and the stored events wait for the next batch.
     */
    fun schedule() {
        if (!WorkManager.isInitialized()) {
            Logger.error { "WorkManager not initialized, TracerWorker not scheduled" }
            return
        }
        val request = OneTimeWorkRequest.Builder(TracerWorker::class.java)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .build()
        @Suppress("DEPRECATION")
        WorkManager.getInstance().enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.KEEP, request)
    }
}

/*
 * A single upload job, annotated to run on a worker thread rather than the main thread.
 */
package com.seldatra.android.tracer.trace.upload;

import androidx.annotation.WorkerThread;

public interface UploadTask {
    @WorkerThread
    void upload();
}

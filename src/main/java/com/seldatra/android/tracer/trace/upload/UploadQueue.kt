package com.seldatra.android.tracer.trace.upload

/**
 * The queue of upload requests that UploadThrottle checks and fills is TraceManager's.
 */
internal typealias UploadQueue = TraceManager

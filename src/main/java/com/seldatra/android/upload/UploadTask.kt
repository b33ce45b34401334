/*
 * Requests upload parameters from UploadApi for a file and turns them into a queued UploadRequest.
 * startUpload runs the parameter call on an IO coroutine, builds the request from the returned
 * token string and host URL, and hands it to the queue with its callback. Failures from the API,
 * from missing fields or from a full queue all reach the callback as onFailure with code 100.
 */
package com.seldatra.android.upload

import androidx.annotation.WorkerThread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.upload.UploadApi
import app.upload.form.UploadCallback
import upload.UploadInfo
import uploadparams.UploadParams
import uploadqueue.UploadQueue
import uploadqueue.UploadRequest
import java.util.UUID

class UploadTask {
    private val queue: UploadQueue by lazy { UploadQueue() }

    /**
     * 上传文件任务
     */
    @WorkerThread
    fun upload(params: UploadParams, token: String? = null): Result<UploadInfo> {
        val appId = params.appId
        val logId = logId(params)

        val r = UploadApi.uploadParams(
            systemId = appId,
            target = params.uploadType,
            fileName = params.fileName,
            fileType = params.fileType,
            fileSize = params.fileSize,
            fileExtraInfo = null,
            note = null
        )
        // A successful call with null data still becomes a failure, so a successful Result always
        // carries a non-null UploadInfo.
        return if (r.isSuccess) {
            val data = r.data
            if (data != null){
                Result.success(data)
            } else {
                Result.failure(Throwable("data null"))
            }
        } else {
            Result.failure(Throwable(r.displayMessage))
        }
    }

    /**
     * 开始上传任务
     */
    fun startUpload(
        params: UploadParams,
        callback: UploadCallback
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val r = upload(params)
            if (r.isSuccess) {
                val info = r.getOrThrow()
                // create request ...
                val request = createRequest(params, info, info.filePath ?: logId(params))
                request?.let{
                    enqueue(request, callback)
                    return@launch
                }
                // Reached only when createRequest returned null; since r succeeded,
                // exceptionOrNull below is null and the callback is not called twice.
                callback.onFailure(100, "params error")
            }

            r.exceptionOrNull()?.let {
                callback.onFailure(100, it.message?: "")
            }
        }
    }

    /**
     * Falls back to a random UUID with its dashes removed, 32 hex characters, when the params
     * carry no log id.
     */
    private fun logId(params: UploadParams): String {
        val id = params.logId
        return if (id.isNullOrEmpty()) UUID.randomUUID().toString().replace("-", "") else id
    }

    private fun createRequest(
        params: UploadParams,
        info: UploadInfo,
        token: String?
    ) : UploadRequest? {
        val tokenStr = info.tokenStr
        val hostUrl = info.hostUrl
        // Both fields are needed to build a request, and missing either one yields null.
        return if (tokenStr == null || hostUrl == null) {
            null
        } else {
            UploadRequest(tokenStr, hostUrl, params.filePath, params.extra).apply {
                this.token = token
            }
        }
    }

    private fun enqueue(
        request: UploadRequest,
        callback: UploadCallback
    ) {
        // When the queue is full, the request is not added and the callback is told of the failure.
        if (queue.isFull) {
            callback.onFailure(100, "queue full")
            return
        }
        // clear
        queue.reset()
        // enqueue
        queue.add(request)
        queue.attachCallback(callback)
    }
}

package uploadqueue

import android.util.Log
import app.upload.form.CompletionHandler
import app.upload.form.FormUploader
import app.upload.form.Token
import app.upload.form.UploadCallback
import app.upload.form.UploadConfig
import app.upload.form.UploadOptions
import http.HttpClient
import org.json.JSONObject
import uploaditem.UploadItem
import zone.FixedZone
import java.io.File

/**
 * Uploads a batch of files one after another, on the thread that attaches the callback; the
 * callback then gets every uploaded item, or the first failure (which ends the batch). While a
 * batch is uploading, the queue is full.
 */
class UploadQueue(private val capacity: Int = 9) {
    private val requests = mutableListOf<UploadRequest>()

    @Volatile
    private var running = false

    val isFull: Boolean
        get() = running || requests.size >= capacity

    fun reset() {
        if (!running) {
            requests.clear()
        }
    }

    fun add(request: UploadRequest) {
        if (!isFull) {
            requests.add(request)
        }
    }

    fun attachCallback(callback: UploadCallback) {
        if (running) {
            return
        }
        running = true
        val batch = requests.toList()
        requests.clear()
        try {
            val items = mutableListOf<UploadItem>()
            for (request in batch) {
                val result = uploadOne(request)
                if (result.first == null) {
                    callback.onFailure(result.second, result.third ?: "upload failed")
                    return
                }
                items.add(result.first!!)
            }
            callback.onUploadSuccess(items)
        } finally {
            running = false
        }
    }

    /**
     * The uploaded item, or null with the status and error of the failure.
     */
    private fun uploadOne(request: UploadRequest): Triple<UploadItem?, Int, String?> {
        val file = File(request.filePath)
        val config = UploadConfig.Builder().apply { zone = FixedZone(request.hostUrl) }.build()
        val options = UploadOptions(request.extra, null, null, config.timeoutSeconds, 0)
        var outcome: Triple<UploadItem?, Int, String?> = Triple(null, -1, "no answer")
        val handler = CompletionHandler { key, info, response ->
            outcome = if (info.isOk) {
                Triple(UploadItem(key ?: file.name, urlOf(response, key)), info.statusCode, null)
            } else {
                Triple(null, info.statusCode, info.error)
            }
        }
        FormUploader.uploadFile(HttpClient(), config, file, request.token, Token(request.tokenStr), handler, options)
        Log.d("UploadQueue", "upload ${request.filePath}: ${outcome.second}")
        return outcome
    }

    /**
     * The address the answer names ("url"), else the key.
     */
    private fun urlOf(response: JSONObject?, key: String?): String {
        val url = response?.optString("url").orEmpty()
        return url.ifEmpty { response?.optString("key").orEmpty().ifEmpty { key.orEmpty() } }
    }
}

/*
 * Requests upload parameters for a file, posting synchronously through SyncHttp and returning
 * UploadInfo.
 */
package app.upload

import androidx.annotation.WorkerThread
import app.api2.ApiHost
import com.google.gson.reflect.TypeToken
import com.seldatra.android.network.HttpRequest
import com.seldatra.android.network.ResponseResult
import com.seldatra.android.network.SyncHttp
import upload.UploadInfo

object UploadApi : ApiHost() {

    /**
     * Blocks the calling thread, so it must not run on the main thread; the annotation only flags
     * this for lint.
     */
    @WorkerThread
    fun uploadParams(
        systemId: String, target: String,
        fileName: String, fileType: String,
        fileSize: Int?,
        fileExtraInfo: String?,
        note: String?
    ): ResponseResult<UploadInfo> {
        val req = HttpRequest(Host.get().buildUrl(), "inner4/fileUpload/params").apply {
            setRetryPolicy(Host.retryPolicy())
            addString("sys_id", systemId)
            addString("file_name", fileName)
            // Maps fileType to file_type: "img" gives 2, "voice" gives 1, and anything else gives
            // -1; for example "IMG" becomes -1.
            addInt("file_type", if (fileType == "img") 2 else if (fileType == "voice") 1 else -1)
            addString("support_upload_type", target)
            if (fileSize != null) {
                addInt("file_size", fileSize)
            }
            if (fileExtraInfo != null) {
                addString("file_extra_info", fileExtraInfo)
            }
            if (note != null) {
                addString("note", note)
            }
        }
        return SyncHttp.postSync(req, UploadParamType().type)
    }

    private class UploadParamType : TypeToken<ResponseResult<UploadInfo>>()
}

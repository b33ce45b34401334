package uploadparams

import java.io.File

/**
 * What a file upload needs to ask the server for its upload parameters, and the file itself.
 */
class UploadParams(
    /** System the file is uploaded for, e.g. "inner4.avatar" (sent as sys_id). */
    val appId: String,
    /** Upload service the server is to prepare the upload for, e.g. "qiniu". */
    val uploadType: String,
    /** Local path of the file. */
    val filePath: String,
    /** Kind of file: "img" or "voice". */
    val fileType: String,
) {
    /** Key to store the file under when the server names none. */
    var logId: String? = null

    /** Extra form fields sent along with the file. */
    var extra: Map<String, String>? = null

    val fileName: String
        get() = File(filePath).name

    /** Size in bytes, null when the file can't be read. */
    val fileSize: Int?
        get() = File(filePath).takeIf { it.isFile }?.length()?.toInt()
}

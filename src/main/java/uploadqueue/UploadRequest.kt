package uploadqueue

/**
 * One file to upload: the upload token and host the server issued, the local file and the extra
 * form fields; token is the key to store the file under.
 */
class UploadRequest(
    val tokenStr: String,
    val hostUrl: String,
    val filePath: String,
    val extra: Map<String, String>?,
) {
    var token: String? = null
}

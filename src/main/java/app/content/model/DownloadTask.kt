/*
 * Mutable download record: file name, a state code starting at 1, progress, byte size and a pause
 * flag.
 */
package app.content.model

class DownloadTask {
    var fileName: String? = null
    var state:Int = 1
    var progress:Int = 0
    var sizeBytes:Long = 0
    var paused:Boolean = false

    fun hasProgress():Boolean {
        return progress > 0
    }

    companion object
}

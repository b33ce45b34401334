package app.net.diagnose

/**
 * Receives a network diagnosis as it runs: each log line, progress lines, and a failure.
 */
interface DiagnoseCallback {
    fun onLog(log: String)

    fun onProgress(log: String)

    fun onError(e: Exception)
}

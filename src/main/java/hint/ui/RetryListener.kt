package hint.ui

/**
 * Called when the user taps a retry hint (of a HintLayout or a LoadingView).
 */
fun interface RetryListener {
    fun onRetry()
}

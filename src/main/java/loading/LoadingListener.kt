package loading

/**
 * LoadingView's retry listener: the same type as [hint.ui.RetryListener].
 */
typealias LoadingListener = hint.ui.RetryListener

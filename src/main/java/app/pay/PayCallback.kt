package app.pay

/**
 * A listener registered with [PayManager]: the pay pages and the web bridge hear the outcome of
 * every payment here. Every member has a default, so each listener overrides only what it takes.
 */
interface PayCallback {
    fun onPaySuccess() {}

    fun onPayCanceled(orderId: String?) {}

    fun onPayError(errCode: String?, errMsg: String?) {}

    fun onPayRequested(source: String) {}

    fun onPayEvent(key: String, value: String) {}

    fun onPayClosed() {}

    fun onPageShown() {}

    fun onPageHidden() {}
}

package pay

/**
 * How one payment goes, as a pay handler ([PayHandler], e.g. the processors under
 * com.seldatra.android.pay.biz.processor) reports it to the page that started it. The outcome of
 * every payment reaches the rest of the app through app.pay.PayManager's listeners
 * (app.pay.PayCallback).
 */
interface PayCallback {
    /** The third-party payment was launched. */
    fun onStart()

    /** The payment went through; the handler passes what it got back (an order id or page url). */
    fun onSuccess(orderId: String?)

    fun onFailure(errorCode: String, message: String)

    fun onCancel()

    /** The handler is done without a result of its own (it is settled elsewhere). */
    fun onClose()

    // The names the processors report under.
    fun onPaying() = onStart()

    fun onFailed(errorCode: String?, message: String?) = onFailure(errorCode ?: "", message ?: "")

    fun onCanceled() = onCancel()

    fun onSuspend() = onClose()
}

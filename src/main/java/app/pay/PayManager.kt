package app.pay

import android.net.Uri
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Hands the outcome of each payment (from the paying page) to the listeners registered here: the
 * pay pages and the web bridge's pay handler. Listeners may unregister while being called.
 */
class PayManager private constructor() {

    /** Asks the processors for their sandbox mode; it never marks anything paid. */
    @JvmField
    var sandBox: Boolean = false

    private val callbacks = CopyOnWriteArrayList<PayCallback>()

    /** The page where someone else pays for the user ("otherperson"), when the app has one. */
    private var otherPersonUri: Uri? = null

    fun register(callback: PayCallback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback)
        }
    }

    fun unregister(callback: PayCallback) {
        callbacks.remove(callback)
    }

    fun getUri(): Uri? = otherPersonUri

    fun setUri(uri: Uri?) {
        otherPersonUri = uri
    }

    fun notifySucceeded(orderId: String?) {
        PayLogger.log { "PayManager.notifySucceeded: $orderId" }
        callbacks.forEach { it.onPaySuccess() }
    }

    fun notifyFailed(errorCode: String?, message: String?) {
        PayLogger.log { "PayManager.notifyFailed: $errorCode, $message" }
        callbacks.forEach { it.onPayError(errorCode, message) }
    }

    fun notifyCanceled() {
        PayLogger.log { "PayManager.notifyCanceled" }
        callbacks.forEach { it.onPayCanceled(null) }
    }

    companion object {
        private val INSTANCE = PayManager()

        @JvmStatic
        fun getInstance(): PayManager = INSTANCE

        @JvmStatic
        fun instance(): PayManager = INSTANCE
    }
}

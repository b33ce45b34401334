package pay

import com.seldatra.android.pay.PayParams

/**
 * One way of paying (WeChat, balance, someone else...). The paying page registers its callback,
 * then calls pay; the handler reports through the callback until detach.
 */
interface PayHandler {
    /** The pay method this handler serves, as the server names it ("weixin", "gcsbb"...). */
    val paymentMethod: String

    fun registerCallback(callback: PayCallback)

    fun pay(params: PayParams)

    /** Launches the third-party payment with its parameters (a JSON string). */
    fun invoke(_3rdParams: String)

    /** The page is gone: no more results are reported. */
    fun detach()
}

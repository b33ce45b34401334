package pay

import androidx.fragment.app.FragmentActivity
import com.seldatra.android.pay.WeixinProcessor
import com.seldatra.android.pay.biz.processor.GcsbbPayProcessor
import com.seldatra.android.pay.biz.processor.OtherPersonPayProcessor

/**
 * The handler of a pay method, or null for a method the app cannot pay with.
 */
object PayHandlerFactory {
    @JvmStatic
    fun create(activity: FragmentActivity, payMethod: String?, isSandbox: Boolean?): PayHandler? {
        return when (payMethod) {
            "weixin" -> WeixinProcessor(activity, isSandbox)
            "gcsbb" -> GcsbbPayProcessor(activity, isSandbox == true)
            "otherperson" -> OtherPersonPayProcessor(activity, isSandbox == true)
            else -> null
        }
    }
}

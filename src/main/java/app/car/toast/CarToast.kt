/*
 * Shows toasts through a car-specific layout anchored to the bottom of the screen, with text sized
 * from a theme attribute. Both delegate entry points fall back to the application context when
 * none is passed, then funnel into showToast. On first use, showToast calls initTextSize to fill
 * textSize and bottomOffset, and every later toast reuses those cached values.
 */
package app.car.toast

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import com.seldatra.android.AppConfig
import com.seldatra.android.common.util.DisplayUtils
import com.seldatra.android.common.util.ToastDelegate
import com.seldatra.ilisten.hd.R

class CarToast : ToastDelegate {

    /**
     * Zero means not yet resolved; once resolved, holds a size in pixels.
     */
    var textSize = 0f
    var bottomOffset = 0

    override fun showTextWithDuration(context: Context?, text: CharSequence?, d: Int) {
        val con = context ?: AppConfig.getApplication()
        // A null text shows nothing.
        if (text != null) {
            showToast(con, text, d)
        }
    }

    override fun showResIdWithDuration(context: Context?, resId: Int, duration: Int) {
        val con = context ?: AppConfig.getApplication()
        showToast(con, con.getString(resId), duration)
    }

    /**
     * 显示内容
     * @param context 上下文
     * @param text 内容
     * @param duration 显示时长，参考 [Toast.LENGTH_SHORT]、[Toast.LENGTH_LONG]
     */
    fun showToast(context: Context, text: CharSequence, duration: Int) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_toast_car, null)
        // Throws if the inflated layout has no tv view.
        val tv = view.findViewById<TextView>(R.id.tv)!!
        tv.text = text
        initTextSize(context)
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        val toast = Toast(context)
        toast.setGravity(Gravity.BOTTOM, 0, bottomOffset)
        toast.duration = duration
        toast.view = view
        toast.show()
    }

    fun initTextSize(context: Context) {
        // A resolved size above zero short-circuits, so a theme value of zero or less would be
        // looked up again on every toast.
        if (textSize > 0f) return
        bottomOffset = DisplayUtils.dpToPx(context, 12f)
        val array = context.theme.obtainStyledAttributes(intArrayOf(R.attr.appTextSizeContent12sp))
        // When the theme lacks the attribute, the text size falls back to the same pixel value as
        // the 12dp bottom offset.
        textSize = array.getDimension(0, bottomOffset.toFloat())
        array.recycle()
    }

}

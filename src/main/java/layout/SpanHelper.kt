package layout

import android.app.Activity
import com.seldatra.android.common.util.DisplayUtils

/**
 * Column count of the app's grids: one column per 150dp of screen width, at least 3.
 */
object SpanHelper {
    private const val COLUMN_WIDTH_DP = 150f

    @JvmStatic
    fun getSpanCount(activity: Activity): Int {
        val width = DisplayUtils.getScreenSizeFor(activity).x
        val column = DisplayUtils.dpToPx(activity, COLUMN_WIDTH_DP).coerceAtLeast(1)
        return (width / column).coerceAtLeast(3)
    }
}

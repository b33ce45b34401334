/*
 * Converts dp to pixels with the system display density, and computes a slider's offset from its
 * position, the slider width and gap, plus half the given length.
 */
package app.indicator

import indicator.IndicatorOptions
import android.content.res.Resources

object IndicatorHelper {

    @JvmStatic
    fun dp(dpValue: Float): Int {
        val scale = Resources.getSystem().displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 2.75 gives
        // 8.25 + 0.5 = 8.75, which becomes 8.
        return (dpValue * scale + 0.5f).toInt()
    }

    fun half(num: Float): Float {
        return num / 2
    }

    fun calculateOffset(indicatorOptions: IndicatorOptions, length: Float, position: Int): Float {
        return (indicatorOptions.sliderWidth + indicatorOptions.sliderGap) * position + half(length)
    }
}

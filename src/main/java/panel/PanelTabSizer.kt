/*
 * Scales the tab text size by the ratio of the larger tab image height to the normal one.
 */
package panel

import android.content.Context
import com.seldatra.android.ilisten.panel.R

object PanelTabSizer {
    fun scaledTabTextSize(context: Context): Int {
        val textSize = context.resources.getDimensionPixelSize(R.dimen.panel_text_size_page_tab_text)
        val initImgHeight = context.resources.getDimensionPixelSize(R.dimen.panel_page_tab_img_height)
        val maxImgHeight = context.resources.getDimensionPixelSize(R.dimen.panel_page_tab_img_height_larger)
        return scaleByRatio(textSize, initImgHeight, maxImgHeight)
    }

    fun scaleByRatio(value: Int, base: Int, scale: Int): Int {
        // Float math then truncation: value 14, base 40, scale 60 gives 21.
        return (value * scale * 1f / base).toInt()
    }
}

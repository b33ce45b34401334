package image

import com.seldatra.ilisten.base.utils.ImageUrlHelper2

/**
 * Icon URLs sized for a row of `columns` equal icons across the screen.
 */
object IconFormatter {
    @JvmStatic
    fun format(url: String?, columns: Int): String = ImageUrlHelper2.getColumnUrl(url, columns, 0)
}

package com.seldatra.ilisten.base.utils

/**
 * Thumbnail URLs by the names the pages use; the sizes come from [ImageUrlHelper2].
 */
object ImageUrlHelper {

    /**
     * url with the suffix of a getSizeUrl size code (1: a quarter of the screen, 10: base size,
     * 20: twice the base size, 99: 600 px; any other code leaves the url as it is).
     */
    @JvmStatic
    @JvmOverloads
    fun buildUrl(url: String?, size: Int = 0): String = ImageUrlHelper2.getSizeUrl(url, size)

    @JvmStatic
    fun imageUrl(url: String?): String = buildUrl(url)

    @JvmStatic
    fun getImageUrl(url: String?): String = buildUrl(url)

    @JvmStatic
    fun resolveUrl(url: String?): String = buildUrl(url)

    /**
     * url sized for one of `columns` equal columns across the screen.
     */
    @JvmStatic
    fun resizeUrl(url: String?, columns: Int): String = ImageUrlHelper2.getColumnUrl(url, columns, 0)

    @JvmStatic
    fun buildCoverUrl(url: String?, columns: Int): String = resizeUrl(url, columns)

    /**
     * url sized for an image widthPx pixels wide.
     */
    @JvmStatic
    fun buildImageUrl(url: String?, widthPx: Int): String {
        if (url == null) {
            return ""
        }
        return ImageUrlHelper2.appendSuffix(url, ImageUrlHelper2.sizeSuffix(widthPx, true))
    }
}

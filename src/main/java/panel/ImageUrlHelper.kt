/*
 * Turns an image URL into a thumbnail URL by appending a size suffix derived from screen width,
 * column count and gap. makeThumbUrl computes the per-column width, buildSizeSuffix rounds and
 * clamps it, the suffix is cached per layout, and appendSuffix leaves URLs rejected by
 * isResizableUrl unchanged.
 */
package panel

import android.os.Build
import com.seldatra.android.common.util.DisplayUtils

/**
 * 此类用于生成缩略图 URL
 *
 * 根据屏幕宽度、列数和间距计算合适的尺寸后缀，并缓存计算结果
 */
object ImageUrlHelper {
    /**
     * Keyed by columns, gap, screen width and webp flag, so a different screen width computes a
     * fresh suffix.
     */
    @JvmField
    var sizeSuffixCache: MutableMap<String, String> = LinkedHashMap()

    fun makeThumbUrl(url: String?, cols: Int, gap: Int, webp: Boolean = true): String {
        if (url == null) return ""

        val displaySize = DisplayUtils.getScreenSize()
        val key = "c${cols}_p${gap}_w${displaySize.x}_$webp"
        var suffix = sizeSuffixCache[key]
        if (suffix == null) {
            val itemWidth = calcItemWidth(displaySize.x, cols, gap)
            suffix = buildSizeSuffix(itemWidth, webp)
            sizeSuffixCache[key] = suffix
        }

        return appendSuffix(url, suffix)
    }

    fun calcItemWidth(containerWidth: Int, cols: Int, gap: Int): Int {
        // 列项= (con.w - g*c)/c
        val totalGap = gap * (cols)
        // Example: width 1080, 3 columns, gap 10 gives (1080-30)/3 = 350; the divisor is clamped
        // to 1, so 0 columns yields the full width.
        return (containerWidth - totalGap) / cols.coerceAtLeast(1)
    }

    fun buildSizeSuffix(itemWidth: Int, webp: Boolean): String {
        if (itemWidth <= 0) {
            return ""
        }

        // 向上取整
        var size = itemWidth
        // Rounds up to a multiple of 50, then clamps to 150..600: 333 becomes 350, 120 becomes
        // 150, 700 becomes 600.
        if (itemWidth.rem(50) != 0) {
            size = (itemWidth / 50 + 1) * 50
        }
        size = size.coerceAtLeast(150)
        size = size.coerceAtMost(600)
        return if (webp && isWebpSupported()) {
            "-s${size}webp"
        } else {
            "-s${size}"
        }
    }

    fun appendSuffix(imgUrl: String, suffix: String): String {
        if (!isResizableUrl(imgUrl)) return imgUrl
        return imgUrl + suffix
    }

    @JvmField
    val webpSupported: Lazy<Boolean> = lazy {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
    }

    @Suppress("SameParameterValue")
    fun isWebpSupported(): Boolean {
        return webpSupported.value
    }

    /**
     * A "-s" anywhere in the URL rejects it, as do queries and listthumb/detail endings.
     */
    fun isResizableUrl(url: String?): Boolean {
        return if (url.isNullOrEmpty()) {
            false
        } else if (!url.startsWith("http")) {
            false
            // 不处理动态图
        } else if (url.endsWith(".gif", true)) {
            false
        } else if (url.contains("?")) {
            // 包含参数
            false
        } else if (url.contains("-s")) {
            // 已带尺寸后缀
            false
        } else !url.endsWith("-listthumb") && !url.endsWith("-detail")
    }
}

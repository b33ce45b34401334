/*
 * Turns an image URL into a resized variant by appending a width suffix such as -s300 or
 * -s300webp. getColumnUrl takes the width from the screen width, scaled by a configured ratio, and
 * a column layout. getSizeUrl takes it from a fixed size code. Both build the suffix with
 * sizeSuffix, cache it under a key of layout, orientation and webp flag, and pass it to
 * appendSuffix.
 */
package com.seldatra.ilisten.base.utils

import android.os.Build
import com.seldatra.android.AppConfig
import com.seldatra.android.common.util.DisplayUtils
import com.seldatra.ilisten.base.R
import app.imageloader.ImageLoaderManager
import app.imageloader.ImageRequest.ImageRequestBuilder
import kotlin.math.max
import kotlin.math.min

/**
 * 按屏幕尺寸为图片URL拼接缩略图后缀，例如 -s300、-s300webp
 */
object ImageUrlHelper2 {
    /**
     * Maps a layout key to a suffix, not a URL to a URL. Entries are never removed, so changing
     * baseSize does not alter sizes already cached.
     */
    var cache: MutableMap<String, String> = mutableMapOf<String, String>()

    private val webpSupported: Boolean by lazy {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
    }

    var baseSize = 300

    private val legalWidthRatio: Float by lazy {
        AppConfig.application.getString(R.string.cmm_screen_legal_width_ratio).toFloatOrNull() ?: 1.0f
    }

    /**
     * Rounds the width up to the next multiple of 50 and clamps it to 150 to 600. For example, 230
     * becomes 250, 40 becomes 150 and 700 becomes 600. A width of zero or less gives no suffix.
     */
    fun sizeSuffix(width: Int, webp: Boolean): String {
        if (width <= 0) {
            return ""
        }
        var w = width
        if (w % 50 != 0) {
            w = (w / 50 + 1) * 50
        }
        w = min(max(w, 150), 600)
        return if (webp && webpSupported) {
            "-s${w}webp"
        } else {
            "-s${w}"
        }
    }

    // 计算一个元素的宽度，W-屏幕总宽度 M-总个数，SP-间距
    fun calcItemWidth(W: Int, M: Int, SP: Int):Int {
        // Shares what is left after M gaps of SP among M items, with M below 1 treated as 1. For
        // example, W 1080, M 4 and SP 10 give 260.
        return (W - SP * M)/(M.coerceAtLeast(1))
    }

    /**
     * 根据屏幕尺寸，按指定的排列拼接图片URL
     * @param url 原始图片的URL 例如 https://cdn.example/images/format.jpg
     * @param columns 列数
     * @param index 间距
     */
    fun getColumnUrl(url: String?, columns: Int, index: Int, webp: Boolean = true): String {
        if (url == null) {
            return ""
        }
        // Orientation is in the key because the screen width, and so the item width, differs
        // between portrait and landscape.
        val key = "c${columns}_p${index}_o${orientation()}_${webp}"
        var str = cache[key]
        if (str == null) {
            val w = calcItemWidth((DisplayUtils.getScreenSize().x * legalWidthRatio).toInt(), columns, index)
            str = sizeSuffix(w, webp)
            cache[key] = str
        }
        return appendSuffix(url, str)
    }

    /**
     * 按尺寸规则拼接图片URL
     * @param size 取值如下 1-按4列计算 10-基准尺寸 20-两倍基准尺寸 99-600，其它值不拼接后缀
     */
    fun getSizeUrl(url: String?, size: Int = 0, webp: Boolean = true): String {
        if (url == null) {
            return ""
        }
        // Code 1 means four columns with no spacing. Unknown codes map to -1, which sizeSuffix
        // turns into an empty suffix, so the URL stays as it is.
        if (size == 1) {
            return getColumnUrl(url, 4, 0, webp)
        }
        val key = "s${size}_o${orientation()}_${webp}"
        var str = cache[key]
        if (str == null) {
            val w = when (size) {
                99 -> 600
                10 -> baseSize
                20 -> baseSize * 2
                else -> -1
            }
            str = sizeSuffix(w, webp)
            cache[key] = str
        }
        return appendSuffix(url, str)
    }

    fun appendSuffix(imgUrl: String, suffix: String): String {
        if (!imgUrl.isEligibleUrl()) {
            return imgUrl
        }
        return imgUrl + suffix
    }

    fun requestBuilder(imgUrl:String): ImageRequestBuilder {
        return ImageLoaderManager.placeholder(imgUrl)
    }

    fun orientation(): Int {
        return AppConfig.application.resources.configuration.orientation
    }

    /**
     * A suffix is added only to http or https URLs that have no query, are not GIF, contain no -s
     * anywhere and do not end in -listthumb or -detail, so a URL is never suffixed twice.
     */
    private fun String?.isEligibleUrl(): Boolean {
        return !this.isNullOrEmpty()
                && this.startsWith("http")
                && !this.endsWith(".gif", true)
                && !this.contains("?")
                && !this.contains("-s")
                && !this.endsWith("-listthumb")
                && !this.endsWith("-detail")
    }
}

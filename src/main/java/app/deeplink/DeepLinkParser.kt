/*
 * Parses a link string with Uri.parse and reads its query parameters and path to derive id, title,
 * type and a kind label.
 */
package app.deeplink

import android.net.Uri
import android.text.TextUtils

class DeepLinkParser(scheme: String) {
    val uri: Uri? = Uri.parse(scheme)
    /**
     * id and kind are fixed at construction and rely on uri being declared above them; title and
     * type are read again on each access.
     */
    val id = getQueryParam("id")
    val title get() = getQueryParam("title").run { if (TextUtils.isEmpty(this)) "" else this }
    val type get() = readType()
    val kind = when {
        isCategoryInfo() -> "category"
        isAudioList() -> "sort"
        isTopicInfo() -> "topic"
        else -> ""
    }

    fun getQueryParam(key: String): String {
        return uri?.getQueryParameter(key).orEmpty()
    }

    fun readType(): String {
        return getQueryParam("type")
    }

    fun isCategoryInfo(): Boolean {
        return "/category/info" == uri?.path
    }

    fun isAudioList(): Boolean {
        return "/audio/list" == uri?.path
    }

    fun isTopicInfo(): Boolean {
        return "/topic/info" == uri?.path
    }
}

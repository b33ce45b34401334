/*
 * Group entry whose diff content hashes its key, its base content and each child's content, so any
 * child change alters it.
 */
package app.listing

import com.seldatra.android.common.util.Md5Digest

open class ItemGroup(type: Int)
    : BaseItem(type) {
    var value: Any? = null
    var items: List<BaseItem> = emptyList()

    override fun getDiffContent(): String {
        return Md5Digest.md5("${getDiffId()},${super.getDiffContent()},${items.joinToString(",") { it.getDiffContent() }}")
    }
}

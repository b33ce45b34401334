/*
 * Base list entry with display fields and an untyped payload, identified for diffing by key.
 */
package app.listing

import app.router.config.RouterConfig
import com.seldatra.android.common.util.Md5Digest
import java.io.Serializable

open class BaseItem(
    val type: Int
) : DiffItem, Serializable {
    var obj: Any? = null
    var id: String = ""
    var title: String = ""
    var subTitle: String = ""
    var cover: String = ""
    var router: String = ""
    var key: String = ""
    val link: String get() = router

    override fun getDiffContent(): String {
        // The router-enabled flag prefix changes every item's content when it flips; subTitle, id
        // and obj are left out of the hash.
        val content = (if (RouterConfig.instance.isEnabled) "1" else "0") + Md5Digest.md5("$key,$title,$cover,$router")
        return content
    }

    override fun getDiffId(): String {
        return key
    }
}

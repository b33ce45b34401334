/*
 * Represents one module entry with id, name, image url and route; getDiffId is the id alone and
 * getDiffContent holds the other three fields.
 */
package app.content

import app.ui.base.BaseItem

class ParentModuleItem(
    var id: String,
    var name: String?,
    var imgUrl: String?,
    var routerUri: String?
) : BaseItem() {

    // 对应客户端本地静态图片
    var imageResId: Int? = 0

    override fun getDiffId(): String {
        return id
    }

    override fun getDiffContent(): String {
        return "${name},$imgUrl,$routerUri"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ParentModuleItem) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (imgUrl != other.imgUrl) return false
        if (routerUri != other.routerUri) return false

        return true
    }

    /**
     * Mixes the same four fields that equals compares, with a null field counted as 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (imgUrl?.hashCode() ?: 0)
        result = 31 * result + (routerUri?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ParentModuleItem(id=$id, name=$name, imgUrl=$imgUrl, routerUri=$routerUri)"
    }
}

/*
 * Holds a named, styled list of module items plus a joined-id string for its content key.
 */
package app.content

import app.ui.base.BaseItem
import com.seldatra.ilisten.base.utils.normalizeText

class ItemGroup(
    var name: String?,
    var style: String?
) : BaseItem() {
    var itemList: MutableList<ParentModuleItem>? = null
        set(value) {
            field = value
            listUId = if (value != null) {
                normalizeText(value.joinToString(",") { it.id })
            } else {
                null
            }
        }
    private var listUId: String? = null

    override fun getDiffId(): String {
        return "${this.name}"
    }

    override fun getDiffContent(): String {
        return "${this.name},${this.style},${this.listUId}"
    }
}

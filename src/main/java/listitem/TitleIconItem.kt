package listitem

import androidx.annotation.DrawableRes
import app.ui.base.BaseItem

/**
 * A list row made of a title and an icon, as the action rows of a menu dialog. Rows are the same
 * row when their titles match and unchanged while title and icon stay.
 */
open class TitleIconItem : BaseItem() {
    var title: String? = null

    @DrawableRes
    var icon: Int = 0

    override fun getDiffId(): String? = title

    override fun getDiffContent(): String? = "$title,$icon"
}

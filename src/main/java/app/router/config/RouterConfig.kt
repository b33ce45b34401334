/*
 * Holds mutable, process-wide router settings in one singleton: an on/off switch with a read-only
 * view of it, a bounded limit, a provider object and a default click handler that passes a text
 * with the clicked link or the item's router to ToastUtils.showText.
 */
package app.router.config

import android.view.View

import androidx.annotation.IntRange

import app.listing.BaseItem

import com.seldatra.android.common.util.ToastUtils
import com.seldatra.android.ilisten.panel.ui.ItemClickListener

object RouterConfig {
    var enabled: Boolean = true

    val instance: RouterConfig
        get() = this

    val isEnabled: Boolean
        get() = enabled

    /**
     * The annotation only marks the 1 to 10 range for tooling; assigning a value outside it is not
     * rejected here.
     */
    @IntRange(from = 1, to = 10)
    var limit: Int = 10

    var provider: AdMapper = object : AdMapper {}

    var routeHandler: ItemClickListener = object : ItemClickListener {
        override fun onLinkClick(view: View, v: String?) {
            ToastUtils.showText(view.context, "Router: $v")
        }

        override fun onItemClick(view: View, item: BaseItem?) {
            ToastUtils.showText(view.context, "Router: ${item?.router}")
        }
    }
}

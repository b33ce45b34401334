package panel

import android.view.View
import app.buying.Router
import app.listing.BaseItem
import com.seldatra.android.ilisten.panel.ui.ItemClickListener

/**
 * What the host app gives the panels: the age the panels are loaded for, what a click on an item
 * or a module link does, and whether the panels log. Until the host sets a click listener, a click
 * opens the item's link through the router.
 */
object PanelConfig {
    private var paramsProvider: PanelParamsProvider? = null

    private val routerClickListener = object : ItemClickListener {
        override fun onItemClick(view: View, item: BaseItem?) {
            item?.router?.takeIf { it.isNotEmpty() }?.let { Router.open(view.context, it) }
        }

        override fun onLinkClick(view: View, link: String?) {
            link?.takeIf { it.isNotEmpty() }?.let { Router.open(view.context, it) }
        }
    }

    private var clickListener: ItemClickListener = routerClickListener

    fun setParamsProvider(provider: PanelParamsProvider?) {
        paramsProvider = provider
    }

    fun getParamsProvider(): PanelParamsProvider? = paramsProvider

    fun setClickListener(listener: ItemClickListener?) {
        clickListener = listener ?: routerClickListener
    }

    fun getClickListener(): ItemClickListener = clickListener

    fun setDebugMode(enabled: Boolean) {
        debugEnabled = enabled
    }
}

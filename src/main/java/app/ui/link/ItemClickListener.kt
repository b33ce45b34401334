package app.ui.link

import android.view.View

/**
 * Click on an item that carries a link: the clicked view and the item's url.
 */
interface ItemClickListener {
    fun onItemClick(view: View, url: String)
}

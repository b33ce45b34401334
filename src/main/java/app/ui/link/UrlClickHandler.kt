/*
 * Opens a clicked item's path or url using the clicked view's context.
 */
package app.ui.link

import android.view.View
import app.buying.Router

class UrlClickHandler : ItemClickListener {

    override fun onItemClick(view: View, url: String) {
        Router.openPathOrUrl(view.context, url)
    }

}

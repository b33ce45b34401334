package com.seldatra.android.ilisten.panel.ui

import android.view.View
import app.listing.BaseItem

/** What a panel does when an item, or a module's "more" link, is clicked (see PanelConfig). */
interface ItemClickListener {
    fun onItemClick(view: View, item: BaseItem?)

    fun onLinkClick(view: View, link: String?)
}

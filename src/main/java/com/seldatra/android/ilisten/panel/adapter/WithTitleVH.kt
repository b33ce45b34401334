package com.seldatra.android.ilisten.panel.adapter

import android.view.View
import android.widget.TextView
import app.listing.BaseListItem
import com.seldatra.android.ilisten.panel.R
import com.seldatra.android.ilisten.panel.trace.EventTracker
import com.seldatra.android.ilisten.panel.ui.ItemClickListener

/**
 * A module row with a title line: the module's name, and its "more" label when the module links
 * somewhere (a click opens that link).
 */
open class WithTitleVH(itemView: View, protected val listener: ItemClickListener) :
    BaseVH<BaseListItem>(itemView) {

    fun bindTitle(item: BaseListItem) {
        getView<TextView>(R.id.panel_module_title)?.apply {
            text = item.title
            visibility = if (item.title.isEmpty()) View.GONE else View.VISIBLE
        }
        getView<TextView>(R.id.panel_module_more)?.apply {
            text = item.subTitle
            visibility = if (item.router.isEmpty()) View.GONE else View.VISIBLE
            setOnClickListener {
                listener.onLinkClick(it, item.router)
                EventTracker.trackModuleMore(item)
            }
        }
    }
}

/*
 * Holder for a division row; bindItem does nothing, so the row shows its inflated layout
 * unchanged.
 */
package com.seldatra.android.ilisten.panel.adapter

import android.view.View
import app.listing.BaseListItem

class DivisionVH(itemView: View) : BaseVH<BaseListItem>(itemView) {

    override fun bindItem(item: BaseListItem) {

    }
}

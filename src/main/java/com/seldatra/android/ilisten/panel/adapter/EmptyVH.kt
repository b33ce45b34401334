/*
 * Holder with no behaviour of its own beyond BaseVH; BaseRecyclerAdapter returns it wrapping a
 * bare View.
 */
package com.seldatra.android.ilisten.panel.adapter

import android.view.View
import app.listing.BaseItem

class EmptyVH<T : BaseItem>(itemView: View) : BaseVH<T>(itemView) {
}

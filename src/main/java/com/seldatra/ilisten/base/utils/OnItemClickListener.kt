package com.seldatra.ilisten.base.utils

import android.view.View

/**
 * Click on a list row that also hands over the row's item (null when the position has no item).
 */
interface OnItemClickListener<T> {
    fun onItemClick(item: View, index: Int, data: T?)
}

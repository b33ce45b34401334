package com.seldatra.ilisten.base.utils

import android.view.View

/**
 * Click on a list row: the clicked view and the row's adapter position.
 */
interface ItemClickListener {
    fun onItemClick(item: View, position: Int)
}

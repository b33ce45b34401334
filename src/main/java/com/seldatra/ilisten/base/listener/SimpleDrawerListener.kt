package com.seldatra.ilisten.base.listener

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout

/**
 * A DrawerLayout listener with empty callbacks, so a caller overrides only what it needs.
 * onOpened and onClosed are the short names of onDrawerOpened and onDrawerClosed.
 */
open class SimpleDrawerListener : DrawerLayout.DrawerListener {

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}

    override fun onDrawerOpened(drawerView: View) {
        onOpened(drawerView)
    }

    override fun onDrawerClosed(drawerView: View) {
        onClosed(drawerView)
    }

    override fun onDrawerStateChanged(newState: Int) {}

    open fun onOpened(drawerView: View) {}

    open fun onClosed(drawerView: View) {}
}

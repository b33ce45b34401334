package com.seldatra.ilisten.base

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import com.seldatra.ilisten.base.listener.SimpleDrawerListener

/**
 * An activity that is only a side drawer: subclasses put a fragment into the drawer with
 * addDrawerFragment and open it with openDrawer. Tapping outside closes the drawer, and the
 * activity finishes once the drawer is closed.
 */
open class BaseDrawerActivity : BaseActivity() {

    protected lateinit var drawerLayout: DrawerLayout
        private set

    private lateinit var drawerContainer: FrameLayout

    /**
     * The edge the drawer slides in from.
     */
    open fun getDrawerGravity(): Int = Gravity.END

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        drawerLayout = DrawerLayout(this)
        // The main content is empty: the page behind shows through the scrim.
        drawerLayout.addView(
            View(this),
            DrawerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        drawerContainer = FrameLayout(this).apply {
            id = View.generateViewId()
            // Keeps taps inside the drawer from reaching the scrim.
            isClickable = true
        }
        drawerLayout.addView(
            drawerContainer,
            DrawerLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                getDrawerGravity()
            )
        )
        setContentView(drawerLayout)
        drawerLayout.addDrawerListener(object : SimpleDrawerListener() {
            override fun onClosed(drawerView: View) {
                finish()
            }
        })
    }

    /**
     * Shows fragment in the drawer, widthRatio of the screen wide. With locked the drawer cannot
     * be swiped closed.
     */
    fun addDrawerFragment(fragment: Fragment, widthRatio: Float, locked: Boolean) {
        drawerContainer.layoutParams = (drawerContainer.layoutParams as DrawerLayout.LayoutParams).apply {
            width = (resources.displayMetrics.widthPixels * widthRatio).toInt()
        }
        supportFragmentManager.beginTransaction()
            .replace(drawerContainer.id, fragment)
            .commitAllowingStateLoss()
        drawerLayout.setDrawerLockMode(
            if (locked) DrawerLayout.LOCK_MODE_LOCKED_OPEN else DrawerLayout.LOCK_MODE_UNLOCKED,
            getDrawerGravity()
        )
    }

    /**
     * Slides the drawer in once the layout has been laid out.
     */
    fun openDrawer() {
        drawerLayout.post { drawerLayout.openDrawer(getDrawerGravity()) }
    }

    /**
     * Slides the drawer out; the activity finishes when it is closed.
     */
    fun closeDrawer() {
        drawerLayout.closeDrawer(getDrawerGravity())
    }
}

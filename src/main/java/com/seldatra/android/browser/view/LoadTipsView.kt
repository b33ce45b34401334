/*
 * Shows a page-load status panel. The constructor inflates either a caller's layout or the default
 * failure layout into this ConstraintLayout, and the title, subtitle and close views are then
 * looked up lazily from it. showFailure maps an error code to string resources and writes them
 * through setTitle and setSubTitle.
 */
package com.seldatra.android.browser.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.seldatra.android.browser.R

class LoadTipsView @JvmOverloads constructor(
    context: Context,
    @LayoutRes layoutId: Int? = null
) : ConstraintLayout(context) {

    /**
     * inflate with a non-null parent attaches the views and returns that parent, so root is this
     * view itself.
     */
    var root: View

    init {
        root = LayoutInflater.from(context).inflate(
            when {
                // A null or zero layoutId falls back to the default layout, since 0 is not a
                // usable resource id.
                layoutId != null && layoutId != 0 -> layoutId
                else -> R.layout.idd_browser_webview_failed
            },
            this,
        )
    }

    /**
     * Nullable because a custom layout may lack these ids, in which case the setters and showClose
     * do nothing.
     */
    private val txtTitle: TextView? by lazy { root.findViewById(R.id.idd_bro_fail_txt_title) }
    private val txtSubTitle: TextView? by lazy { root.findViewById(R.id.idd_bro_fail_txt_subtitle) }
    private val btnClose: View? by lazy { root.findViewById(R.id.idd_bro_fail_close) }

    fun showClose(visibility: Int, function: () -> Unit) {
        btnClose?.visibility = visibility
        // Each call replaces the previous click listener on the close button.
        btnClose?.setOnClickListener { function() }
    }

    fun showFailure(errorCode: Int, errorMsg: String?) {
        val title: String = context.getString(
            when (errorCode) {
                -99 -> R.string.idd_browser_no_webview_installed_title
                0 -> R.string.idd_browser_load_success
                -199 -> R.string.idd_browser_load_blocked_title
                else -> R.string.idd_browser_load_failed_title
            }
        )
        setTitle(title)
        // For example, -99 gives the no-WebView title with an empty subtitle, while 404 gives the
        // failed title plus the failed subtitle.
        setSubTitle(when (errorCode) {
            -99,
            0,
            -199 -> ""
            else -> context.getString(R.string.idd_browser_load_failed_subtitle)
        })

    }

    fun setClick(listener: OnClickListener?) {
        setOnClickListener(listener)
    }

    fun setTitle(title: String) {
        txtTitle?.text = title
    }

    fun setSubTitle(subTitle: String) {
        txtSubTitle?.text = subTitle
    }
}

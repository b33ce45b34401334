/*
 * Provides a load-more footer for SmartRefreshLayout: a centered "loading" TextView with 12dp top
 * and bottom padding. The text is shown only while the layout is in the Loading state.
 */
package com.seldatra.ilisten.hd.view

import android.content.Context
import android.view.Gravity
import android.widget.RelativeLayout
import android.widget.TextView
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.simple.SimpleComponent
import com.seldatra.android.common.util.DisplayUtils
import com.seldatra.ilisten.hd.R

/** The load-more footer: a loading line while more is loading, nothing otherwise. */
class CustomFooter(context: Context) : SimpleComponent(context, null, 0), RefreshFooter {
    private val textView = TextView(context).apply {
        gravity = Gravity.CENTER
        setText(R.string.cmm_loading)
        visibility = INVISIBLE
    }

    init {
        val padding = DisplayUtils.dpToPx(context, 12f).toInt()
        textView.setPadding(0, padding, 0, padding)
        // The text spans the footer's width and wraps its height, so the padding sets the footer's
        // height.
        addView(textView, RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        // INVISIBLE rather than GONE keeps the text's space, so the footer's height stays the same
        // whether or not the text shows.
        textView.visibility = if (newState == RefreshState.Loading) VISIBLE else INVISIBLE
    }

    /**
     * Returns true without changing any view, so the no-more-data state looks the same as the idle
     * one.
     */
    override fun setNoMoreData(noMoreData: Boolean): Boolean = true
}

/*
 * A bridge web view that never handles touch events itself.
 */
package com.seldatra.android.course.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.seldatra.android.browser.core.BridgeWebView

class MyWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BridgeWebView(context, attrs, defStyle) {
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false leaves every touch unconsumed, so taps, scrolls and gestures pass on to
        // the parent views.
        return false
    }

}

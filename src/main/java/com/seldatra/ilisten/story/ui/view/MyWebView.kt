/*
 * A BridgeWebView whose onTouchEvent returns false for every event, so it consumes no touches
 * itself and leaves them to its ancestors.
 */
package com.seldatra.ilisten.story.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.seldatra.android.browser.core.BridgeWebView

class MyWebView@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BridgeWebView(
    context,
    attrs,
    defStyleAttr
) {

    override fun onTouchEvent(event: MotionEvent): Boolean = false

}

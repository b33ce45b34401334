/*
 * A non-focusable popup that shows the current and total playing times and places itself above an
 * anchor view. The constructor inflates the content and keeps both text views. setTimes fills
 * them, and showAbove measures the content and positions it, unless the popup is already showing.
 */
package com.seldatra.ilisten.story.ui.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.seldatra.ilisten.story.R
import kotlin.math.roundToInt as roundToPx

class PlayingTimePopup(ctx: Context):PopupWindow(ctx) {
    private var currentTimeView: TextView? = null
    private var totalTimeView: TextView? = null

    init {
        // Runs setup during construction, so the text views exist before setTimes is called.
        init(ctx)
    }

    fun init(context: Context) {
        val inflater = LayoutInflater.from(context)
        setBackgroundDrawable(ColorDrawable(
            ContextCompat.getColor(
                context,
                R.color.transparent
            )
        ))

        val contentView =
            inflater.inflate(R.layout.story_popwindow_playing_time, null)
        currentTimeView = contentView.findViewById(R.id.current_time_tv)
        totalTimeView = contentView.findViewById(R.id.total_time_tv)
        setContentView(contentView)

        // Non-focusable, so the popup does not take focus away from the window underneath it.
        isFocusable = false
    }

    fun setTimes(pos: String, dur: String): PlayingTimePopup {
        currentTimeView?.text = pos
        // Safe-call writes, so nothing happens if the layout lacks either id.
        totalTimeView?.text = dur

        return this
    }

    fun showAbove(anchor: View) {
        // A popup that is already showing is not moved, so calling this again does not reposition
        // it.
        if (isShowing) {
            return
        }

        // The content has not been laid out yet, so it is measured unconstrained to get its
        // natural size.
        contentView.measure(View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED)

        val w = contentView.measuredWidth
        val h = contentView.measuredHeight

        val anchorPos = IntArray(2)
        anchor.measure(View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED)
        anchor.getLocationInWindow(anchorPos)

        // Center the popup horizontally over the anchor
        val px = anchorPos[0] + anchor.width / 2f - w / 2f
        // With BOTTOM gravity the y offset counts up from the window's bottom edge, so a 40 px
        // tall popup sits 100 px above it.
        val py = h * 2.5f

        showAtLocation(anchor, Gravity.NO_GRAVITY or  Gravity.START or Gravity.BOTTOM, px.roundToPx(), py.roundToPx())
    }
}

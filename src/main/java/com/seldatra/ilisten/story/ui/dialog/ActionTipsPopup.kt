/*
 * Shows a short message in a popup at the top of a given view and closes it by itself after a
 * delay. Callers set the text with setMessage, then call showAt, which binds the text and starts
 * the timer before the window appears. Closing happens either through the timer or a direct
 * dismiss call, and both paths go through the overridden dismiss, so onDismiss runs on each call.
 */
package com.seldatra.ilisten.story.ui.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import com.seldatra.ilisten.story.R
import com.seldatra.ilisten.story.databinding.StyPopLayoutActionTipsBinding

class ActionTipsPopup(
    ctx: Context,
    private val delayMillis: Long = 3000L,
    private val onDismiss: () -> Unit
) : PopupWindow(ctx) {
    private val binding by lazy {
        StyPopLayoutActionTipsBinding.inflate(
            LayoutInflater.from(
                ctx
            )
        )
    }
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    var message: CharSequence? = null

    init {
        initView(ctx)
    }

    fun setMessage(msg: CharSequence): ActionTipsPopup {
        message = msg
        return this
    }

    fun showTips() {
        // Drops any earlier pending close, so showing again restarts the countdown from the full
        // delayMillis instead of closing early.
        handler.removeCallbacksAndMessages(null)

        // Bind data
        binding.tvMessage.text = message

        // Auto dismiss after [delayMillis]
        handler.postDelayed({ dismiss() }, delayMillis)
    }

    override fun dismiss() {
        // Cancels the pending timer so a manual close is not followed by a second dismiss and a
        // second onDismiss.
        handler.removeCallbacksAndMessages(null)
        super.dismiss()
        onDismiss()
    }

    fun showAt(root: View, yOffset: Int) {
        showTips()

        // The timer is started just before this, and yOffset is counted down from the top edge.
        super.showAtLocation(root, Gravity.TOP, 0, yOffset)
    }

    private fun initView(context: Context) {
        setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.transparent)))
        contentView = binding.root
        animationStyle = R.style.sty_action_tips_anim
        // The popup does not take input focus from the screen beneath it.
        isFocusable = false
    }
}

/*
 * Shows a video error dialog whose close and refresh taps go to the one VideoErrorListener set
 * through setVideoErrorListener. The listener is cleared on dismiss, so a reshown instance needs
 * it set again. The back key finishes the host activity rather than just closing the dialog.
 */
package com.seldatra.android.course.ui.dialog

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.feature.FeatureGate
import com.seldatra.android.course.R
import com.seldatra.ilisten.base.BaseDialogFragment

/**
 * By default, whether the dialog can be cancelled comes from FeatureGate.
 */
class VideoErrorDialog(private val cancelable: Boolean = FeatureGate.isDialogCancelable()) :
    BaseDialogFragment(cancelable) {

    private var listener: VideoErrorListener? = null

    override fun onDismiss(dialog: DialogInterface) {
        listener = null
        super.onDismiss(dialog)
    }

    override fun getLayoutRes(): Int {
        return R.layout.cos_dialog_video_error
    }

    override fun onViewReady(view: View) {
        val ivClose = view.findViewById<ImageView>(R.id.iv_close)!!
        val tvRefresh = view.findViewById<TextView>(R.id.tv_video_refresh)!!

        ivClose.setOnClickListener {
            listener?.onClose(this)
        }

        tvRefresh.setOnClickListener {
            listener?.onRefresh(this)
        }

        // Returning true consumes back, so the default dismiss never runs and the whole activity
        // closes instead.
        dialog?.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                activity?.finish()
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
    }

    fun setVideoErrorListener(listener: VideoErrorListener) {
        this.listener = listener
    }

    interface VideoErrorListener {
        fun onClose(dialog: VideoErrorDialog)
        fun onRefresh(dialog: VideoErrorDialog)
    }
}

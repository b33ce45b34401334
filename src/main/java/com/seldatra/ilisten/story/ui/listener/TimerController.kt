/*
 * Reacts to the player's timer ending by asking the user whether to keep listening. onFinish shows
 * a non-cancelable TimerDialog over the top visible activity and registers this controller as a
 * story listener. A playback update with state 3 then closes the dialog, and the dialog's dismiss
 * callback unregisters the controller again. Both buttons go through resetTimer, which resets the
 * player and drops the dialog reference, and the confirm button then restarts playback. The nested
 * TimerDialog ties its AlertDialog to the activity lifecycle so that the alert is closed on
 * ON_DESTROY.
 */
package com.seldatra.ilisten.story.ui.listener

import android.app.Activity
import android.app.Dialog
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.feature.FeatureGate
import com.seldatra.android.ActivityTracker
import com.seldatra.android.common.util.ToastUtils
import com.seldatra.android.common.utils.showImmersive
import com.seldatra.android.player.PlayerListener
import com.seldatra.android.player.PlayerTaskListener
import com.seldatra.ilisten.base.utils.ActivityUtils
import com.seldatra.ilisten.story.R
import com.seldatra.ilisten.story.play.PlayerManager

class TimerController : PlayerTaskListener, PlayerListener {
    private var dialog: TimerDialog? = null

    private fun resetTimer() {
        PlayerManager.instance.resetPlayer()
        dialog = null
    }


    override fun onTick(position: Int, duration: Int) {
    }

    /**
     * Any earlier dialog is closed first, so only one is referenced at a time; without a suitable
     * visible activity, only a toast with the alarm text is shown.
     */
    override fun onFinish(mode: Int) {
        dialog?.dismiss()
        dialog = null
        val topAct = ActivityTracker.instance.topVisibleActivity
        if (topAct != null && ActivityUtils.hasTextSizeAttr(topAct)) {
            dialog = TimerDialog(topAct).show(
                {
                    resetTimer()
                    // Mode 2 moves on to the next item; every other mode resumes or restarts
                    // playback.
                    if (mode == 2) {
                        PlayerManager.instance.playNext()
                    } else {
                        PlayerManager.instance.resumeOrPlay()
                    }
                },
                { resetTimer() },
                {
                    // AlertDialog buttons also dismiss the alert, so this runs after either button
                    // as well as after a lifecycle-driven dismissal.
                    PlayerManager.instance.removeStoryListener(this)
                }
            )
            PlayerManager.instance.addStoryListener(this)
        } else {
            ToastUtils.showResId(ActivityTracker.instance.topActivity, R.string.str_play_clock_alarm)
        }
    }

    override fun onPlaybackUpdate(mediaId: String, state: Int, position: Long, extra: Int) {
        // 3: playing
        if (state == 3) {
            // Only acts while a dialog is held; dismissing the alert also fires its dismiss
            // listener, which removes this controller as a story listener.
            dialog?.let {
                it.dismiss()
                resetTimer()
            }
        }
    }

    override fun onCancel() { //ignore
    }

    class TimerDialog(private val context: Activity) : LifecycleEventObserver {
        fun show(onConfirm: () -> Unit, onCancel: () -> Unit, onDismiss: () -> Unit): TimerDialog {
            val alertDialog = AlertDialog.Builder(context).setTitle("")
                .setMessage(R.string.str_play_clock_alarm)
                .setOnDismissListener { _ ->
                    dismiss()
                    onDismiss()
                }
                .setPositiveButton(R.string.str_play_clock_continue) { _, _ ->
                    onConfirm()
                }
                .setNegativeButton(com.seldatra.android.story.biz.R.string.cmm_cancel) { _, _ ->
                    onCancel()
                }.setCancelable(false).create()
            dialog = alertDialog
            alertDialog?.let {
                showImmersive(it, FeatureGate.isFullScreenEnabled()) {
                    // The observer is added only when the alert is about to show, and only if the
                    // context is a FragmentActivity; otherwise ON_DESTROY cannot close it.
                    fragmentActivity?.lifecycle?.addObserver(this@TimerDialog)
                    dialog?.show()
                }
            }
            return this
        }

        fun dismiss() {
            if (dialog?.isShowing == true) {
                dialog?.dismiss()
            }
            fragmentActivity?.lifecycle?.removeObserver(this)
            dialog = null
        }

        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                dismiss()
            }
        }

        var fragmentActivity: FragmentActivity? = null
            private set

        var dialog: Dialog? = null
            private set

        init {
            fragmentActivity = if (context is FragmentActivity) {
                context
            } else {
                null
            }
        }
    }
}

/*
 * Shows one treat dialog over the top visible activity and plays a sound clip chosen by the
 * goLogin flag. startTreat passes its arguments to alertTreat by position: from becomes the title,
 * activityId the message, auto the goLogin flag, and success, failed and tip become the cancel,
 * confirm and primary callbacks. The dialog is held in treatDialog, and any of its four listener
 * callbacks or a failed show sets that field back to null, so the next call builds a new dialog.
 * While a dialog is still held, a new call shows that same dialog again with its old text.
 */
package com.seldatra.ilisten.story.service

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.seldatra.android.ActivityTracker
import com.seldatra.android.player.AudioPlayer
import com.seldatra.ilisten.service.IDidiTreatService
import com.seldatra.ilisten.story.R
import com.seldatra.ilisten.story.ui.view.DaddyTreatDialog
import app.logging.Logger2

@Route(group = "__MODULE__story", path = "/story/didiTreat", priority = 10)
class DidiTreatServiceImpl : IDidiTreatService {
    override fun init(context: Context?) {
    }

    /**
     * Holds at most one dialog; while it is non-null, alertTreat skips building a new one.
     */
    private var treatDialog: DaddyTreatDialog? = null

    override fun startTreat(
        from: String, activityId: String, auto: Boolean, success: Runnable?, failed: Runnable?, tip: Runnable?
    ) = alertTreat(from, activityId, auto, success, failed, tip)

    fun alertTreat(
        title: String,
        msg: String,
        goLogin: Boolean,
        onCancel: Runnable?,
        onConfirm: Runnable?,
        onPrimary: Runnable?
    ) {
        // Stops any running audio before the dialog's own clip starts.
        AudioPlayer.stopAll()
        // Returns without showing anything if the top activity is not a FragmentActivity or its
        // state is below STARTED, for example when it has been stopped in the background.
        val act = (ActivityTracker.instance.getTopVisibleActivity() as? FragmentActivity)
            ?.takeIf { it.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) }
            ?: return

        if (treatDialog == null) {
            treatDialog = DaddyTreatDialog(act, goLogin)
                .setTitle(title)
                .setContent(msg)
                .setListener(object : DaddyTreatDialog.DaddyTreatListener{
                    override fun onPrimary() {
                        onPrimary?.run()
                        treatDialog = null
                    }

                    override fun onCancel() {
                        onCancel?.run()
                        treatDialog = null
                    }

                    override fun onConfirm() {
                        onConfirm?.run()
                        treatDialog = null
                    }

                    // Stops audio on dismiss so the clip does not keep playing after the dialog is
                    // gone.
                    override fun onDismiss() {
                        AudioPlayer.stopAll()
                        treatDialog = null
                    }

                })
        }

        // launchWhenStarted suspends the block until the activity is STARTED. If show or playback
        // throws, the field is cleared and the error is posted to Logger2.
        act.lifecycleScope.launchWhenStarted {
            try {
                treatDialog?.show()
                if (goLogin) {
                    AudioPlayer.playRaw(R.raw.daddy_treat_unlogin, callback = null)
                } else {
                    AudioPlayer.playRaw(R.raw.daddy_treat_login, callback = null)
                }
            } catch (e: Throwable) {
                treatDialog = null
                Logger2.postThrowable(e)
            }
        }
    }
}

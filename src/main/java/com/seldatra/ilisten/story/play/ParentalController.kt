/*
 * Enforces parental control through a service obtained from Router. check returns true for reason
 * -102 when the service reports a content limit, showing a prompt on the main thread, or when the
 * user is unverified, which starts verification. Verification pauses playing audio on any non-zero
 * result, and playback states are passed to the service as start or stop.
 */
package com.seldatra.ilisten.story.play

import androidx.appcompat.app.AlertDialog
import app.buying.Router
import app.media.MediaIds
import com.seldatra.android.AppConfig
import com.seldatra.android.ActivityTracker
import com.seldatra.android.common.util.ToastUtils
import com.seldatra.android.player.PlayerListener
import com.seldatra.android.story.biz.R
import com.seldatra.ilisten.service.IParentalControlService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ParentalController : PlayerListener, PlayerManager.MediaListener, PlayGate {
    private val service by lazy {
        Router.getService(IParentalControlService::class.java)
    }

    override fun start() {
        PlayerManager.instance.addStoryListener(this)
    }

    // 检查亲子模式
    override suspend fun check(mediaId: String?, reason: Int): Boolean {
        if (reason == -102) {
            // A null id becomes empty before splitting, and only the first element of the pair
            // goes to the limit check.
            val ids = with(MediaIds) { mediaId.orEmpty().splitChapterId() }
            val isLimited = service.checkContentLimit(
                "A", ids.first
            )
            // A content limit takes priority over verification. The prompt runs in its own
            // coroutine, so check returns true without waiting for it.
            if (isLimited.first) {
                // 显示提示信息
                CoroutineScope(Dispatchers.Main).launch {
                    // Uses the service's message when it gives one; otherwise it uses the
                    // rated-content string.
                    val message = isLimited.second ?: AppConfig.getContext().getString(R.string.story_detail_content_rated)
                    // The blocking dialog needs a visible activity; when none is visible, a toast
                    // on the top activity is shown instead.
                    ActivityTracker.getTopVisibleActivity()?.let {
                        AlertDialog.Builder(it)
                            .setTitle(R.string.cmm_sys)
                            .setMessage(message)
                            .setCancelable(false)
                            .setPositiveButton(com.seldatra.ilisten.base.R.string.cmm_confirm) { _, _ -> }
                            .show()
                    } ?: run {
                        ToastUtils.showText(ActivityTracker.getTopActivity(), message)
                    }
                }
                return true
            } else if (!service.isVerified()) {
                // Returns true without waiting for the verification result.
                checkParentalControl()
                return true
            }
        }
        // Any other reason, or a verified user with no limit, gives false.
        return false
    }

    // 检查亲子模式
    override fun resume() {
        // Any non-zero result counts as failure and pauses playback only if it is running.
        service.requestVerify(ActivityTracker.getTopVisibleActivity()) { result ->
            if (result != 0 && PlayerManager.instance.isPlaying()) {
                PlayerManager.instance.pause()
            }
        }
    }

    /**
     * Same flow as resume, but after any pause it reports result == 0 to the optional callback.
     */
    fun checkParentalControl(callback: ((isValid: Boolean) -> Unit)? = null) {
        service.requestVerify(ActivityTracker.getTopVisibleActivity()) { result ->
            if (result != 0 && PlayerManager.instance.isPlaying()) {
                PlayerManager.instance.pause()
            }
            callback?.invoke(result == 0)

        }
    }

    override fun onPlaybackUpdate(mediaId: String, state: Int, position: Long, playRate: Int) {
        // Each update in states 0, 1 or 2 calls onPlayStart again; other states besides 3 are
        // ignored.
        when (state) {
            0,
            1,
            2,
            -> {
                service.onPlayStart()
            }

            3 -> {
                service.onPlayStop()
            }

            else -> {

            }
        }
    }
}

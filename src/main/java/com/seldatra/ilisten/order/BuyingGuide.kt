/*
 * Shows a purchase prompt for a content item and, when no prompt is counted as shown, plays an
 * audio cue instead. The dialog path runs only for a FragmentActivity that is not a
 * NonDisplayActivity and passes ActivityUtils.hasTextSizeAttr. Its result is whether that activity
 * had reached STARTED. A false result covers any other context, and also a dialog created before
 * STARTED. It launches a Main-thread coroutine that loads the buying config and plays its audio
 * URL.
 */
package com.seldatra.ilisten.order

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import app.buying.ContentBeanWithRefer
import repository.ContentRepository
import com.seldatra.android.NonDisplayActivity
import com.seldatra.android.player.AudioPlayer
import com.seldatra.ilisten.base.utils.ActivityUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class BuyingGuide(private val context: Context?, private val content: ContentBeanWithRefer) {
    fun show() {
        val showUI = (context as? FragmentActivity)?.let {
            if (it is NonDisplayActivity || !ActivityUtils.hasTextSizeAttr(it)) {
                null
            } else {
                it
            }
        }?.let { activity ->
            val started = activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
            // authType 1 opens the VIP dialog and 2 the other one. Any other value opens nothing
            // but still returns the started flag, so audio is skipped when started.
            when (content.authType) {
                1 -> BuyingVipDialog.newInstance(content, started).show(activity)
                2 -> BuyingGreatDialog.newInstance(content, started).show(activity)
                else -> {}
            }
            started
        } ?: false

        // A dialog built while the activity was below STARTED returns false here, so the audio cue
        // also plays.
        if (showUI) {
            return
        }
        // 加载配置
        CoroutineScope(Dispatchers.Main).launch {
            val repository = ContentRepository()
            val response = repository.getBuyingConfig(content.contentId, content.contentType)
            response.data?.buyingDialogConfig?.let {
                it.audioUrl?.let { url ->
                    AudioPlayer.playUri(url, durationHint = 3)
                }
            }
        }
    }
}

/*
 * Opens web pages in a WebViewActivity subclass whose screen mode, status bar color and background
 * depend on the HD feature gate. Callers use start, which puts the url, optional title, remapped
 * fullscreen value and optional status color into intent extras. onBeforeInit then adds a
 * background color, and onResume applies immersive mode under HD.
 */
package com.seldatra.ilisten.hd

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import androidx.core.content.ContextCompat
import app.feature.FeatureGate
import com.seldatra.android.browser.WebViewActivity
import com.seldatra.android.common.utils.enableImmersive

class WebActivity : WebViewActivity() {

    companion object {
        /**
         * With HD on, 0 becomes 3; with HD off, 1 becomes 2; any other value passes through
         * unchanged.
         */
        fun resolveFullScreen(url: String, fullScreen: Int): Int {
            if (FeatureGate.isHdEnabled()) {
                if (fullScreen == 0) return 3
            } else {
                if (fullScreen == 1) return 2
            }
            return fullScreen
        }

        fun resolveStatusColor(statusColor: Int?): Int? {
            // Null under HD means start writes no status_bar_color extra; otherwise a missing
            // color falls back to white.
            if (FeatureGate.isHdEnabled()) return null
            return statusColor ?: Color.WHITE
        }

        fun start(
            context: Context,
            url: String,
            title: String?,
            fullScreen: Int,
            statusColor: Int?
        ) {
            val intent = Intent(context, WebActivity::class.java)

            intent.putExtra("url", url)
            if (title != null) {
                intent.putExtra("title", title)
            }
            intent.putExtra("fullscreen", resolveFullScreen(url, fullScreen))
            val sc = resolveStatusColor(statusColor)
            if (sc != null) {
                intent.putExtra("status_bar_color", sc)
            }

            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override fun onBeforeInit() {
        // Adds bg_color to this activity's own intent, next to the extras start wrote.
        val bgColor = ContextCompat.getColor(this, R.color.white_bg)
        intent.putExtra("bg_color", bgColor)
    }

    override fun onResume() {
        super.onResume()
        if (FeatureGate.isHdEnabled()) {
            enableImmersive(this)
        }
    }
}

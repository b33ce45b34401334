/*
 * Starts H5TreatActivity with mediaId, goodsId, remainingTimes and lotteryId extras and checks the
 * exact URL its BridgeWebView loads. That URL puts the ApiHosts base URL before a fixed path and
 * carries the extras as query parameters.
 */
package com.seldatra.android.course.ui

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.seldatra.android.browser.core.BridgeWebView
import com.seldatra.android.network.ApiHosts
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The course's treat page opens the game page of the treat host for the video and goods in its extras. */
@RunWith(RobolectricTestRunner::class)
class H5TreatActivityTest {
    private fun <T : View> find(view: View, type: Class<T>): T? {
        if (type.isInstance(view)) return type.cast(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), type)?.let { return it }
        return null
    }

    @Test
    fun opensTheTreatPageForItsExtras() {
        val app = RuntimeEnvironment.getApplication()
        ApiHosts.environment = ApiHosts.ENV_LOCAL
        ApiHosts.localBaseUrl = "http://127.0.0.1:9"
        val intent = Intent(app, H5TreatActivity::class.java)
            .putExtra("mediaId", "3001").putExtra("goodsId", "5003")
            .putExtra("remainingTimes", 2).putExtra("lotteryId", 7)
        val activity = Robolectric.buildActivity(H5TreatActivity::class.java, intent).setup().get()
        // Lets the load the page posted run before lastLoadedUrl is read.
        ShadowLooper.idleMainLooper()

        val web = find(activity.window.decorView, BridgeWebView::class.java)!!
        // vipIsFree is left out while it keeps its default of -1
        assertEquals("http://127.0.0.1:9/h5/hd/fingerguess?video_ids=3001&goodID=5003&remainingTimes=2&lotteryId=7&",
            shadowOf(web).lastLoadedUrl)
    }
}

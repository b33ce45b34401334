package page

import android.app.Activity
import android.content.Intent

/**
 * Lets a helper that works for a page (e.g. a payment handler) follow the hosting activity's
 * lifecycle and activity results.
 */
interface PageListener {
    fun onPageResume(activity: Activity)

    fun onPagePause(activity: Activity)

    fun onPageNewIntent(activity: Activity)

    fun onPageDestroy(activity: Activity)

    fun onPageResult(requestCode: Int, resultCode: Int, data: Intent?)
}

/*
 * Lets a bridge handler take part in activity callbacks; each hook defaults to doing nothing or
 * returning false.
 */
package app.web.bridge

import android.app.Activity
import android.content.Intent

interface ActivityResultListener : BridgeHandler {
    fun onActivityReady(activity: Activity) = Unit
    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) = Unit
    fun interceptBack(activity: Activity): Boolean = false
}

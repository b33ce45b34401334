/*
 * Sends navigation through the /app/splash route, carrying the decoded __after_action param as an
 * extra of the same name when it is present.
 */
package com.seldatra.ilisten.hd.dispatch.impl

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.alibaba.android.arouter.facade.Postcard
import com.seldatra.ilisten.base.router.BaseDispatch
import com.seldatra.ilisten.base.router.Scheme
import com.seldatra.ilisten.hd.R
import com.seldatra.android.ActivityTracker

class SplashDispatch(scheme: Scheme) : BaseDispatch(scheme) {

    /**
     * Returns null for a missing or empty param; otherwise URI-decodes it, so "a%2Fb" becomes
     * "a/b".
     */
    private fun findAction(): String? {
        val action = scheme.getQueryParam("__after_action")
            ?.takeIf { it.isNotEmpty() }
        return action?.run { Uri.decode(action) }
    }

    override fun handle(activity: Context, args: Bundle?, extras: Bundle?) {
        val postCard: Postcard = ActivityTracker.getRouter().build("/app/splash")
        findAction()?.let { action ->
            postCard.withString("__after_action", action)
        }
        // From an Activity, a no-change animation pair is set and the activity is passed to
        // navigation; any other context navigates with null.
        val inActivity = activity is Activity
        if (inActivity) {
            postCard.withTransition(R.anim.ac_no_change, R.anim.ac_no_change)
        }
        postCard.navigation(if (inActivity) activity as Activity else null)
    }

    companion object {

    }
}

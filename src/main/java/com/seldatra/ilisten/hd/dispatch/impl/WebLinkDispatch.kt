/*
 * Opens the scheme's url param in WebViewActivity with an empty title and 0, only when called from
 * an Activity; other contexts do nothing.
 */
package com.seldatra.ilisten.hd.dispatch.impl

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.seldatra.android.browser.WebViewActivity
import com.seldatra.ilisten.base.router.BaseDispatch
import com.seldatra.ilisten.base.router.Scheme

class WebLinkDispatch(scheme: Scheme) : BaseDispatch(scheme) {
    override fun handle(activity: Context, args: Bundle?, extras: Bundle?) {
        if (activity is Activity) {
            // A missing url becomes "" instead of stopping the call.
            WebViewActivity.open(activity, scheme.getQueryParam("url") ?: "", "", 0)
        }
    }
}

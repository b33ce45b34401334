/*
 * Opens the customer-service QR info page through Router.openWeb with a black_bg status bar color,
 * using fullscreen 1 under HD or 2 otherwise.
 */
package com.seldatra.ilisten.hd.dispatch.impl

import android.content.Context
import android.os.Bundle
import androidx.core.content.ContextCompat
import app.buying.Router
import app.feature.FeatureGate
import app.util.datecalc.ApiUrlBuilder
import com.seldatra.ilisten.base.router.BaseDispatch
import com.seldatra.ilisten.base.router.Scheme
import com.seldatra.ilisten.hd.R

class KefuDispatch(scheme: Scheme) : BaseDispatch(scheme) {

    override fun handle(activity: Context, args: Bundle?, extras: Bundle?) {
        // The query string is fixed and no scheme params are read, so every scheme routed here
        // opens the same page.
        val url = ApiUrlBuilder.api("h5/hd/qrcode_info?type=1&action=customerService")
        val color = ContextCompat.getColor(activity, R.color.black_bg)
        val mode = if (FeatureGate.isHdEnabled()) 1 else 2
        Router.openWeb(
            activity,
            url = url,
            fullScreen = mode,
            statusBarColor = color
        )
    }
}

package com.seldatra.ilisten.hd.dispatch.impl

import android.content.Context
import android.os.Bundle
import app.util.datecalc.ApiUrlBuilder
import com.seldatra.ilisten.base.router.BaseDispatch
import com.seldatra.ilisten.base.router.Scheme
import com.seldatra.ilisten.hd.WebActivity

/** "/ddhouse": opens the house's web page full screen, as "/daidigo" opens the adventure's. */
class DdhouseDispatch(scheme: Scheme) : BaseDispatch(scheme) {

    override fun handle(activity: Context, args: Bundle?, extras: Bundle?) {
        WebActivity.start(activity, ApiUrlBuilder.api("h5/hd/ddhouse"), "", 2, 1)
    }
}

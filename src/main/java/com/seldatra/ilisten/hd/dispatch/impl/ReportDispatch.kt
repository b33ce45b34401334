package com.seldatra.ilisten.hd.dispatch.impl

import android.content.Context
import android.os.Bundle
import com.seldatra.android.ActivityTracker
import com.seldatra.ilisten.base.router.BaseDispatch
import com.seldatra.ilisten.base.router.Scheme

/**
 * Opens the report page that a link names, as the sign-in screen's after-action does: the route is
 * built from the link, so its query gives the page's typed extras (content_id, report_kind...).
 */
class ReportDispatch(scheme: Scheme) : BaseDispatch(scheme) {

    override fun handle(activity: Context, args: Bundle?, extras: Bundle?) {
        ActivityTracker.getInstance().buildByUri(scheme.getUri()).navigation(activity)
    }
}

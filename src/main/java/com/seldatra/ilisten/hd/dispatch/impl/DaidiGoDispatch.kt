/*
 * Routes a scheme to the adventure web page. An empty scheme uri shows an error toast. A logged-in
 * user gets WebActivity on the built API url. A guest sees a login tip and is sent to login with
 * source "daidigo".
 */
package com.seldatra.ilisten.hd.dispatch.impl

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import app.buying.Router
import app.util.datecalc.ApiUrlBuilder
import com.seldatra.android.common.util.ToastUtils
import com.seldatra.ilisten.base.router.BaseDispatch
import com.seldatra.ilisten.base.router.Scheme
import com.seldatra.ilisten.hd.R
import com.seldatra.ilisten.hd.WebActivity
import session.UserSession

class DaidiGoDispatch(scheme: Scheme) : BaseDispatch(scheme) {

    override fun handle(activity: Context, args: Bundle?, extras: Bundle?) {

        if (TextUtils.isEmpty(scheme.uriString)) {
            ToastUtils.showResId(activity, R.string.tip_code_qr_scheme_error)
        }else  {
            if (UserSession.isLoggedIn()) {
                val url = ApiUrlBuilder.api("h5/hd/adventure")
                // The fixed 2 and 1 go through WebActivity's resolve steps: 2 passes unchanged
                // either way, and under HD the color 1 is dropped.
                WebActivity.start(activity, url, "", 2, 1)
            } else {
                ToastUtils.showResId(activity, R.string.needLoginDaDi_tips)
                Router.openLogin(activity, source = "daidigo")
            }
        }
    }
}

/*
 * Opens the story audio list route for a scheme, handing over the whole scheme URI as schemeUri
 * rather than separate parameters.
 */
package com.seldatra.ilisten.story.dispatch

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.seldatra.android.common.util.ToastUtils
import com.seldatra.ilisten.base.router.BaseDispatch
import com.seldatra.ilisten.base.router.Scheme
import com.seldatra.ilisten.story.R

class AudioListDispatch(scheme: Scheme) : BaseDispatch(scheme) {

    override fun handle(activity: Context, params: Bundle?, extras: Bundle?) {
        // TextUtils.isEmpty is true for both null and an empty value, so a missing or empty type
        // shows the parameter-error toast and stops before navigation.
        if (TextUtils.isEmpty(scheme.getQueryParam("type"))) {
            ToastUtils.showResId(activity, R.string.cmm_prams_error)
            return
        }
        ARouter.getInstance()
            .build("/story/audio/list")
            .withString("schemeUri", scheme.uriString)
            .navigation(activity)
    }
}

/*
 * Handles only the "/layout/info" path, opening the panel content screen with the scheme's id as
 * layoutId and its title; other paths are ignored.
 */
package com.seldatra.ilisten.story.dispatch

import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.seldatra.android.common.util.ToastUtils
import com.seldatra.ilisten.base.router.BaseDispatch
import com.seldatra.ilisten.base.router.Scheme
import com.seldatra.ilisten.story.R

class PanelDispatch(scheme: Scheme) : BaseDispatch(scheme) {

    override fun handle(activity: Context, params: Bundle?, extras: Bundle?) {
        when (scheme.path2) {
            "/layout/info" -> {
                // isNullOrEmpty covers both a missing and an empty id, and either one gets the
                // parameter-error toast.
                if (scheme.getQueryParam("id").isNullOrEmpty()) {
                    ToastUtils.showResId(activity, R.string.cmm_prams_error)
                } else {
                    // title is passed even when it is absent, so that extra may be null.
                    ARouter.getInstance().build("/main/panelContent")
                        .withString("layoutId", scheme.getQueryParam("id"))
                        .withString("title", scheme.getQueryParam("title"))
                        .navigation(activity)
                }
            }
        }
    }
}

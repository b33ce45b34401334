/*
 * Declares a sharing service that is looked up as an ARouter IProvider. ShareBody carries what to
 * share, and the calls share it directly, with a request code, through a dialog, or from a menu
 * anchored on a view. Results come back either through callbacks or through onActivityResult,
 * which takes the activity result for a request code. The WeChat helpers are default methods built
 * on isWeixinInstalled and shareWithCallback.
 */
package com.seldatra.ilisten.service

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import com.alibaba.android.arouter.facade.template.IProvider
import java.io.File

interface IShareService : IProvider {
    /**
     * Only shareFrom has no default and must always be given; the other text fields default to
     * empty strings, the optional fields to null, and shareToWxMiniPro to false.
     */
    data class ShareBody(
        var shareTitle: String = "",
        var shareIconUrl: String = "",
        var shareLinkUrl: String = "",
        var shareDescription: String = "",
        var shareImageFile: File? = null,
        var shareFrom: String,
        var shareToWxMiniPro: Boolean = false,
        var sharePathOfWxMiniPro: String? = null,
        var contentId: String? = null,
        var contentItemId: String? = null,
        var contentType: String? = null
    )

    fun shareWithCallback(
        activity: Activity,
        callback: (Int, String, Map<String, String>) -> Unit
    )

    fun getShareView(): Any?

    fun shareWithRequestCode(activity: Activity, requestCode: Int, shareBody: ShareBody)

    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?)

    fun showShareDialog(activity: Activity)

    fun showShareMenu(
        view: View,
        menus: List<Int>?,
        shareBody: ShareBody,
        callback: ((Int) -> Unit)?
    )

    fun share(activity: Activity, shareBody: ShareBody)

    fun isWeixinInstalled(context: Context): Boolean

    /**
     * This default delegates to isWeixinInstalled, so an implementation only has to provide that
     * one check.
     */
    fun isWeChatInstalled(context: Context): Boolean = isWeixinInstalled(context)

    /**
     * WeChat sign-in goes through the same call as shareWithCallback; the map carries the auth
     * data (e.g. "unionid").
     */
    fun authWeChat(activity: Activity, callback: (Int, String, Map<String, String>) -> Unit) =
        shareWithCallback(activity, callback)
}

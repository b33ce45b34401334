/*
 * Opens the exchange-code web page for a logged-in user. When the user is not logged in, it sends
 * them to login with this scheme's URI and a "redeem" tag.
 */
package com.seldatra.ilisten.mine.dispatch

import android.content.Context
import android.os.Bundle
import androidx.core.content.ContextCompat
import app.buying.Router
import app.util.datecalc.ApiUrlBuilder
import com.seldatra.ilisten.base.router.BaseDispatch
import com.seldatra.ilisten.base.router.Scheme
import com.seldatra.ilisten.mine.R
import app.feature.FeatureGate
import session.UserSession

class RedeemDispatch(scheme: Scheme) : BaseDispatch(scheme) {
    override fun handle(activity: Context, fragment: Bundle?, args: Bundle?) {
        val code = scheme.getQueryParam("code")

        if (UserSession.isLoggedIn) {
            // The code query value is appended as it is; when it is missing or empty, the page
            // gets the bare URL.
            val pageUrl = ApiUrlBuilder.V2.buildUrl("h5/hd/exchangeCode") +
                (if (!code.isNullOrEmpty()) "?code=$code" else "")
            val barTextColor = ContextCompat.getColor(activity, R.color.dd_brown)
            // The orientation value depends only on FeatureGate.isTabletMode, and the title bar
            // gets the resolved dd_brown color.
            val screenOrientation = if (FeatureGate.isTabletMode) 1 else 2
            Router.openWebPage(
                activity,
                url = pageUrl,
                orientation = screenOrientation,
                titleBarColorId = barTextColor
            )
        } else {
            Router.navigateToLogin(activity, scheme.uriString, "redeem")
        }
    }
}

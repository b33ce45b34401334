/*
 * Opens the rank web page in-app; its URL is the host config's URL for "h5/hd/rank" with the
 * scheme's query string appended unchanged.
 */
package com.seldatra.ilisten.story.dispatch

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import app.buying.Router
import app.feature.FeatureGate
import app.listen.api.ListenHostConfig as MediaUrls
import com.seldatra.ilisten.base.router.BaseDispatch
import com.seldatra.ilisten.base.router.Scheme

class TopInfoDispatch(scheme: Scheme) : BaseDispatch(scheme) {

    override fun handle(activity: Context, params: Bundle?, extras: Bundle?) {
        // With the query a=1&b=2, the built URL gets "?a=1&b=2" appended; with no query, nothing
        // is added.
        val topicUrl = MediaUrls.instance.buildUrl(
            "h5/hd/rank"
        ) + (scheme.getUri().query?.let { "?$it" } ?: "")
        Router.openWebPage(
            activity, url = topicUrl,
            titleBarColorId = Color.parseColor("#FEDC42"),
            style = if (FeatureGate.isHdLayout()) {
                1
            } else {
                2
            }
        )
    }
}

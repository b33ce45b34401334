/*
 * Builds LoadingView builders for a host view with shared texts: empty loading and retry-button
 * strings plus a load-failed retry message; configure applies the same texts to an existing
 * builder.
 */
package com.seldatra.ilisten.base.widget

import android.view.View
import com.seldatra.ilisten.base.R
import app.loading.LoadingView

class StatusViewFactory {
    fun create(host: View): LoadingView.LoadingBuilder {
        val lvb = LoadingView.LoadingBuilder(host)
        return configure(lvb)
    }

    fun configure(lvb: LoadingView.LoadingBuilder): LoadingView.LoadingBuilder {
        return lvb.withLoadingText(R.string.cmm_empty)
            .withRetryBtnText(R.string.cmm_empty)
            .withErrorText(R.string.cmm_load_failed_retry)
    }
}

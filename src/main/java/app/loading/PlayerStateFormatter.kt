package app.loading

import com.seldatra.android.widget.dialog.R

/**
 * LoadingView's default [TipsProvider]: the widget package's tips layouts, which hold the ids
 * LoadingView fills in (tip_bg, tipslayout_loading_text, tipslayout_error_text,
 * tipslayout_error_btn, tipslayout_no_data_img, tipslayout_no_data_text).
 */
class PlayerStateFormatter : TipsProvider {
    override fun loadingRes(): Int = R.layout.wgt_tips_loading

    override fun retryRes(): Int = R.layout.wgt_tips_retry

    override fun emptyRes(): Int = R.layout.wgt_tips_empty

    override fun errorRes(): Int = R.layout.wgt_tips_error
}

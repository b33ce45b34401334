/*
 * Shows an offer dialog built from an AdOnPausedVO with a cover, a title and a buy button. Info
 * without button text or a route is refused by dismissing. The buy button starts the buying flow
 * through IOrderService and sends an analytics event. The companion finds any instance by its tag
 * to show or dismiss it.
 */
package com.seldatra.android.course.ui.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.analytics2.AnalyticsEvent
import app.buying.BuyingRefer
import app.buying.Router
import app.feature.FeatureGate
import app.imageloader.ImageLoaderManager
import app.video.AdOnPausedVO
import com.seldatra.android.course.R
import com.seldatra.ilisten.base.BaseDialogFragment
import com.seldatra.ilisten.base.utils.ImageUrlHelper
import com.seldatra.ilisten.service.IOrderService
import com.seldatra.ilisten.service.launchBuying

class VideoPauseDialog(cancelable: Boolean = FeatureGate.isDialogCancelable()) : BaseDialogFragment(cancelable) {
    private var videoInfo: AdOnPausedVO? = null

    /**
     * Info counts as usable only when it is non-null and both btnText and btnRoute are non-empty;
     * in any other case null is returned.
     */
    private fun checkVideoInfo(info: AdOnPausedVO?): AdOnPausedVO? {
        if (info != null && info.btnText.isNotEmpty() && info.btnRoute.isNotEmpty()) {
            return info
        }
        return null
    }

    /**
     * This calls the base show directly, so the overridden show's check is skipped and validation
     * happens later in onViewReady.
     */
    fun showWithInfo(manager: FragmentManager, info: AdOnPausedVO) {
        videoInfo = info
        super.show(manager, TAG)
    }

    /**
     * A plain show call checks the stored info and dismisses instead of showing when it is missing
     * or incomplete, for example when btnRoute is empty.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val vInfo = checkVideoInfo(videoInfo)
        if (vInfo != null) {
            super.show(manager, tag)
        } else {
            dismiss()
        }
    }

    override fun getLayoutRes(): Int {
        // The event is sent each time the layout is requested while a context is attached.
        context?.let {
            AnalyticsEvent.AnalyticsEventBuilder(it).setEventId("vpg_ztpopup").build().send()
        }
        return R.layout.dialog_video_pause
    }

    override fun onViewReady(view: View) {
        val ivClose = view.findViewById<ImageView>(R.id.iv_close)!!
        val ivContent = view.findViewById<ImageView>(R.id.iv_content)!!
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)!!
        val tvBuy = view.findViewById<TextView>(R.id.tv_buy)!!
        ivClose.setOnClickListener {
            dismiss()
        }

        // The check is repeated here because showWithInfo bypasses the overridden show.
        val adInfo = checkVideoInfo(videoInfo)
        if (adInfo == null) {
            dismiss()
            return
        }

        ImageLoaderManager.placeholder(ImageUrlHelper.imageUrl(videoInfo?.cover))
            .defaultRes(R.drawable.bg_cover_def_gray)
            .into(ivContent)
        tvTitle.text = videoInfo?.title ?: ""
        tvBuy.text = videoInfo?.btnText
        tvBuy.setOnClickListener {
            val orderService = Router.getServiceInstance(IOrderService::class.java)
            // If no order service is found, the purchase is skipped, but the click event below is
            // still sent.
            if (orderService != null) {
                orderService.launchBuying(
                    it.context, videoInfo?.btnRoute,
                    BuyingRefer(
                        refer = "videoplay_pause_alert",
                        contentId = videoInfo?.contentId,
                        contentType = "V",
                        contentKind = videoInfo?.contentKind ?: "",
                    )
                )
            }
            AnalyticsEvent.AnalyticsEventBuilder(it.context).setEventId("vpg_ff3").build().send()
        }
    }

    companion object {
        private const val TAG = "frgVideoPauseDialog"

        fun dismissExisting(supportFragmentManager: FragmentManager) {
            val f = supportFragmentManager.findFragmentByTag(TAG)
            (f as? DialogFragment)?.dismiss()

        }

        fun showIfAbsent(
            supportFragmentManager: FragmentManager,
            info: AdOnPausedVO,
            cancelable: Boolean,
        ) {
            // Any DialogFragment under the tag counts as present, so calling this again while one
            // exists does nothing.
            val f = supportFragmentManager.findFragmentByTag(TAG)
            if (f !is DialogFragment) {
                VideoPauseDialog(cancelable = cancelable).showWithInfo(
                    supportFragmentManager,
                    info,
                )
            }
        }
    }
}

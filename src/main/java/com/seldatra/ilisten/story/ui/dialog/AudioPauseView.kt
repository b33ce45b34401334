/*
 * Shows a card inside a ConstraintLayout with a cover, a title and an action button, filled from
 * an AdPausedVO. The card's view is inflated once and reused. show first attaches it, at most
 * once, and then binds the data. The action button logs an analytics event, starts a purchase
 * through the order service using the route kept in the button's tag, then removes the card and
 * runs the callback. The close button removes the card and runs the callback.
 */
package com.seldatra.ilisten.story.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.analytics2.AnalyticsEvent
import app.buying.BuyingRefer
import app.buying.Router
import app.imageloader.ImageLoaderManager
import app.story.model.AdOnPausedVO as AdPausedVO
import com.seldatra.ilisten.base.utils.ImageUrlHelper
import com.seldatra.ilisten.service.IOrderService
import com.seldatra.ilisten.service.launchBuying
import com.seldatra.ilisten.story.R
import com.seldatra.ilisten.story.databinding.DialogAudioPauseBinding

class AudioPauseView(private val context: Context) {

    private val binding by lazy {
        DialogAudioPauseBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * Does nothing when the card has no parent, and removing it lets a later attachTo add it
     * again.
     */
    private fun removeFromParent() {
        (binding.root.parent as? ViewGroup)?.apply {
            removeView(binding.root)
        }
    }

    fun bind(vo: AdPausedVO, dismissCallback: () -> Unit) {
        // The cover is loaded from the resolved URL, with a gray default drawable if loading
        // fails.
        ImageLoaderManager.placeholder(ImageUrlHelper.getImageUrl(vo.cover)).error(R.drawable.bg_cover_def_gray).into(binding.ivCover)
        binding.tvTitle.text = vo.title
        binding.tvAction.apply {
            // The route is kept on the view itself and read back on click. A tag that is not a
            // String is passed on as null.
            tag = vo.btnRoute
            text = vo.btnText
            setOnClickListener {
                AnalyticsEvent.AnalyticsEventBuilder(context).setEventId("apg_ff3").build().send()
                // If the router has no order service, nothing is launched, but the card is still
                // removed and the callback still runs.
                Router.getServiceInstance(IOrderService::class.java)?.launchBuying(
                    it.context, it.tag as? String, BuyingRefer(refer = "",
                        buyAction = "audioplay_pause_cover",
                        contentId = vo.contentId,
                        contentItemId = vo.contentItemId,
                        contentType = vo.contentType,
                        contentKind = vo.contentKind,
                    )
                )
                removeFromParent()
                dismissCallback.invoke()
            }
        }
        binding.ivClose.setOnClickListener {
            removeFromParent()
            dismissCallback.invoke()
        }
    }

    /**
     * Takes the card off the screen; the same as the card's own close button, without the
     * callback.
     */
    fun dismiss() = removeFromParent()

    fun attachTo(layout: ConstraintLayout) {
        // Adding a view that already has a parent throws, so a second attach returns early and
        // keeps the existing layout params.
        if (binding.root.parent != null) {
            return
        }
        // The width is 30% of the parent, centered on left_bg, and the card sits vertically
        // between sty_title and sty_control.
        binding.root.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            topToBottom = R.id.sty_title
            bottomToTop = R.id.sty_control
            rightToRight = R.id.left_bg
            leftToLeft = R.id.left_bg
            matchConstraintPercentWidth = 0.3f
        }
        layout.addView(binding.root)
        // The empty listener consumes taps on the card so they do not fall through to the views
        // underneath.
        binding.root.setOnClickListener {
            // ignore
        }
    }

    fun show(parent: ConstraintLayout, vo: AdPausedVO, dismissCallback: () -> Unit) {
        attachTo(parent)
        // Binding on each show replaces the click listeners, so only the latest vo and callback
        // are used.
        bind(vo, dismissCallback)
    }
}

/*
 * Shows a purchase dialog whose title and fallback ad slot come from a subclass, and whose buttons
 * and voice prompt come from the buying configuration fetched for the content. newInstance on a
 * subclass stores the content id, the content type and the voice flag as arguments. onViewCreated
 * then loads the configuration, and bindConfig hides each button that has no item and plays the
 * voice when asked. Tapping a button opens its route and dismisses the dialog.
 */
package com.seldatra.ilisten.order

import androidx.core.view.ViewCompat
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.balance.BuyingDialogConfigVO
import app.balance.toBuyingDialogConfig
import app.buying.ContentBeanWithRefer
import app.buying.Router
import com.seldatra.android.player.AudioPlayer
import kotlinx.coroutines.launch
import repository.ContentRepository

/**
 * The purchase guide shown when a content needs buying: a title, the buttons the content's buy
 * configuration names (join VIP, buy this work) and, when asked, its voice prompt. A button opens
 * its route and closes the dialog.
 */
abstract class BuyingDialog : AppCompatDialogFragment() {

    /** The title shown above the buttons. */
    abstract val titleRes: Int

    /** The ad slot the configuration falls back to. */
    abstract val defaultAdPos: String

    /**
     * These are read from the arguments on each access, so they reflect whatever withContent
     * stored.
     */
    private val contentId: String get() = arguments?.getString(ARG_CONTENT_ID) ?: ""
    private val contentType: String get() = arguments?.getString(ARG_CONTENT_TYPE) ?: ""
    private val playVoice: Boolean get() = arguments?.getBoolean(ARG_PLAY_VOICE) ?: false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.ord_dialog_buying, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewCompat.requireViewById<TextView>(view, R.id.tv_buying_title).setText(titleRes)
        ViewCompat.requireViewById<View>(view, R.id.iv_buying_close).setOnClickListener { dismissAllowingStateLoss() }
        // Runs in the view's lifecycle scope, so the fetch is cancelled if the view is destroyed
        // first.
        viewLifecycleOwner.lifecycleScope.launch {
            val config = ContentRepository().getBuyingConfig(contentId, contentType)
                .data?.buyingDialogConfig?.toBuyingDialogConfig(defaultAdPos)
            // When there is no data the config is null, which hides both buttons and skips the
            // voice.
            bindConfig(view, config)
        }
    }

    private fun bindConfig(view: View, config: BuyingDialogConfigVO?) {
        bindButton(ViewCompat.requireViewById(view, R.id.btn_buying_vip), config?.vipBtn)
        bindButton(ViewCompat.requireViewById(view, R.id.btn_buying_great), config?.greatBtn)
        // The voice plays only when all three hold: the playVoice argument is set, the config is
        // enabled, and the voice string is non-empty.
        if (playVoice && config?.isEnabled == true) {
            config.voice?.takeIf { it.isNotEmpty() }?.let { AudioPlayer.playUri(it) }
        }
    }

    private fun bindButton(button: TextView, item: BuyingDialogConfigVO.Item?) {
        if (item == null) {
            button.visibility = View.GONE
            return
        }
        button.text = item.text
        button.visibility = View.VISIBLE
        button.setOnClickListener {
            Router.openPathOrUrl(it.context, item.route)
            // dismissAllowingStateLoss still closes the dialog after the activity's state has been
            // saved, where dismiss would throw.
            dismissAllowingStateLoss()
        }
    }

    fun show(activity: FragmentActivity) {
        // The tag is the subclass's simple name, such as BuyingVipDialog.
        show(activity.supportFragmentManager, javaClass.simpleName)
    }
}

private const val ARG_CONTENT_ID = "content_id"
private const val ARG_CONTENT_TYPE = "content_type"
private const val ARG_PLAY_VOICE = "play_voice"

/**
 * Replaces the whole arguments bundle and returns the same dialog, so newInstance can chain it. It
 * has to run before the dialog is shown.
 */
private fun <T : BuyingDialog> T.withContent(content: ContentBeanWithRefer, playVoice: Boolean): T {
    arguments = Bundle().apply {
        putString(ARG_CONTENT_ID, content.contentId)
        putString(ARG_CONTENT_TYPE, content.contentType)
        putBoolean(ARG_PLAY_VOICE, playVoice)
    }
    return this
}

/**
 * The guide of VIP-only content.
 */
class BuyingVipDialog : BuyingDialog() {
    override val titleRes: Int get() = R.string.ord_buying_vip_title
    override val defaultAdPos: String get() = "buy_vip_window"

    companion object {
        /**
         * The two dialogs differ only in title and default ad slot; both fill their arguments the
         * same way.
         */
        fun newInstance(content: ContentBeanWithRefer, playVoice: Boolean): BuyingVipDialog =
            BuyingVipDialog().withContent(content, playVoice)
    }
}

/**
 * The guide of content sold on its own.
 */
class BuyingGreatDialog : BuyingDialog() {
    override val titleRes: Int get() = R.string.ord_buying_great_title
    override val defaultAdPos: String get() = "buy_great_window"

    companion object {
        fun newInstance(content: ContentBeanWithRefer, playVoice: Boolean): BuyingGreatDialog =
            BuyingGreatDialog().withContent(content, playVoice)
    }
}

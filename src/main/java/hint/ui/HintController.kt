/*
 * HintController lays a HintLayout over a container view and shows at most one hint child in it at
 * a time: a loading view, empty, failed or network tips, caller-supplied tips, or a caller's own
 * view. The constructor adds the overlay hidden. Each public show call goes to the main thread,
 * removes the previous child, adds the new one and makes the overlay visible. hide removes the
 * child and sets the overlay to GONE. Three pieces of state are shared: mode (the last standard
 * mode, used to skip redundant redraws), currentView (the child to remove next) and clickHandled
 * (re-armed by every show).
 */
package hint.ui

import android.content.Context
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.seldatra.android.widget.hintlayout.HintLayout
import com.seldatra.android.widget.hintlayout.R
import com.seldatra.android.widget.hintlayout.databinding.WgtCmmLoadingBinding
import com.seldatra.android.widget.hintlayout.databinding.WgtIncludeHintBinding
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Construction throws IllegalArgumentException unless buildVO.container is a ViewGroup, because
 * attachToContainer runs in init.
 */
class HintController(private val hintLayout: HintLayout, private val buildVO: HintLayout.BuildVO) :
    HintDisplay {
    /**
     * Starting as hidden means the first showMode call for loading, empty, failed or network never
     * matches and always draws.
     */
    private var mode: Int = HintLayout.BuildVO.TYPE_HIDDEN
    private var context: Context = hintLayout.context
    // Ensures a click on the shown hint is handled only once per shown state.
    private val clickHandled = AtomicBoolean(false)
    /**
     * This is the only child the controller tracks, so every show and hide removes exactly this
     * view.
     */
    private var currentView: View? = null

    init {
        attachToContainer()
    }

    override fun showLoading() {
        runOnMainThread {
            showMode(HintLayout.BuildVO.TYPE_LOADING, false, null)
        }
    }

    fun showEmpty(clickable: Boolean) {
        runOnMainThread {
            showMode(HintLayout.BuildVO.TYPE_EMPTY, clickable, buildVO.listener)
        }
    }

    override fun showError(clickable: Boolean, networkError: Boolean) {
        runOnMainThread {
            // A network failure gets its own mode, so it gets its own icon and text in fillTips.
            val mode =
                if (networkError) HintLayout.BuildVO.TYPE_NETWORK
                else HintLayout.BuildVO.TYPE_FAILED

            showMode(mode, clickable, buildVO.listener)
        }
    }

    override fun showTips(iconRes: Int, title: String, subTitle: String, action: (() -> Unit)?) {
        runOnMainThread {
            // TYPE_FAILED is passed here only to get past the loading guard in showIncludeTips;
            // the tips text comes from the caller.
            showIncludeTips(HintLayout.BuildVO.TYPE_FAILED, iconRes, title, subTitle, action)
        }
    }

    override fun showEmptyDefault() {
        // Clickable, so a tap calls buildVO.listener once.
        showEmpty(true)
    }

    override fun showFailed() {
        showError(true, false)
    }

    override fun showCustomView(view: View) {
        runOnMainThread {
            showView(HintLayout.BuildVO.TYPE_FAILED, view)
        }
    }

    override fun hide() {
        runOnMainThread {
            this.mode = HintLayout.BuildVO.TYPE_HIDDEN
            removeCurrentView()
            // The overlay is also hidden when there is no current view.
            hintLayout.visibility = View.GONE
        }
    }

    private fun attachToContainer() {
        val container = buildVO.container as? ViewGroup
            ?: throw IllegalArgumentException("container type must be ViewGroup in MODE_COVER")

        val coverId = R.id.wgt_hint_layout_mode_cover_id

        // If the container already holds a view with the cover id, that view is removed first, so
        // a second controller on the same container replaces the first overlay instead of
        // stacking.
        container.findViewById<View>(coverId)?.let { view ->
            container.removeView(view)
        }

        hintLayout.id = coverId
        hintLayout.visibility = View.GONE

        if (container is ConstraintLayout) {
            // Inserting at childCount puts the overlay last, so it is drawn above the container's
            // other children.
            val insertIndex = container.childCount
            container.addView(
                hintLayout, insertIndex, ConstraintLayout.LayoutParams(0, 0).apply {
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                    rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                }
            )
        } else {
            container.addView(
                hintLayout,
                container.childCount,
                ViewGroup.LayoutParams(-1, -1)
            )
        }
    }

    private fun showMode(mode: Int, clickable: Boolean, listener: RetryListener?) {
        // The flag is reset before the same-mode check. For example, a second showEmpty(true)
        // keeps the existing view but lets its listener fire again; that call's clickable and
        // listener arguments are ignored.
        clickHandled.set(false)

        // A repeated showLoading keeps the single loading view instead of inflating a second one.
        if (this.mode == mode) {
            return
        }

        this.mode = mode

        removeCurrentView()

        if (mode == HintLayout.BuildVO.TYPE_LOADING) {
            buildVO.layoutRes?.let { layoutId ->
                val view = LayoutInflater.from(context).inflate(layoutId, null, false).apply {
                    currentView = this
                }
                hintLayout.addView(view)
            } ?: run {
                currentView = WgtCmmLoadingBinding.inflate(LayoutInflater.from(context)).root.apply {
                    hintLayout.addView(this)
                }
            }
        } else {
            val binding = WgtIncludeHintBinding.inflate(LayoutInflater.from(context)).apply {
                fillTips(mode, this)
                currentView = this.root
                hintLayout.addView(this.root)

                // When clickable is false, no listener is set and taps do nothing.
                if (clickable) {
                    currentView?.setOnClickListener {
                        // The first tap calls onRetry; later taps are ignored until the next show
                        // call resets the flag.
                        if (!clickHandled.get()) {
                            clickHandled.set(true)
                            listener?.onRetry()
                        }
                    }
                }
            }
        }

        hintLayout.visibility = View.VISIBLE
    }

    private fun showIncludeTips(
        mode: Int,
        iconRes: Int,
        title: String,
        subTitle: String,
        action: (() -> Unit)?
    ) {
        clickHandled.set(false)

        if (mode == HintLayout.BuildVO.TYPE_LOADING) {
            return
        }

        // Custom tips are not recorded as a standard mode, so a later show call of any mode
        // replaces them.
        this.mode = HintLayout.BuildVO.TYPE_HIDDEN

        removeCurrentView()

        // The caller's icon and strings are bound directly, skipping the buildVO lookups in
        // fillTips.
        currentView = WgtIncludeHintBinding.inflate(LayoutInflater.from(context)).apply {
            bindTips(this, iconRes, title, subTitle)
        }.root.apply {
            hintLayout.addView(this)
        }

        hintLayout.visibility = View.VISIBLE

        // The listener is set even when action is null; a tap then only sets the flag.
        currentView?.setOnClickListener {
            if (!clickHandled.get()) {
                clickHandled.set(true)
                action?.invoke()
            }
        }
    }

    private fun showView(mode: Int, view: View) {
        clickHandled.set(false)

        if (mode == HintLayout.BuildVO.TYPE_LOADING) {
            return
        }

        // A custom view is not recorded as a standard mode either, same as custom tips.
        this.mode = HintLayout.BuildVO.TYPE_HIDDEN

        removeCurrentView()

        currentView = view
        // The caller's view is added as it is; Android throws IllegalStateException if it already
        // has a parent.
        hintLayout.addView(view)
        hintLayout.visibility = View.VISIBLE
    }

    private fun removeCurrentView() {
        // Only the loading view, found by its id, has its progress animation cancelled before
        // removal.
        if (currentView?.id == R.id.wgt_hint_layout_loading_id) {
            val lottieView =
                currentView?.findViewById<View>(R.id.wgt_hint_layout_loading_progress)
            (lottieView as? LottieAnimationView)?.cancelAnimation()
        }

        currentView?.let {
            hintLayout.removeView(it)
        }
    }

    /**
     * Calls from other threads are posted to the view's queue and run later, so all state and view
     * changes happen on the main thread.
     */
    private fun runOnMainThread(r: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run()
        } else {
            hintLayout.post(r)
        }
    }

    private fun fillTips(mode: Int, binding: WgtIncludeHintBinding) {
        // drawableRes is indexed by the mode value, so each mode's number selects its icon.
        val iconRes: Int = buildVO.drawableRes[mode]

        // An explicit string wins; otherwise the resource id is used. For example, a null
        // emptyTipsStr gives getString(emptyTipsStrResId.first).
        val title: String = when (mode) {
            HintLayout.BuildVO.TYPE_EMPTY -> {
                val titleText = buildVO.emptyTipsStr?.first
                titleText ?: context.getString(buildVO.emptyTipsStrResId.first)
            }
            HintLayout.BuildVO.TYPE_FAILED -> {
                val titleText = buildVO.failedTipsStr?.first
                titleText ?: context.getString(buildVO.failedTipsStrResId.first)
            }
            HintLayout.BuildVO.TYPE_NETWORK -> {
                val titleText = buildVO.networkTipsStr?.first
                titleText ?: context.getString(buildVO.networkTipsStrResId.first)
            }
            else -> ""
        }

        // A subtitle resource id of 0 means none. In that case the result is an empty string, and
        // bindTips then hides the subtitle.
        val subTitle: String = when (mode) {
            HintLayout.BuildVO.TYPE_EMPTY -> {
                buildVO.emptyTipsStr?.second
                    ?: buildVO.emptyTipsStrResId.second.let { id -> id.takeIf { it != 0 }?.let { context.getString(it) } }
                    ?: ""
            }
            HintLayout.BuildVO.TYPE_FAILED -> {
                buildVO.failedTipsStr?.second
                    ?: buildVO.failedTipsStrResId.second.let { id -> id.takeIf { it != 0 }?.let { context.getString(it) } }
                    ?: ""
            }
            HintLayout.BuildVO.TYPE_NETWORK -> {
                buildVO.networkTipsStr?.second
                    ?: buildVO.networkTipsStrResId.second.let { id -> id.takeIf { it != 0 }?.let { context.getString(it) } }
                    ?: ""
            }
            else -> ""
        }

        bindTips(binding, iconRes, title, subTitle)
    }

    private fun bindTips(
        binding: WgtIncludeHintBinding,
        iconRes: Int,
        title: String,
        subTitle: String?
    ) {
        binding.hintIcon.setImageResource(iconRes)
        // verticalBias places the icon vertically in its constraints, from 0 at the top to 1 at
        // the bottom.
        buildVO.ratio?.let { ratio ->
            binding.hintIcon.layoutParams = (binding.hintIcon.layoutParams as? ConstraintLayout.LayoutParams)
                ?.apply { verticalBias = ratio }
        }

        if (title.isEmpty()) {
            // GONE removes the empty title from layout, so it leaves no gap.
            binding.hintTitle.visibility = View.GONE
        } else {
            binding.hintTitle.visibility = View.VISIBLE
            binding.hintTitle.text = title
        }

        if (subTitle.isNullOrEmpty()) {
            binding.hintSubTitle.visibility = View.GONE
        } else {
            binding.hintSubTitle.visibility = View.VISIBLE
            binding.hintSubTitle.text = subTitle
        }
    }
}

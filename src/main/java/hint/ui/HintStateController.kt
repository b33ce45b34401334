/*
 * Wraps a screen's existing view inside a HintLayout, then swaps loading, empty, error, tip or
 * custom overlays in and out over it. The constructor moves the container's view into hintLayout
 * at once, and every public show call reaches the views through runOnUiThread. Each state call
 * removes the previous overlay and adds a new one whose icon and texts come from buildVO, hiding
 * the wrapped content except while loading. The mode field remembers the last built-in state so
 * that repeating it does nothing, and clickHandled lets one tap per shown state reach the retry or
 * action callback.
 */
package hint.ui

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.seldatra.android.widget.hintlayout.HintLayout
import com.seldatra.android.widget.hintlayout.R
import com.seldatra.android.widget.hintlayout.databinding.WgtCmmLoadingBinding
import com.seldatra.android.widget.hintlayout.databinding.WgtIncludeHintBinding
import java.util.concurrent.atomic.AtomicBoolean

class HintStateController(private val hintLayout: HintLayout, private val buildVO: HintLayout.BuildVO) : HintDisplay {
    /**
     * The overlay most recently added to hintLayout; removeCurrentView takes it out before each
     * new state is drawn.
     */
    private var currentView: View? = null
    /**
     * The wrapped container view; it stays null when attachToContainer finds no parent, and then
     * content is never hidden or revealed.
     */
    private var contentView: View? = null
    private var context: Context = hintLayout.context
    /**
     * Last built-in state shown. TYPE_CUSTOM also means no built-in state, so the first call, and
     * any call after showTips, showCustomView or showContent, always rebuilds.
     */
    private var mode: Int = HintLayout.BuildVO.TYPE_CUSTOM
    /**
     * Set by the first tap on an overlay so later taps are ignored; every state change resets it
     * to false.
     */
    private val clickHandled = AtomicBoolean(false)

    init {
        attachToContainer()
    }

    // Moves the container's view into the hint layout and puts the hint layout in its place.
    private fun attachToContainer() {
        // Activity uses its android.R.id.content frame, Fragment the parent of its root view, and
        // View its own parent. A Fragment whose view is not yet created gives null, and nothing is
        // wrapped.
        val contentParent: ViewGroup?
        when (buildVO.container) {
            is Activity -> {
                contentParent = (buildVO.container as? Activity)?.findViewById<View>(android.R.id.content) as? ViewGroup
            }
            is Fragment -> {
                contentParent = (buildVO.container as? Fragment)?.view?.parent as? ViewGroup
            }
            is View -> {
                contentParent = (buildVO.container as? View)?.parent as? ViewGroup
            }
            else -> throw IllegalArgumentException("container type must be View, Fragment or Activity in MODE_WRAP")
        }
        if (contentParent != null) {
            // Only a View container has its position searched. For Activity and Fragment the first
            // child is wrapped and hintLayout goes back in at index 0.
            var index = 0
            val count = contentParent.childCount
            val view = if (buildVO.container is View) {
                val container = buildVO.container as View
                for (i in 0 until count) {
                    if (contentParent.getChildAt(i) == container) {
                        index = i
                        break
                    }
                }
                container
            } else {
                contentParent.getChildAt(0)
            }
            contentParent.removeView(view)
            // The params are read before the view moves, so hintLayout takes over the size and
            // placement the view had in its parent.
            val lp = view.layoutParams
            hintLayout.addView(view)
            contentParent.addView(hintLayout, index, lp)
            // MATCH_CONSTRAINT (0) only means match constraints under a ConstraintLayout parent,
            // so such a width or height is switched to MATCH_PARENT for the view inside
            // hintLayout.
            val layout = view as? ConstraintLayout ?: run { null }
            layout?.let {
                val params = it.layoutParams
                if (params.width == ConstraintLayout.LayoutParams.MATCH_CONSTRAINT) {
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT
                }
                if (params.height == ConstraintLayout.LayoutParams.MATCH_CONSTRAINT) {
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT
                }
                it.layoutParams = params
            }
            contentView = view
        }
    }

    /**
     * The retry listener fires on the first tap only; a second tap before the next state change
     * finds clickHandled already true.
     */
    private fun onRetryClick(view: View, listener: RetryListener?) {
        if (!clickHandled.get()) {
            clickHandled.set(true)
            listener?.onRetry()
        }
    }

    private fun onActionClick(view: View, onAction: (() -> Unit)?) {
        if (!clickHandled.get()) {
            clickHandled.set(true)
            onAction?.invoke()
        }
    }

    fun showEmptyState(withRetry: Boolean) {
        runOnUiThread {
            showState(HintLayout.BuildVO.TYPE_EMPTY, withRetry, buildVO.listener)
        }
    }

    /**
     * Example: calling showError(true, false) twice resets clickHandled, then sees mode ==
     * TYPE_FAILED and returns. The first overlay and its listener stay, even if withRetry differs.
     */
    private fun showState(target: Int, withRetry: Boolean, listener: RetryListener?) {
        clickHandled.set(false)
        if (mode == target) return
        this.mode = target
        removeCurrentView()
        // TYPE_NONE is the loading state. Here the content is not hidden and hintLayout visibility
        // is left unchanged, so the loading view is added alongside the content.
        if (target == HintLayout.BuildVO.TYPE_NONE) {
            // loading
            val loadingLayoutId = buildVO.layoutRes
            currentView = if (loadingLayoutId != null) {
                // Inflating with a null root means the root's layout_ attributes from the custom
                // layout are not applied.
                val loadView: View = LayoutInflater.from(context).inflate(
                    loadingLayoutId,
                    null,
                    false
                )
                loadView
            } else {
                val binding = WgtCmmLoadingBinding.inflate(LayoutInflater.from(context))
                binding.root
            }
            hintLayout.addView(currentView)
        } else {
            contentView?.visibility = View.GONE
            val binding = WgtIncludeHintBinding.inflate(LayoutInflater.from(context))
            bindTips(target, binding)
            currentView = binding.root
            hintLayout.addView(binding.root)
            hintLayout.visibility = View.VISIBLE
            // Without retry no click listener is set, so taps on the overlay do nothing.
            if (withRetry) {
                currentView?.setOnClickListener { onRetryClick(it, listener) }
            }
        }
    }

    override fun showLoading() {
        runOnUiThread {
            showState(HintLayout.BuildVO.TYPE_NONE, false, null)
        }
    }

    override fun showError(withRetry: Boolean, isNetwork: Boolean) {
        val target = if (isNetwork) HintLayout.BuildVO.TYPE_NETWORK else HintLayout.BuildVO.TYPE_FAILED
        runOnUiThread {
            showState(target, withRetry, buildVO.listener)
        }
    }

    override fun showTips(
        iconRes: Int,
        title: String,
        subTitle: String,
        onAction: (() -> Unit)?
    ) {
        runOnUiThread {
            showTipsState(HintLayout.BuildVO.TYPE_FAILED, iconRes, title, subTitle, onAction)
        }
    }

    private fun showTipsState(
        target: Int,
        iconRes: Int,
        title: String,
        subTitle: String,
        action: (() -> Unit)?
    ) {
        clickHandled.set(false)
        // showTips always passes TYPE_FAILED, so this return does not fire for it. Mode becomes
        // TYPE_CUSTOM rather than the target, so a following showError with isNetwork false is not
        // skipped as a repeat.
        if (target == HintLayout.BuildVO.TYPE_NONE) return
        mode = HintLayout.BuildVO.TYPE_CUSTOM
        removeCurrentView()
        contentView?.visibility = View.GONE
        val binding = WgtIncludeHintBinding.inflate(
            LayoutInflater.from(context)
        )
        bindViews(binding, iconRes, title, subTitle)
        currentView = binding.root
        hintLayout.addView(binding.root)
        hintLayout.visibility = View.VISIBLE
        // action
        currentView?.setOnClickListener { onActionClick(it, action) }
    }

    override fun showEmpty() {
        showEmptyState(true)
    }

    override fun showFailure() {
        showError(withRetry = true, isNetwork = false)
    }

    /**
     * Custom views always pass the TYPE_FAILED target.
     */
    override fun showCustomView(view: View) {
        runOnUiThread {
            showCustomViewState(HintLayout.BuildVO.TYPE_FAILED, view)
        }
    }

    private fun showCustomViewState(target: Int, view: View) {
        clickHandled.set(false)
        if (target == HintLayout.BuildVO.TYPE_NONE) return
        // As with tips, mode is set to TYPE_CUSTOM so the next built-in state always rebuilds. The
        // caller's view is added as given, and no click handling is attached.
        mode = HintLayout.BuildVO.TYPE_CUSTOM
        removeCurrentView()
        contentView?.visibility = View.GONE
        currentView = view
        hintLayout.addView(currentView)
        hintLayout.visibility = View.VISIBLE
    }

    /**
     * Only removes the overlay and reveals the content. It leaves hintLayout visibility as it was
     * and inflates nothing.
     */
    override fun showContent() {
        runOnUiThread {
            mode = HintLayout.BuildVO.TYPE_CUSTOM
            removeCurrentView()
            contentView?.visibility = View.VISIBLE
        }
    }

    /**
     * The loading view is recognised by its id. If its progress child is a LottieAnimationView,
     * that animation is cancelled before the view is removed.
     */
    private fun removeCurrentView() {
        if (currentView?.id == R.id.wgt_hint_layout_loading_id) {
            currentView?.findViewById<View>(R.id.wgt_hint_layout_loading_progress)?.let {
                if (it is LottieAnimationView) {
                    it.cancelAnimation()
                }
            }
        }
        currentView?.let { hintLayout.removeView(it) }
    }

    /**
     * On the main thread the action runs at once. Otherwise it is posted through contentView, so
     * with a null contentView an off-main call is never run.
     */
    private fun runOnUiThread(action: () -> Unit) {
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
            action()
        } else {
            contentView?.post { action() }
        }
    }

    /**
     * The icon is looked up in buildVO.drawableRes by type. An explicit text pair overrides the
     * string resources: titleTexts for TYPE_EMPTY, descTexts for TYPE_FAILED, btnTexts for
     * TYPE_NETWORK. A subtitle resource id of 0 gives an empty subtitle, which bindViews hides.
     * Any other type gets empty title and subtitle.
     */
    private fun bindTips(type: Int, binding: WgtIncludeHintBinding) {
        val icon = buildVO.drawableRes[type]
        val title = when (type) {
            HintLayout.BuildVO.TYPE_EMPTY ->
                buildVO.titleTexts?.first?: context.getString(buildVO.emptyTipsStrResId.first)
            HintLayout.BuildVO.TYPE_FAILED ->
                buildVO.descTexts?.first?: context.getString(buildVO.failedTipsStrResId.first)
            HintLayout.BuildVO.TYPE_NETWORK ->
                buildVO.btnTexts?.first?: context.getString(buildVO.networkTipsStrResId.first)
            else -> ""
        }
        val subTitle = when (type) {
            HintLayout.BuildVO.TYPE_EMPTY ->
                buildVO.titleTexts?.second?: if (buildVO.emptyTipsStrResId.second == 0) "" else context.getString(buildVO.emptyTipsStrResId.second)
            HintLayout.BuildVO.TYPE_FAILED ->
                buildVO.descTexts?.second?: if (buildVO.failedTipsStrResId.second == 0) "" else context.getString(buildVO.failedTipsStrResId.second)
            HintLayout.BuildVO.TYPE_NETWORK ->
                buildVO.btnTexts?.second?: if (buildVO.networkTipsStrResId.second == 0) "" else context.getString(buildVO.networkTipsStrResId.second)
            else -> ""
        }
        bindViews(binding, icon, title, subTitle)
    }

    /**
     * A ratio becomes the icon's verticalBias when its params are ConstraintLayout params. For
     * example, ratio 0.3 puts 30% of the free vertical space above the icon and 70% below.
     */
    private fun bindViews(binding: WgtIncludeHintBinding, iconRes: Int, title: String, subTitle: String?) {
        binding.hintIcon.setImageResource(iconRes)
        buildVO.ratio?.let { ratio ->
            val realRatio = ratio.toFloat()
            val updateContentPosition: (binding: WgtIncludeHintBinding, topPercent: Float) -> Unit = { b, topPercent ->
                val layoutParams = b.hintIcon.layoutParams
                val params = if (layoutParams is ConstraintLayout.LayoutParams) {
                    layoutParams.verticalBias = topPercent
                    layoutParams
                } else {
                    null
                }
                b.hintIcon.layoutParams = params
            }
            updateContentPosition(binding, realRatio)
        }
        // An empty title, or a null or empty subtitle, sets that text view to GONE so it takes no
        // space in the layout.
        if (title.isEmpty()) {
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

/*
 * Wraps a target view in a CustomLoadingLayout so it can switch between content, loading, retry,
 * empty and error states. LoadingBuilder holds the target along with the per-state views, resource
 * ids, texts and colors. build calls attachTo, which swaps the target out of its parent for the
 * loading layout and makes the target its content; applyBuilder then fills each state view. The
 * companion tipsProvider supplies default layouts whenever a state has neither a view nor a
 * resource id. The show methods only forward to the layout and do nothing if attaching failed.
 */
package app.loading

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.seldatra.android.AppConfig
import com.seldatra.android.widget.dialog.R
import com.seldatra.android.widget.loading.CustomLoadingLayout
import loading.LoadingListener

class LoadingView {
    private var loadingLayout: CustomLoadingLayout? = null
    private lateinit var builder: LoadingBuilder
    private var container: ViewGroup? = null

    /**
     * Picks the container and context from the target: an Activity uses its android.R.id.content
     * view, a Fragment uses the parent of its root view, and a View uses its own parent. Any other
     * type throws IllegalArgumentException.
     */
    fun attachTo(builder: LoadingBuilder) {
        var container: ViewGroup? = null
        var context: Context? = null
        val target = builder.targetContainer
        if (target is Activity) {
            context = target
            container = (target.findViewById<View>(android.R.id.content)) as? ViewGroup
        } else if (target is Fragment) {
            context = target.activity
            container = (target.view?.parent) as? ViewGroup
        } else if (target is View) {
            context = target.context
            container = (target.parent) as? ViewGroup
        } else {
            throw IllegalArgumentException("targetContainer type must be Fragment or Activity: init(context)")
        }
        // When no container or context can be found, nothing is attached and loadingLayout stays
        // null, so later show calls are no-ops.
        if (container == null || context == null) {
            return
        }
        val childCount = container.childCount
        // For a View target the loop finds its index among the parent's children; for Activity and
        // Fragment targets the first child, at index 0, is replaced.
        var oldContentViewIndex = 0
        val oldContentView: View =
            if (target is View) {
                var i = 0
                while (i < childCount) {
                    if (container.getChildAt(i) == target) {
                        oldContentViewIndex = i
                        break
                    }
                    i++
                }
                target
            } else {
                container.getChildAt(0)
            }
        // Removing before adding keeps sibling order. For example, a target at index 2 of four
        // children is replaced by the loading layout at index 2, which reuses the target's layout
        // params and then hosts the target as content.
        container.removeView(oldContentView)
        this.loadingLayout = CustomLoadingLayout(context)
        val oldLayoutParams = oldContentView.layoutParams
        container.addView(loadingLayout, oldContentViewIndex, oldLayoutParams)
        loadingLayout?.setContentView(oldContentView)
        this.container = container
        applyBuilder(builder)
    }


    /**
     * The order is loading, retry, empty, error. For each state a supplied view wins, then a
     * non-zero resource id, then the tipsProvider default layout customised with the builder's
     * texts and colors. A null builder or an unattached view makes this a no-op.
     */
    fun applyBuilder(builder: LoadingBuilder?) {
        builder ?: return
        val loadingLayout = this.loadingLayout ?: return
        applyLoadingState(builder, loadingLayout)
        applyRetryState(builder, loadingLayout)
        applyEmptyState(builder, loadingLayout)
        applyErrorState(builder, loadingLayout)
    }

    private fun applyEmptyState(
        builder: LoadingBuilder,
        loadingLayout: CustomLoadingLayout
    ) {
        if (builder.emptyView == null) {
            if (builder.emptyRes != 0) {
                loadingLayout.setEmptyViewRes(builder.emptyRes)
            } else {
                // Only the default layout is customised, with emptyImageRes, emptyTextRes and,
                // when non-zero, textColor; a textColor of 0 keeps the layout's own color.
                loadingLayout.setEmptyViewRes(tipsProvider.emptyRes())
                //图片
                loadingLayout.emptyView?.apply {
                    (findViewById<View>(R.id.tipslayout_no_data_img) as? ImageView)
                        ?.setImageResource(builder.emptyImageRes)
                    //文字
                    val noDataTv = findViewById<View>(R.id.tipslayout_no_data_text) as? TextView
                    noDataTv?.setText(builder.emptyTextRes)
                    if (builder.textColor != 0) {
                        noDataTv?.setTextColor(builder.textColor)
                    }
                }
            }
        } else {
            loadingLayout.setEmptyView(builder.emptyView)
        }
    }

    private fun applyErrorState(
        builder: LoadingBuilder,
        loadingLayout: CustomLoadingLayout
    ) {
        if (builder.errorView == null) {
            if (builder.errorRes != 0) {
                loadingLayout.setErrorViewRes(builder.errorRes)
            } else {
                loadingLayout.setErrorViewRes(tipsProvider.errorRes())
                loadingLayout.errorView?.findViewById<TextView>(R.id.tipslayout_error_text)
                    ?.let {
                        it.setText(builder.loadFailureTextRes)
                        if (builder.textColor != 0) it.setTextColor(
                            builder.textColor
                        )
                    }
            }
        } else {
            loadingLayout.setErrorView(builder.errorView)
        }
    }

    private fun applyLoadingState(
        builder: LoadingBuilder,
        loadingLayout: CustomLoadingLayout
    ) {
        if (builder.loadingView == null) {
            if (builder.loadingRes != 0) {
                loadingLayout.setLoadingViewRes(builder.loadingRes)
            } else {
                loadingLayout.setLoadingViewRes(tipsProvider.loadingRes())
                // A null or empty loadingText leaves the default text view untouched; otherwise
                // the view is made visible and shows the text.
                if (!builder.loadingText.isNullOrEmpty()) {
                    loadingLayout.loadingView?.findViewById<TextView>(R.id.tipslayout_loading_text)
                        ?.let {
                            it.visibility = View.VISIBLE
                            it.text = builder.loadingText
                            if (builder.textColor != 0) it.setTextColor(builder.textColor)
                        }
                }
            }
        } else {
            loadingLayout.setLoadingView(builder.loadingView)
        }
    }

    private fun applyRetryState(
        builder: LoadingBuilder,
        loadingLayout: CustomLoadingLayout
    ) {
        if (builder.retryView == null) {
            if (builder.retryRes != 0) {
                loadingLayout.setRetryViewRes(builder.retryRes)
            } else {
                //重试页
                loadingLayout.setRetryViewRes(tipsProvider.retryRes())
                loadingLayout.retryView?.findViewById<TextView>(R.id.tipslayout_error_text)?.let {
                    it.setText(builder.errorTextRes)
                    if (builder.textColor != 0) it.setTextColor(
                        builder.textColor
                    )
                }
                //按钮
                loadingLayout.retryView?.findViewById<TextView>(R.id.tipslayout_error_btn)?.let {
                    // retryBtnColor and retryBtnBgRes are applied only when non-zero; otherwise
                    // the layout's own button style stays.
                    it.setText(builder.retryBtnTextRes)
                    if (builder.retryBtnColor != 0) it.setTextColor(
                        builder.retryBtnColor
                    )
                    if (builder.retryBtnBgRes != 0) {
                        it.setBackgroundResource(builder.retryBtnBgRes)
                    }
                }
            }
        } else {
            loadingLayout.setRetryView(builder.retryView)
        }
        // This runs in every branch, so a custom retryView also gets the click handler if it
        // contains a view with retryBtnId; if no such view exists, no handler is set.
        loadingLayout.retryView?.findViewById<View?>(builder.retryBtnId)?.apply {
            setOnClickListener { onRetryClick(builder,it) }
        }
    }

    fun showContent() {
        loadingLayout?.showContent()
    }

    fun showLoading() {
        loadingLayout?.showLoading()
    }

    fun showEmpty() {
        loadingLayout?.showEmpty()
    }

    fun showError() {
        loadingLayout?.showError()
    }

    /**
     * Makes the same call as showContent, revealing the wrapped target again.
     */
    fun hide() {
        loadingLayout?.showContent()
    }

    companion object {
        /**
         * Shared by all LoadingView instances; replacing it affects only builders applied
         * afterwards.
         */
        var tipsProvider: TipsProvider = PlayerStateFormatter()

        private fun setBuilder(view: LoadingView, builder: LoadingBuilder) {
            view.builder = builder
        }
        /**
         * A click with no listener set does nothing, and the clicked view is not used.
         */
        private fun onRetryClick(builder: LoadingBuilder,v:View) {
            builder.listener?.onRetry()
        }
    }

    /**
     * The constructor makes view the target; setTarget can swap in an Activity or Fragment before
     * build.
     */
    class LoadingBuilder(view: View) {
        var listener: LoadingListener? = null
        lateinit var targetContainer: Any
        var loadingView: View? = null
        var loadingRes: Int = 0
        var loadingText: String? = null
        var retryView: View? = null
        var retryRes: Int = 0
        var emptyView: View? = null
        var emptyRes: Int = 0
        var errorView: View? = null
        var errorRes: Int = 0
        var retryBtnId: Int = R.id.tipslayout_error_btn
        /**
         * These text and image defaults take effect only on the tipsProvider default layouts.
         */
        var errorTextRes: Int = R.string.tips_error_need_network_text
        var retryBtnTextRes: Int = R.string.tips_error_retry_load_text
        var retryBtnColor: Int = 0

        @DrawableRes
        var retryBtnBgRes: Int = 0
        var emptyImageRes: Int = R.drawable.tips_error_no_data
        var emptyTextRes: Int = R.string.tips_error_no_data_text
        var loadFailureTextRes: Int = R.string.tips_error_load_failure_text
        var textColor = 0

        init {
            setTarget(view)
        }

        /**
         * Attaches, records the builder, then starts in the loading state, so a freshly built view
         * shows loading until another show call.
         */
        fun build(): LoadingView {
            val view = LoadingView()
            view.attachTo(this)
            setBuilder(view, this)
            view.showLoading()
            return view
        }

        fun setTarget(parentContainer: Any) = apply {
            targetContainer = parentContainer
        }

        fun withListener(customLoadingListener: LoadingListener) = apply {
            this.listener = customLoadingListener
        }

        fun withLoadingText(@StringRes resId: Int) = apply {
            // The string is resolved immediately through the application context, unlike the other
            // with methods, which store resource ids that are resolved when applied.
            this.loadingText = AppConfig.getApplication().getString(resId)
        }

        fun withRetryBtnText(@StringRes resId: Int) = apply {
            this.retryBtnTextRes = resId
        }

        fun withErrorText(@StringRes resId: Int) = apply {
            this.errorTextRes = resId
        }
    }
}

/*
 * FrameLayout that stacks up to five children (content, loading, retry, empty, error) and shows
 * one state at a time by switching their visibility. Each setter swaps the old child for a new
 * one; the Res variants inflate a layout against this container first. The show methods call
 * updateState directly on the main thread and post it otherwise, so the switch itself runs on the
 * main thread. In the loading state the content stays visible beneath the loading view, and the
 * Lottie animations directly inside its tip_bg group are started.
 */
package com.seldatra.android.widget.loading

import android.content.Context
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView
import com.seldatra.android.widget.dialog.R

class CustomLoadingLayout: FrameLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    var mInflater: LayoutInflater

    init {
        // Runs after the constructor's super call, so the inflater is ready before any setter can
        // be called.
        mInflater = LayoutInflater.from(context)
    }

    // 包裹 Loading View 的布局
    var loadingView: View? = null
        private set
    // 包裹 Retry View 的布局
    var retryView: View? = null
        private set
    // 包裹 Empty View 的布局
    var emptyView: View? = null
        private set
    // 包裹 Error View 的布局
    var errorView: View? = null
        private set

    // 初始内容
    var contentView: View? = null
        private set


    /**
     * 当前是否位于主线程
     */
    private fun isMainThread(): Boolean {
        return Looper.myLooper() == Looper.getMainLooper()
    }

    /**
     * 设置内容布局，不传则移除
     * @return 返回内容布局
     */
    fun setContentView(view: View?): View? {
        // The current content child is removed before the new one is added, so repeated calls
        // replace it rather than stack children.
        removeView(contentView)
        if (view != null) {
            addView(view)
            contentView = view
        }
        return contentView
    }

    /**
     * inflate 空数据布局
     * @return 返回空数据布局
     */
    fun setEmptyViewRes(res: Int): View? {
        // Inflated with attachToRoot false so the root gets this layout's params; setEmptyView
        // then adds it as a child.
        val view = mInflater.inflate(res, this, false)
        return setEmptyView(view)
    }
    /**
     * 空数据布局，不传则移除
     * @return  空数据布局
     */
    fun setEmptyView(view: View?): View? {
        removeView(emptyView)
        if (view != null) {
            addView(view)
            emptyView = view
        }
        return emptyView
    }

    /**
     * inflate 错误布局
     * @return 返回错误布局
     */
    fun setErrorViewRes(res: Int): View? {
        val view = mInflater.inflate(res, this, false)
        return setErrorView(view)
    }
    /**
     * 错误布局，不传则移除
     * @return 错误布局
     */
    fun setErrorView(view: View?): View? {
        removeView(errorView)
        if (view != null) {
            addView(view)
            errorView = view
        }
        return errorView
    }

    /**
     * inflate 加载中布局
     * @return 返回加载中布局
     */
    fun setLoadingViewRes(res: Int): View? {
        val view = mInflater.inflate(res, this, false)
        return setLoadingView(view)
    }
    /**
     * 加载中布局，不传则移除
     * @return 加载中布局
     */
    fun setLoadingView(view: View?): View? {
        removeView(loadingView)
        if (view != null) {
            // Index childCount appends the loading view last so it draws above the children
            // present now; the other setters also append, so a view set later will draw above it.
            addView(view, childCount)
            loadingView = view
        }
        return loadingView
    }

    /**
     * inflate 重新加载布局
     * @return 返回重新加载布局
     */
    fun setRetryViewRes(res: Int): View? {
        val view = mInflater.inflate(res, this, false)
        return setRetryView(view)
    }
    /**
     * 重新加载布局，不传则移除
     * @return 重新加载布局
     */
    fun setRetryView(view: View?): View? {
        removeView(retryView)
        if (view != null) {
            addView(view)
            retryView = view
        }
        return retryView
    }

    /**
     * 显示内容视图
     */
    fun showContent() {
        // Off the main thread the update is posted to this view's queue, so visibility has not
        // changed yet when the call returns.
        if (isMainThread()) {
            updateState(STATE_CONTENT)
        } else {
            post { updateState(STATE_CONTENT) }
        }
    }

    /**
     * 显示空数据视图
     */
    fun showEmpty() {
        if (isMainThread()) {
            updateState(STATE_EMPTY)
        } else {
            post { updateState(STATE_EMPTY) }
        }
    }

    /**
     * 显示错误视图
     */
    fun showError() {
        if (isMainThread()) {
            updateState(STATE_ERROR)
        } else {
            post { updateState(STATE_ERROR) }
        }
    }

    /**
     * 显示加载中视图
     */
    fun showLoading() {
        if (isMainThread()) {
            updateState(STATE_LOADING)
        } else {
            post { updateState(STATE_LOADING) }
        }
    }

    /**
     * 显示重连视图
     */
    fun showRetry() {
        if (isMainThread()) {
            updateState(STATE_RETRY)
        } else {
            post { updateState(STATE_RETRY) }
        }
    }

    /**
     * A code matching no branch changes nothing, and children never set are skipped by the safe
     * calls.
     */
    private fun updateState(state: Int) {
        when (state) {
            STATE_LOADING -> {
                retryView?.visibility = View.GONE
                emptyView?.visibility = View.GONE
                errorView?.visibility = View.GONE
                // Content stays visible so the loading view overlays it instead of replacing it.
                contentView?.visibility = View.VISIBLE
                loadingView?.visibility = View.VISIBLE

                // If the loading view has no tip_bg group of this type, no animation is started.
                val bg = loadingView?.findViewById<ViewGroup>(R.id.tip_bg)
                bg?.let {
                    // Only direct children of tip_bg are checked; Lottie views nested deeper are
                    // not started.
                    for (i in 0 until it.childCount) {
                        val view = it.getChildAt(i)
                        if (view is LottieAnimationView) {
                            val speed = view.speed
                            // A negative speed is reversed before playing. Every Lottie child
                            // is played.
                            if (speed < 0) {
                                view.reverseAnimationSpeed()
                            }
                            view.playAnimation()
                        }
                    }
                }
            }
            STATE_CONTENT -> {
                loadingView?.visibility = View.GONE
                retryView?.visibility = View.GONE
                emptyView?.visibility = View.GONE
                errorView?.visibility = View.GONE
                contentView?.visibility = View.VISIBLE
            }
            STATE_EMPTY -> {
                loadingView?.visibility = View.GONE
                retryView?.visibility = View.GONE
                contentView?.visibility = View.GONE
                errorView?.visibility = View.GONE
                emptyView?.visibility = View.VISIBLE
            }
            STATE_RETRY -> {
                loadingView?.visibility = View.GONE
                contentView?.visibility = View.GONE
                emptyView?.visibility = View.GONE
                errorView?.visibility = View.GONE
                retryView?.visibility = View.VISIBLE
            }
            STATE_ERROR -> {
                contentView?.visibility = View.GONE
                loadingView?.visibility = View.GONE
                retryView?.visibility = View.GONE
                emptyView?.visibility = View.GONE
                errorView?.visibility = View.VISIBLE
            }
        }
    }

    companion object {

        /**
         * Private keys used only to pick a branch in updateState.
         */
        private const val STATE_LOADING = 0
        private const val STATE_RETRY = 1
        private const val STATE_ERROR = 2

        private const val STATE_EMPTY = 3
        private const val STATE_CONTENT = 4

    }

}

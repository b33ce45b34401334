/*
 * Builds a status-hint display (empty data, request failed, network error) for a given view.
 * Builder gathers settings into one BuildVO, seeded with three default drawables in empty, failed,
 * network order. build() makes a fresh HintLayout, hands it that BuildVO and returns the display
 * it creates. setBuildVO has to run before createHintView, because buildVO has no value until
 * then.
 */
package com.seldatra.android.widget.hintlayout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import app.channel.Pair2
import hint.ui.HintController
import hint.ui.HintDisplay
import hint.ui.HintStateController
import hint.ui.RetryListener

/**
 * 状态提示区域容器
 */
class HintLayout : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Lateinit: reading it before setBuildVO throws UninitializedPropertyAccessException.
     */
    private lateinit var buildVO: BuildVO

    private var hintView: HintDisplay? = null

    /**
     * 初始化 hint view
     */
    private fun createHintView(): HintDisplay {
        // Only TYPE_NETWORK gets HintController; every other type, including the default
        // TYPE_FAILED, gets HintStateController.
        val view = if (buildVO.type == BuildVO.TYPE_NETWORK) {
            HintController(this, buildVO)
        } else {
            HintStateController(this, buildVO)
        }
        hintView = view
        return view
    }

    fun setBuildVO(vo: BuildVO) {
        buildVO = vo
    }

    /**
     * Builder
     */
    class Builder(view: View) {

        private val context: Context = view.context
        /**
         * Kept as Any and stored in BuildVO, where it takes part in equality and hashing.
         */
        private val container: Any = view
        private lateinit var vo: BuildVO

        init {
            initDefaults()
        }

        private fun initDefaults() {
            vo = BuildVO(
                container,
                listOf(
                    R.drawable.wgt_hint_ic_empty,
                    R.drawable.wgt_hint_ic_error_failed,
                    R.drawable.wgt_hint_ic_error_network
                )
            )
        }

        /**
         * Copies the list, replaces one entry and stores the copy. Indexes follow the type
         * constants: 0 empty, 1 failed, 2 network. An index outside 0 to 2 throws
         * IndexOutOfBoundsException.
         */
        fun setDrawableAt(index: Int, @DrawableRes drawable: Int): Builder {
            val drawableList = vo.drawableRes.toMutableList()
            drawableList[index] = drawable
            vo.drawableRes = drawableList
            return this
        }

        fun setFailedDrawable(@DrawableRes drawable: Int): Builder {
            // TYPE_FAILED is 1, which is the slot of the default failed drawable.
            return setDrawableAt(BuildVO.TYPE_FAILED, drawable)
        }

        fun setListener(listener: RetryListener): Builder {
            vo.listener = listener
            return this
        }

        fun setLayoutRes(@LayoutRes layoutRes: Int): Builder {
            vo.layoutRes = layoutRes
            return this
        }

        fun setType(type: Int): Builder {
            vo.type = type
            return this
        }

        fun setNetworkType(): Builder {
            return setType(BuildVO.TYPE_NETWORK)
        }

        /**
         * Every call builds a new layout holding the same vo object, so setter calls made after
         * build() change the object that earlier layouts hold too.
         */
        fun build(): HintDisplay {
            val layout = HintLayout(context).apply {
                setBuildVO(vo)
            }
            return layout.createHintView()
        }
    }

    /**
     * Equality, hashing and toString use only container and drawableRes; two objects differing
     * only in type, texts, ratio or listener compare equal.
     */
    class BuildVO(val container: Any, var drawableRes: List<Int>) {
        @LayoutRes
        var layoutRes: Int? = null
        var titleTexts: Pair2<String, String>? = null
        var descTexts: Pair2<String, String>? = null
        var btnTexts: Pair2<String, String>? = null
        var listener: RetryListener? = null
        /**
         * Each pair holds a message resource and a second resource; empty uses 0 as its second
         * value, while failed and network share the retry string.
         */
        var emptyRes = Pair2(R.string.wgt_hint_error_empty, 0)
        var failedRes = Pair2(R.string.wgt_hint_error_failed, R.string.wgt_hint_retry)
        var networkRes = Pair2(R.string.wgt_hint_error_network, R.string.wgt_hint_retry)
        var ratio: Float? = null
        /**
         * Defaults to TYPE_FAILED, so an unset type leads to HintStateController.
         */
        var type: Int = TYPE_FAILED
        /**
         * The three ResId getters return the resource pairs; emptyTipsStr, failedTipsStr and
         * networkTipsStr return titleTexts, descTexts and btnTexts respectively.
         */
        val emptyTipsStrResId get() = emptyRes
        val failedTipsStrResId get() = failedRes
        val networkTipsStrResId get() = networkRes
        val emptyTipsStr get() = titleTexts
        val failedTipsStr get() = descTexts
        val networkTipsStr get() = btnTexts

        companion object {
            /**
             * None
             */
            val TYPE_NONE: Int = -1
            /**
             * 空数据
             */
            val TYPE_EMPTY: Int = 0
            /**
             * 【默认】接口请求失败
             */
            val TYPE_FAILED: Int = 1
            /**
             * 网络异常
             */
            val TYPE_NETWORK: Int = 2
            /**
             * 自定义布局
             */
            val TYPE_CUSTOM: Int = 9
            /**
             * TYPE_LOADING equals TYPE_NONE (-1) and TYPE_HIDDEN equals TYPE_CUSTOM (9), so by
             * value each pair cannot be told apart.
             */
            val TYPE_LOADING: Int = TYPE_NONE
            val TYPE_HIDDEN: Int = TYPE_CUSTOM
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BuildVO) return false

            if (container != other.container) return false
            if (drawableRes != other.drawableRes) return false

            return true
        }

        override fun hashCode(): Int {
            var result = container.hashCode()
            result = 31 * result + drawableRes.hashCode()
            return result
        }

        override fun toString(): String {
            return "BuildVO(container=$container, drawableRes=$drawableRes)"
        }
    }
}

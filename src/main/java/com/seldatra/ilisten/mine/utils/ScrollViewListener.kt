package com.seldatra.ilisten.mine.utils

import androidx.core.widget.NestedScrollView

/**
 * Subclasses must override onScrollChange, since this implementation cannot be used as is.
 */
open class ScrollViewListener : NestedScrollView.OnScrollChangeListener {
    /**
     * 回调接口，用于监听滚动
     *
     * @param v          滚动的视图
     * @param scrollX    x轴上的滚动的距离
     * @param scrollY    y轴上的滚动的距离
     * @param oldScrollX x轴上的滚动的距离 之前
     * @param oldScrollY y轴上的滚动的距离 之前
     */
    override fun onScrollChange(
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // 基类实现始终抛出异常
        throw NullPointerException()
    }
}

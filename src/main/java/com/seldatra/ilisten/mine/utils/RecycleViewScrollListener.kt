package com.seldatra.ilisten.mine.utils

import androidx.recyclerview.widget.RecyclerView

/**
 * Subclasses must override onScrolled without calling this implementation.
 */
open class RecycleViewScrollListener : RecyclerView.OnScrollListener() {
    /**
     * 滚动
     * @param recyclerView
     * @param dx
     * @param dy
     * dx：x轴滚动距离，大于0右滚动，小于0左滚动
     * dy：y轴滚动距离，大于0下滚动，小于0上滚动
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // 基类实现始终抛出异常
        throw NullPointerException()
    }
}

/*
 * Maps a paged list load result onto a RecyclerView, a hint display and a refresh layout. Loading
 * shows the hint's loading view. Success ends the refresh and load-more, then shows the empty hint
 * or shows the content and submits the buffer's snapshot. Failure ends both and shows the error
 * hint only on a first load.
 */
package com.seldatra.ilisten.content.ui

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseVO
import app.ui.base.PagedBuffer
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import hint.ui.HintDisplay
import resource.Resource

// 加载列表结果的统一处理逻辑
class ResultListRenderer(
    private val rcvList: RecyclerView,
    private val hintLayout: HintDisplay,
    private val srl: SmartRefreshLayout
) {
    fun <T : BaseVO> render(result: Resource<PagedBuffer<T>>) {
        when (result.status) {
            Resource.Status.LOADING -> {
                hintLayout.showLoading()
            }

            Resource.Status.SUCCESS -> {
                srl.finishRefresh()
                // Null data is not true here, so load-more ends normally rather than with no more
                // data.
                if (result.data?.isNoMore() == true) {
                    srl.finishLoadMoreWithNoMoreData()
                } else {
                    srl.finishLoadMore()
                }
                if (result.data?.isCacheEmpty() == true) {
                    // 列表为空
                    hintLayout.showEmpty()
                } else {
                    // If the adapter is not a ListAdapter nothing is submitted, and a null buffer
                    // submits an empty list.
                    hintLayout.showContent()
                    (rcvList.adapter as? ListAdapter<T, *>)?.submitList(
                        result.data?.snapshot() ?: listOf()
                    )
                }
            }

            Resource.Status.FAILED -> {
                srl.finishRefresh()
                // Passing false ends load-more as failed.
                srl.finishLoadMore(false)

                // Null data counts as a first load and shows the error hint; otherwise the rows
                // already loaded stay visible.
                if (result.data?.isFirstLoad() != false) {
                    // 首次加载失败
                    hintLayout.showError()
                } else {
                    hintLayout.showContent()
                }
            }
        }
    }
}

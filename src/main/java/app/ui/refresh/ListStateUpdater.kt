/*
 * Maps the load status of a paged resource onto a hint view and a SmartRefreshLayout. When the
 * buffer has cached data, it calls the fill callback with the buffer's first-load flag.
 */
package app.ui.refresh

import android.content.Context
import app.ui.base.PagedBuffer
import com.seldatra.android.common.util.ToastUtils
import com.seldatra.ilisten.base.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import hint.ui.HintDisplay
import resource.Resource

fun <T> Resource<PagedBuffer<T>>.bindLoadState(
    context: Context,
    hintController: HintDisplay?,
    layout: SmartRefreshLayout?,
    funFillList: (Boolean) -> Unit
) {
    when (status) {
        Resource.Status.LOADING -> {
            // loading 时不显示Hint Layout
            layout?.resetNoMoreData()
        }
        Resource.Status.SUCCESS -> {
            // 数据填充
            if (data != null && !data!!.isCacheEmpty()) {
                hintController?.showContent()
                funFillList.invoke(data!!.isFirstLoad())
            } else {
                // empty data
                hintController?.showEmpty()
            }

            layout?.finishRefresh(true)
            // A null buffer counts as having no more data, so load-more ends with the no-more
            // footer.
            if (data != null && !data!!.isNoMore()) {
                layout?.finishLoadMore()
            } else {
                // 显示"没有更多数据"
                layout?.finishLoadMoreWithNoMoreData()
            }
        }
        Resource.Status.FAILED -> {
            // 没有缓存数据时显示错误提示，否则只提示网络失败
            val cacheEmpty = data == null || data!!.isCacheEmpty()
            layout?.finishRefresh(false)
            layout?.finishLoadMore(false)
            if (cacheEmpty) {
                hintController?.showError(true, true)
            } else {
                ToastUtils.showResId(context, R.string.cmm_network_failed)
                hintController?.showContent()
            }
        }
        else -> {}
    }
}

package com.seldatra.android.ad.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.seldatra.android.common.util.SpStore
import page.model.PageItem
import resource.Resource

/**
 * 下拉弹窗业务（广告“展示控制”逻辑）
 *
 * 广告 ID 已保存的广告不再展示（除非 [pullAdShown] 为 true）
 */
class PullViewModel : AdViewModel() {

    // 为 true 时不按已保存的广告 ID 过滤
    var pullAdShown: Boolean = false

    // 根据控制策略 筛选广告
    val adLiveData: LiveData<Resource<PageItem?>> =
        adData.map { source ->
            if (source.data == null) {
                // Loading, failed, or success with null items all pass through with a null item
                // and the same status.
                Resource.create(source.status, null, source.error, source.message)
            } else {
                // 不过滤 或者 广告 ID 未保存的广告 -> 显示
                val topItem = source.data?.firstOrNull()?.takeIf {
                    // Only the first item is checked. If it is saved, the result is null even when
                    // later items are unsaved.
                    pullAdShown || !isSavedAdId(it.id)
                }
                Resource.create(source.status, topItem, source.error, source.message)
            }
        }

    // 广告 ID 是否已保存
    private fun isSavedAdId(adId: String): Boolean =
        adId == SpStore.getDefault().getString("pull_dialog_ad_id")

    // 保存广告 ID
    fun saveAdId(adId: String) {
        // Only one ID is kept. Saving a new one overwrites it, so the earlier ad can show again.
        SpStore.getDefault().putString("pull_dialog_ad_id", adId)
    }
}

/*
 * Fetches ads for the given player parameters on the IO dispatcher and publishes each stage to
 * adData: first a loading state, then either a success with the converted items or a failure
 * carrying the repository's code and message. Subclasses build their own views by mapping adData,
 * and setKeyResolver supplies the resolver used during conversion.
 */
package com.seldatra.android.ad.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import page.model.PageItem
import page.model.toPageItem
import app.player4.PlayerParams
import repository.AdRepository
import resource.Resource

/**
 * 广告数据视图模型基类,负责数据最原始的加载 ([adData]),向子类提供基础数据
 */
open class AdViewModel : ViewModel() {
    /**
     * 广告数据转换时使用的解析器
     */
    private var keyResolver: ((String) -> String)? = null

    /**
     * 广告加载结果（含状态, 返回数据 (广告数据列表), 错误信息）
     */
    val adData: MutableLiveData<Resource<List<PageItem>?>> = MutableLiveData()

    // 加载广告数据（加载中、成功、失败的结果都写入 adData ）
    fun loadAdData(params: PlayerParams) {
        // postValue is needed here because this coroutine runs off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            adData.postValue(Resource.loading())

            val result = AdRepository.fetchAds(params.position, params.limit, params.params)
            // A success without data is reported as a failure, so a success always carries a list;
            // that list is empty when every item fails conversion.
            if (result.isSuccess && result.data != null) {
                // 转换后的广告对象列表
                val items: List<PageItem>? = result.data?.mapNotNull {
                    // 转换失败（返回 null）的项被过滤
                    toPageItem(it, params.position, keyResolver)
                }
                // 加载成功 -> 发送转换后的数据
                adData.postValue(Resource.success(items))
            } else {
                // 加载失败或无数据 -> 发送失败结果
                adData.postValue(Resource.failed(result.code, result.message, null))
            }
        }
    }

    fun setKeyResolver(resolver: ((String) -> String)?) {
        keyResolver = resolver
    }
}

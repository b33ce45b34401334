package com.seldatra.android.ad.viewModel

import androidx.collection.LruCache
import androidx.lifecycle.ViewModel
import com.seldatra.android.ad.utils.AdLog
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import page.model.PageItem
import page.model.toPageItem
import app.player4.PlayerParams
import repository.AdRepository
import resource.Resource

/**
 * 声音广告数据模型，基于 [AdRepository] 获取广告数据，并进行解析和封装
 */
class VoiceADVM : ViewModel() {
    // 请求参数 key -> 广告列表的内存缓存
    companion object {
        /**
         * Shared by every VoiceADVM and kept after onCleared. It holds at most 10 parameter keys.
         */
        private val adCache = LruCache<String, List<PageItem>>(10)
    }

    /**
     * 广告数据转换时使用的解析器
     */
    private var keyResolver: ((String) -> String)? = null

    // 最近一次加载的参数
    private var lastParams: PlayerParams? = null

    // 当前广告
    private var currentAd: PageItem? = null

    /**
     * 构建缓存 key：对请求参数（字典序）拼接
     */
    private fun buildCacheKey(param: PlayerParams): String {
        // The position and the key=value pairs, in key order, form the key; limit is left out. For
        // example, position 1 with {b=2, a=1} gives "1#a=1$b=2".
        return "${param.position}#" + param.params
            .toSortedMap()
            .entries
            .joinToString("$") { "${it.key}=${it.value}" }
    }

    /**
     * 优先读缓存，逐条校验；无可用缓存时请求接口并写入缓存
     * @param  params 广告加载参数
     * @param needBothRes 是否要求 description 与 url 都存在
     * @param ignoreCount 是否忽略展示次数校验（count）
     * @return Flow<Resource<Pair<PageItem, Int>?>>
     *     命中缓存时数据为 Pair(选中的广告, 在列表中的索引)；
     *     请求成功后数据为 null
     */
    fun loadAdData(
        params: PlayerParams,
        needBothRes: Boolean,
        ignoreCount: Boolean
    ): Flow<Resource<Pair<PageItem, Int>?>> {
        lastParams = params
        // Cold flow: the cache lookup and fetch run again on each collection.
        return flow {
            emit(Resource.loading())
            val key = buildCacheKey(params)
            val cachedRes: Pair<PageItem, Int>? = findCachedAd(key, needBothRes, ignoreCount)
            if (cachedRes != null) {
                currentAd = cachedRes.first
                // On a cache hit the network is skipped, and currentAd is the item held in the
                // cache.
                emit(Resource.success(cachedRes))
                return@flow
            }

            val result = AdRepository.fetchAds(params.position, params.limit, params.params)
            if (result.isSuccess && result.data != null) {
                // 写入缓存
                val items: List<PageItem>? = result.data?.mapNotNull {
                    // 转换失败（返回 null）的项被过滤
                    toPageItem(it, params.position, keyResolver)
                }
                // Empty results are not cached, so the next call fetches again.
                if (!items.isNullOrEmpty()) {
                    adCache.put(key, items.toList())
                }

                // 未命中缓存：返回空数据
                emit(Resource.success(null))
            } else {
                emit(Resource.failed(result.code, result.message, null))
            }
        }
    }

    /**
     * loadAdData under the name VoiceADView calls it by.
     */
    fun loadAdFlow(params: PlayerParams, needBothRes: Boolean, ignoreCount: Boolean) =
        loadAdData(params, needBothRes, ignoreCount)

    /**
     * 当前广告的可展示次数减一，并清除当前广告
     */
    fun releaseCurrentAd() {
        // This is the same object held in the cached list, so the lower count applies to later
        // cache lookups.
        currentAd?.also {
            it.count--
            currentAd = null
        }
    }

    /**
     * 从广告列表中找到第一个可用广告
     *
     * 校验内容：
     * - 文案资源：description / url 不为空
     * - 可展示次数：count > 0 或者 忽略 count 校验规则
     *
     * 说明：
     * - 当 needBothRes=true 时，description / url 都必须不为空；
     * - 当 needBothRes=false 时，只要 description 或 url 其中一种存在且非空就可用。
     *
     * @param list 广告列表
     * @param needBothRes 是否要求文案资源（description + url）都存在：
     *        - true：需要同时校验，全部满足才通过
     *        - false：满足其中任意一种资源即可
     * @param ignoreCount 是否忽略展示次数校验（count）
     * @return 找到可用项则返回 Pair(广告项, 索引)，否则返回 null
     */
    private fun findFirstUsableAd(
        list: List<PageItem>,
        needBothRes: Boolean,
        ignoreCount: Boolean
    ): Pair<PageItem, Int>? {
        // countValid is true when the count check fails (count <= 0 and not ignored). An item is
        // usable only when it is false.
        val index = list.indexOfFirst { item ->
            val countValid = !ignoreCount && item.count <= 0
            if (needBothRes) {
                val description = item.description
                return@indexOfFirst if (description.isNullOrEmpty()) {
                    false
                } else {
                    val url = item.url
                    if (url.isNullOrEmpty()) {
                        false
                    } else {
                        !countValid
                    }
                }
            } else {
                val description = item.description
                return@indexOfFirst if (description.isNullOrEmpty()) {
                    val url = item.url
                    if (url.isNullOrEmpty()) {
                        false
                    } else {
                        !countValid
                    }
                } else {
                    !countValid
                }
            }
        }

        // indexOfFirst returns -1 when no item passes.
        return if (index >= 0) list[index] to index else null
    }

    fun setKeyResolver(resolver: ((String) -> String)?) {
        keyResolver = resolver
    }

    override fun onCleared() {
        AdLog.logDebug { "VoiceADVM, onCleared@${hashCode()}" }
    }

    private fun findCachedAd(
        key: String,
        needBothRes: Boolean,
        ignoreCount: Boolean
    ): Pair<PageItem, Int>? {
        // A missing key or no usable item returns null, which makes the caller fetch.
        val cached = adCache[key]
        return cached?.let {
            val first = findFirstUsableAd(it, needBothRes, ignoreCount)
            first
        }
    }
}

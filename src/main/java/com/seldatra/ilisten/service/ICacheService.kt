package com.seldatra.ilisten.service

import app.content.model.TokenCache
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * ARouter provider for TokenCache entries keyed by their accessToken. Every method suspends, so
 * call it from a coroutine.
 */
interface ICacheService : IProvider {
    // 获取指定内容的 TokenCache
    suspend fun getCache(key: String): TokenCache?

    // 保存 TokenCache
    suspend fun saveCache(value: TokenCache)

    // 删除所有 TokenCache
    suspend fun clearCache()

    /**
     * Removes every entry whose key starts with key.
     */
    suspend fun removeCache(key: String)

    // 删除指定内容的 TokenCache
    suspend fun deleteCache(alias: String) = removeCache(alias)
}

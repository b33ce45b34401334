/*
 * Persists TokenCache objects as CacheEntry rows through the DAO from MineDBHelper, keyed by
 * accessToken with refreshToken as the stored value. saveCache converts through modelToEntity and
 * getCache converts back through entityToModel, so savedAt on a read model is the updatedAt
 * stamped at write time.
 */
package com.seldatra.ilisten.mine.service

import android.content.Context
import android.os.SystemClock
import com.alibaba.android.arouter.facade.annotation.Route
import com.seldatra.ilisten.mine.repo.local.MineDBHelper
import com.seldatra.ilisten.service.ICacheService
import app.content.flow.CacheDao
import app.model.CacheEntry
import app.content.model.TokenCache

@Route(path = "/minebiz/cache")
class CacheServiceImpl : ICacheService {
    /**
     * Defers the DAO lookup until cacheDao is first read; only clearCache goes through it, while
     * the other calls fetch the DAO each time.
     */
    private val cacheDaoLazy = lazy {
        MineDBHelper.instance.cacheDao()
    }

    val cacheDao: CacheDao
        get() = cacheDaoLazy.value

    override suspend fun getCache(key: String): TokenCache? {
        // Yields null when the DAO returns no entry for key.
        return MineDBHelper.instance.cacheDao().getCache(key)?.let { entity ->
            entityToModel(entity)
        }
    }

    override suspend fun saveCache(value: TokenCache) {
        modelToEntity(value)?.let { entity ->
            MineDBHelper.instance.cacheDao().insertCaches(entity)
        }
    }

    override suspend fun clearCache() {
        cacheDao.empty()
    }

    override suspend fun removeCache(key: String) {
        MineDBHelper.instance.cacheDao().deleteByPrefix(key)
    }

    override fun init(context: Context?) {}

    fun entityToModel(entity: CacheEntry): TokenCache {
        val tc = TokenCache()
        tc.accessToken = entity.key
        tc.refreshToken = entity.value
        tc.savedAt = entity.updatedAt
        return tc
    }

    fun modelToEntity(model: TokenCache): CacheEntry? {
        // Entries without a key are not stored
        val key = model.accessToken ?: return null
        val entity = CacheEntry()
        entity.key = key
        entity.value = model.refreshToken
        // Milliseconds since boot, including deep sleep, not wall-clock time.
        entity.updatedAt = SystemClock.elapsedRealtime()
        return entity
    }
}

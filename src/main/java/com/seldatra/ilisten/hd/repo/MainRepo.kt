/*
 * Fetches the preload configuration from the network, saves it as JSON under an
 * environment-specific cache key when it carries intro phrases, and falls back to the cached copy
 * when the request returns no data. The cache service is looked up through ActivityTracker on
 * first use.
 */
package com.seldatra.ilisten.hd.repo

import app.content.model.TokenCache
import com.seldatra.android.common.util.JSONUtils
import com.seldatra.android.network.ApiHosts
import com.seldatra.android.network.ResponseResult
import com.seldatra.ilisten.hd.repo.api.result.PreloadBeanResult
import com.seldatra.ilisten.service.ICacheService
import network.result.BaseRepo
import preload.api.PreloadApi
import com.seldatra.android.ActivityTracker

object MainRepo  : BaseRepo() {
    private val cacheService by lazy  {
        ActivityTracker.getInstance().getService(ICacheService::class.java)
    }

    suspend fun getPreload(): PreloadBeanResult.DataBean? {
        // The key includes the environment, so each environment reads and writes its own cached
        // copy.
        val key = "e"+ ApiHosts.environment + ".config"
        val preload = PreloadApi().fetchPreload().data
        // Only a payload with intro phrases is written, so a response without them never replaces
        // the cached copy.
        if (preload?.introPhrases != null) {
            val cacheValue = TokenCache(key, JSONUtils.toJson(preload))
            cacheService.saveCache(cacheValue)
        }
        if(preload != null) {
            return preload
        }
        // Fall back to the last cached copy when the request returned nothing
        val cache = cacheService.getCache(key)
        if (cache != null) {
            // Reads the JSON back from the refreshToken field of the stored TokenCache.
            return JSONUtils.fromJson(cache.refreshToken, PreloadBeanResult.DataBean::class.java)
        }
        return null
    }
}

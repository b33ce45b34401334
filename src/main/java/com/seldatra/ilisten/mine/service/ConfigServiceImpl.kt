package com.seldatra.ilisten.mine.service

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.seldatra.ilisten.mine.repo.ComplexConfigRepo
import com.seldatra.ilisten.service.ICacheService
import com.seldatra.ilisten.service.IConfigService
import app.content.model.TokenCache
import app.buying.Router as ServiceManager

@Route(path = "/minebiz/config")
class ConfigServiceImpl : IConfigService {
    private suspend fun pullConfigs(
        cacheService: ICacheService,
        key: String,
        keys: String?
    ): TokenCache? {
        return ComplexConfigRepo().fetchComplexConfig(key).let { result ->
            result.takeIf { it.isSuccess }?.data?.let {
                it.list?.let { list ->
                    var act: TokenCache? = null
                    var preferred = false
                    for (item in list) {
                        val value = item.value
                        // Items with a null or empty value are neither cached nor returned.
                        if (!value.isNullOrEmpty()) {
                            val tk = TokenCache(item.key, value)
                            cacheService.saveCache(tk)
                            // Items are checked one by one with no early exit, so act ends as the
                            // last listed item whose key equals keys, or else the last whose key equals key.
                            if (!keys.isNullOrEmpty() && keys == item.key) {
                                act = tk
                                preferred = true
                            } else if (!preferred && key.isNotEmpty() && key == item.key) {
                                act = tk
                            }
                        }
                    }
                    act
                }
            }
        }
    }

    override suspend fun getConfig(key: String, keys: String?): String? {
        val cacheService = ServiceManager.getService(ICacheService::class.java)
        var active: TokenCache? = null
        // keys is looked up first; key is tried only if that finds nothing.
        if (!keys.isNullOrEmpty()) {
            active = cacheService.getCache(keys)
        }
        if (null == active) {
            active = cacheService.getCache(key)
        }
        // A cached value is used until it is near expiry; otherwise the configs are pulled again
        active?.let {
            if (!it.isNearExpiry()) {
                return it.refreshToken
            }
        }

        // If the pull fails or finds no match, active keeps the near-expiry cached value, and that
        // value is still returned.
        pullConfigs(cacheService, key, keys)?.let {
            active = it
        }
        return active?.refreshToken
    }

    override fun init(context: Context) {}
}

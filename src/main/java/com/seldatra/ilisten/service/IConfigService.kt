package com.seldatra.ilisten.service

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 获取配置数据：一般包括图片地址，链接地址，文字等
 */
interface IConfigService : IProvider {
    /**
     * Suspends until the value for keys (or, without it, key) is available; null when the
     * configuration holds none.
     */
    suspend fun getConfig(key: String, keys: String?): String?

    suspend fun getString(key: String, keys: String?): String? = getConfig(key, keys)

    suspend fun getSettingsRule(key: String, keys: String?): String? = getConfig(key, keys)
}

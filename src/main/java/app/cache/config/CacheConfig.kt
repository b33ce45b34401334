/*
 * Serializable cache settings: an optional directory plus a size limit in bytes.
 */
package app.cache.config

import java.io.File
import java.io.Serializable

data class CacheConfig(
    var cacheDir: File? = null,
    /**
     * 下载的内容硬盘 Cache 最大值
     * 默认 -1
     */
    var maxSizeB: Long = -1,

    ): Serializable

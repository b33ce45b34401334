/*
 * Clears cached data on the IO dispatcher: three named storage directories and the application
 * cache directory each go through StorageUtils.renameAndDelete, and then the local database's
 * cache table is emptied.
 */
package com.seldatra.ilisten.mine.uc

import com.seldatra.android.AppConfig
import com.seldatra.android.common.util.StorageUtils
import com.seldatra.ilisten.mine.repo.local.MineDBHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CacheUC {
    suspend fun clear() {
        // The caller's thread does none of the file or database work, and clear returns only after
        // all of it has finished.
        withContext(Dispatchers.IO) {
            val httpDir = AppConfig.storage.getDir("http")
            val imageDir = AppConfig.storage.getDir("image")
            val mediaDir = AppConfig.storage.getDir("media")
            StorageUtils.renameAndDelete(httpDir)
            StorageUtils.renameAndDelete(imageDir)
            StorageUtils.renameAndDelete(mediaDir)
            StorageUtils.renameAndDelete(AppConfig.getApplication().cacheDir)
            // The cache table is emptied only after every directory above has been handled.
            MineDBHelper.instance.cacheDao().empty()
        }
    }
}

/*
 * Picks the start-up tone record: a built-in raw resource default, a tone chosen remotely, or one
 * cached in the local database under cacheKey. load asks UserPrivilegeChecker first, then the
 * remote API, then the cache. A remote hit goes through save, which writes the record to the cache
 * so later loads can fall back on it. Cached records that belong to another user or have no remark
 * are deleted.
 */
package com.seldatra.ilisten.mine.uc

import app.mine.api.LaunchAudioApi
import com.seldatra.android.common.util.JSONUtils
import com.seldatra.ilisten.mine.R
import com.seldatra.ilisten.mine.repo.local.MineDBHelper
import app.model.CacheEntry
import app.content.model.UserSyncRecord
import session.UserSession

class StartUpToneUC {
    private val cacheKey = "53746172745570546F6E65"

    /**
     * Points the record at the app's bundled raw tone; forceSync becomes its offline flag.
     */
    fun defaultTone(forceSync: Boolean): UserSyncRecord {
        return UserSyncRecord("", forceSync, "raw://${R.raw.welcome_koudaigushi}", null)
    }

    suspend fun load(): UserSyncRecord {
        val p = UserPrivilegeChecker()
        // Disabled gives the default with false and status 0 gives the default with true;
        // otherwise remote, then cache, then the default with true.
        if (!p.isEnabled()) {
            return defaultTone(false)
        }
        if (p.getStatus() == 0) {
            return defaultTone(true)
        }

        // 获取远程数据
        val result = loadFromRemote()
        if (result != null) {
            return result
        }

        // 从缓存中获取
        return loadFromCache() ?: defaultTone(true)
    }

    private suspend fun loadFromCache(): UserSyncRecord? {
        val cacheDao = MineDBHelper.cacheDao()
        val cache = cacheDao.getCache(cacheKey)
        if (cache != null) {
            JSONUtils.fromJson(cache.value, UserSyncRecord::class.java)?.apply {
                // A record is kept only if its userId is empty or matches the signed-in user and
                // its remark (the tone URL) is present; anything else falls through to the delete.
                if (this.userId.isEmpty() || this.userId == UserSession.currentUserId()) {
                    if (!this.remark.isNullOrEmpty()) {
                        return this
                    }
                }
                cacheDao.delete(cacheKey)
            }
        }
        return null
    }

    private suspend fun loadFromRemote(): UserSyncRecord? {
        val api = LaunchAudioApi()
        val result = api.getStartUpTones(null, 1, 300)
        if (result.isSuccess && result.data != null) {
            // 1 开启
            val forceSync = (result.data?.isOpen() ?: "0") == "1"
            val url = result.data?.getSelectedItem()?.url
            if (!url.isNullOrEmpty()) {
                // The selected item's id is passed in as iconUrl and stored in itemId.
                return save(forceSync, url, result.data?.getSelectedItem()?.id)
            }
        }
        return null
    }

    suspend fun saveToCache(tone: UserSyncRecord) {
        val cacheDao = MineDBHelper.cacheDao()
        cacheDao.insertCaches(
            CacheEntry().apply {
                key = cacheKey
                // loadFromCache reads this value back with JSONUtils.fromJson.
                value = tone.toString()
            }
        )
    }

    suspend fun save(
        forceSync: Boolean, resourceUrl: String,
        iconUrl: String?,
    ): UserSyncRecord {
        // Stamping the current user id makes loadFromCache reject this record once another user is
        // signed in.
        val tone = UserSyncRecord(
            userId = UserSession.currentUserId(),
            offline = forceSync,
            remark = resourceUrl,
            itemId = iconUrl,
        )
        saveToCache(tone)
        return tone
    }
}

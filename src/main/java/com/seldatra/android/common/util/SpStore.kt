/*
 * Wraps one SharedPreferences file opened from the AppConfig Application, with typed getters and
 * setters. Each setter makes its own editor and either calls apply(), which is asynchronous and
 * the default of the putX methods, or commit(), which is synchronous, chosen by a flag. The
 * Factory companion caches one SpStore per name-and-mode key. Direct construction bypasses that
 * cache.
 */
package com.seldatra.android.common.util

import android.content.SharedPreferences
import com.seldatra.android.AppConfig

open class SpStore(spName: String = "app_setting", mode: Int = 0) {

    private val prefs: SharedPreferences

    init {
        prefs = AppConfig.getApplication().getSharedPreferences(spName, mode)
    }

    fun contains(key: String): Boolean {
        return prefs.contains(key)
    }

    fun getInt(key: String, defValue: Int): Int {
        return prefs.getInt(key, defValue)
    }

    fun getLong(key: String, defValue: Long): Long {
        return prefs.getLong(key, defValue)
    }

    fun getString(key: String): String? {
        // A null default means an absent key returns null. getStringOrDefault maps that to
        // defValue.
        return prefs.getString(key, null)
    }

    fun getStringOrDefault(key: String, defValue: String): String {
        return getString(key) ?: defValue
    }

    fun getBoolean(key: String, defValue: Boolean): Boolean {
        return prefs.getBoolean(key, defValue)
    }

    fun remove(key: String, commit: Boolean = false) {
        // commit blocks until written and its boolean result is discarded. apply queues the disk
        // write and returns at once.
        if (commit) {
            prefs.edit().remove(key).commit()
        } else {
            prefs.edit().remove(key).apply()
        }
    }

    fun putInt(key: String, value: Int) {
        putIntWithCommit(key, value, false)
    }

    fun putIntWithCommit(key: String, value: Int, commit: Boolean) {
        if (commit) {
            prefs.edit().putInt(key, value).commit()
        } else {
            prefs.edit().putInt(key, value).apply()
        }
    }

    fun putLong(key: String, value: Long) {
        putLongWithCommit(key, value, false)
    }

    fun putLongWithCommit(key: String, value: Long, commit: Boolean) {
        if (commit) {
            prefs.edit().putLong(key, value).commit()
        } else {
            prefs.edit().putLong(key, value).apply()
        }
    }

    fun putString(key: String, value: String) {
        putStringWithCommit(key, value, false)
    }

    fun putStringWithCommit(key: String, value: String, commit: Boolean) {
        if (commit) {
            prefs.edit().putString(key, value).commit()
        } else {
            prefs.edit().putString(key, value).apply()
        }
    }

    fun putBoolean(key: String, value: Boolean) {
        putBooleanWithCommit(key, value, false)
    }

    fun putBooleanWithCommit(key: String, value: Boolean, commit: Boolean) {
        if (commit) {
            prefs.edit().putBoolean(key, value).commit()
        } else {
            prefs.edit().putBoolean(key, value).apply()
        }
    }

    companion object Factory {
        /**
         * HashMap is not thread-safe, so it is only touched inside the synchronized block in
         * getOrCreate.
         */
        private val instances: MutableMap<String, SpStore> = HashMap()

        fun getDefault(): SpStore {
            return getInstance("app_setting")
        }

        val default: SpStore
            /**
             * Renames the Java getter to defaultStore because getDefault() would clash with the
             * function above.
             */
            @JvmName("defaultStore") get() = getDefault()

        fun getInstance(spName: String): SpStore {
            return getOrCreate(spName, 0)
        }

        fun getOrCreate(spName: String, mode: Int): SpStore {
            var prefName = spName

            // An empty name opens the "app_setting" file.
            if (prefName.isEmpty()) {
                prefName = "app_setting"
            }

            // the cache key is built from the name as passed in
            val key = "${spName}__$mode"
            // getOrCreate("", 0) caches under "__0" while getInstance("app_setting") caches under
            // "app_setting__0". Both keys then hold separate SpStore objects over the same file.
            synchronized(SpStore::class.java) {
                // getOrPut constructs a store only on the first request for a key. Later calls
                // return the cached one.
                return instances.getOrPut(key) { SpStore(prefName, mode) }
            }
        }
    }
}

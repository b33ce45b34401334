/*
 * Backs an app settings screen: reports total cache size, reads switch flags and writes setting
 * changes. Reads go through the lazily fetched setting service, while the setters write the same
 * keys straight to SpStore. Both loads run on the IO dispatcher and publish into public mutable
 * state flows, which callers can also write. cleanNormalCache clears caches and then starts a
 * fresh size load.
 */
package com.seldatra.ilisten.mine.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.buying.Router
import com.seldatra.android.AppConfig
import com.seldatra.android.common.util.FileUtils
import com.seldatra.android.common.util.StorageUtils
import com.seldatra.android.common.util.SpStore
import com.seldatra.ilisten.mine.uc.CacheUC
import com.seldatra.ilisten.service.IPlayService
import com.seldatra.ilisten.service.ISettingService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class UserAppSettingVM : ViewModel() {
    private val settingService by lazy {
        Router.getService(ISettingService::class.java)
    }

    /**
     * Holds the formatted size text, empty until the first load finishes.
     */
    val cacheSizeState = MutableStateFlow("")

    val flagsState = MutableStateFlow<Map<String, Boolean>>(mapOf())

    fun loadCacheSize() {
        viewModelScope.launch(Dispatchers.IO) {
            val cacheDirHttp = AppConfig.storage.getDirectory("http")
            val cacheDirImage = AppConfig.storage.getDirectory("image")
            val cacheDirMedia = AppConfig.storage.getDirectory("media")
            // The size sums the http, image and media directories plus the application cache dir,
            // and it is formatted once at the end.
            var size = FileUtils.getFileSize(cacheDirHttp)
                .plus(FileUtils.getFileSize(cacheDirImage))
                .plus(FileUtils.getFileSize(cacheDirMedia))

            size += FileUtils.getFileSize(AppConfig.application.cacheDir)

            cacheSizeState.emit(
                StorageUtils.formatSize(size)
            )
        }
    }

    fun loadFlags() {
        viewModelScope.launch(Dispatchers.IO) {
            val flags = HashMap<String, Boolean>()

            flags["setting_listen_audio_status"] = settingService.isListenAudioEnabled()
            flags["setting_listen_buyvoice_status"] = settingService.isListenBuyVoiceEnabled()

            // A null audio-focus setting leaves its key out of the map instead of storing a
            // default, so readers must handle an absent key.
            val focus = settingService.getAudioFocusAlwaysHoldSetting()
            if (focus != null) {
                flags["setting_audio_focus_always_hold_status"] = focus
            }

            flagsState.emit(flags)
        }
    }

    fun isAudioFocusAlwaysHold(): Boolean {
        return settingService.isAudioFocusAlwaysHold()
    }

    fun setAudioFocusAlwaysHold(value: Boolean) {
        //设置
        SpStore.default.putBoolean("setting_audio_focus_always_hold_status", value)

        //放音后台处理
        val audioService = Router.getService(IPlayService::class.java)
        // Always holding audio focus means focus must not be releasable, hence the negation.
        audioService.setAudioFocusReleasable(!value)
    }

    fun setListenBuyVoice(value: Boolean) {
        SpStore.default.putBoolean("setting_listen_buyvoice_status", value)
    }

    fun setListenAudio(value: Boolean) {
        SpStore.default.putBoolean("setting_listen_audio_status", value)
    }

    /**
     * loadCacheSize launches its own coroutine, so the 1 emitted here can arrive before the new
     * size is published.
     */
    fun cleanNormalCache(): Flow<Any> = flow<Int> {
        CacheUC().clear()
        //重新计算下
        loadCacheSize()

        emit(1)
    }.flowOn(Dispatchers.IO)
}

/*
 * Audio playback service that connects the story PlayerManager when it is created and releases it
 * when it is destroyed. onCreate calls initPlayer, which adds a listener that removes itself,
 * subscribes an auth observer on the EventBus and pauses playback. onDestroy unsubscribes that
 * observer and releases the player before the base class cleans up. Each auth event prepares the
 * current media's playlist again on an IO coroutine.
 */
package com.seldatra.ilisten.story.service

import androidx.annotation.CallSuper
import androidx.lifecycle.Observer
import bus.EventBus
import com.seldatra.android.player.PlayerListener
import com.seldatra.android.player.analyse.AnalyseLogger
import com.seldatra.android.player.service.AudioPlayerService
import com.seldatra.ilisten.story.play.PlayerManager
import com.seldatra.ilisten.story.play.StoryMedia
import com.seldatra.ilisten.story.usecase.PrepareCase
import app.event.EventParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class PlayerService : AudioPlayerService() {

    private lateinit var playerListener: PlayerListener

    @CallSuper
    override fun onCreate() {
        super.onCreate()
        initPlayer()
    }

    override fun onDestroy() {
        // The observer is unsubscribed first, so no new auth event can start a preparation after
        // the player is released.
        unregisterAuthObserver()
        PlayerManager.instance.releasePlayer()
        super.onDestroy()
    }

    private fun initPlayer() {
        // The listener removes itself on the first connection, so the error handlers are reset
        // only once for each service creation.
        playerListener = object : PlayerListener {
            override fun onPlayerConnected() {
                AnalyseLogger.debug(MOD) { "::onConnected" }
                PlayerManager.instance.errorHandlers.forEach { it.reset() }
                PlayerManager.instance.removePlayerListener(playerListener)
            }
        }
        PlayerManager.instance.addPlayerListener(playerListener)

        // 处理“登录态”变化
        registerAuthObserver()

        PlayerManager.instance.pausePlayback()
    }

    // 处理AUTH变化
    private var authObserver: Observer<EventParams>? = null
    private fun registerAuthObserver() {
        // The observer is built once and kept in the field, so unregisterAuthObserver unsubscribes
        // the same instance that was subscribed.
        if (authObserver == null) {
            authObserver = Observer { event ->
                AnalyseLogger.debug(MOD) { "AUTH changed - mediaId = $event" }
                onAuthChanged()
            }
        }
        authObserver?.let {
            EventBus.instance.subscribe(it)
        }
    }
    private fun unregisterAuthObserver() {
        authObserver?.let {
            EventBus.instance.unsubscribe(it)
        }
    }

    // 登录态变化后重新准备当前媒体的播放列表
    private fun onAuthChanged() {
        // Uses a new IO scope, not tied to the service, so the work can go on after onDestroy.
        CoroutineScope(Dispatchers.IO).launch {
            // If there is no current media, or its chapterName is null or empty, nothing is
            // prepared. Otherwise the chapter name and story id are passed with true and a tag
            // that names the source of the call.
            val media: StoryMedia = PlayerManager.instance.currentMedia
                ?.takeIf { !it.chapterName.isNullOrEmpty() }
                ?: return@launch

            PrepareCase().prepareAndUpdatePlayList(
                media.chapterName ?: return@launch,
                media.storyId,
                true,
                "srv-onAuthChanged"
            )
        }
    }

    companion object {
        private const val MOD = "PlayerService"
    }
}

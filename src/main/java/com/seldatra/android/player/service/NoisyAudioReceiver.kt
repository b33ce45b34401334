/*
 * Turns the system's audio-becoming-noisy broadcast, sent for example when headphones are
 * unplugged, into a listener call on the given Handler's thread. setRegistered adds or removes a
 * single receiver on the application context. Repeat calls with the value already in effect do
 * nothing.
 */
package com.seldatra.android.player.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.os.Handler

class NoisyAudioReceiver(
    context: Context,
    eventHandler: Handler,
    listener: Listener
) {
    interface Listener{
        fun onNoisy()
    }
    private val listener: Listener
    private val eventHandler: Handler
    private val appContext: Context
    private var isRegistered = false
    private val receiver: NoisyReceiver

    init {
        appContext = context.applicationContext
        this.eventHandler = eventHandler
        this.listener = listener
        receiver = NoisyReceiver()
    }
    fun setRegistered(isRegistered: Boolean) {
        if (isRegistered && !this.isRegistered) {
            appContext.registerReceiver(
                receiver,
                IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
            this.isRegistered = true;

        } else if (!isRegistered && this.isRegistered) {
            // Errors from unregistering are swallowed, so the flag still resets to false.
            runCatching {
                appContext.unregisterReceiver(receiver)
            }
            this.isRegistered = false;
        }
    }

    private inner class NoisyReceiver: BroadcastReceiver(), Runnable {
        override fun onReceive(context: Context, intent: Intent) {
            if (android.media.AudioManager.ACTION_AUDIO_BECOMING_NOISY == intent.action) {
                eventHandler.post(this)
            }
        }

        /**
         * Checked on the handler thread, so a broadcast posted just before unregistering is
         * dropped instead of reaching the listener.
         */
        override fun run() {
            if (isRegistered) {
                this@NoisyAudioReceiver.listener.onNoisy();
            }
        }
    }
}

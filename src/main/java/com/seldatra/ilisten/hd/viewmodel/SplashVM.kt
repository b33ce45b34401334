package com.seldatra.ilisten.hd.viewmodel

import android.os.Environment
import android.os.StatFs
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.buying.Router
import com.seldatra.android.facade.initializer.InitHelper
import com.seldatra.ilisten.service.IStartUpToneService
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The splash's steps, in order: 0 user agreement (only until it is accepted), 10 phone-state
 * permission, 30 storage too full to go on (the flow ends there), 50 a logged mark, 60 welcome ad,
 * 99 main screen. The screen answers each step and calls [proceed] to go on.
 */
class SplashVM : ViewModel() {
    private val steps = Channel<Int>(Channel.UNLIMITED)
    private var step = -1
    private var adTimeout: Job? = null

    init {
        emit(if (InitHelper.isPrivacyAccepted()) 10 else 0)
    }

    fun stepFlow(): Flow<Int> = steps.receiveAsFlow()

    /** The start-up tone to play, with its object id, when the user has set one. */
    fun launchEventFlow(): Flow<Pair<String, String?>> = flow {
        Router.getService(IStartUpToneService::class.java)?.getStartUpTone()?.let { emit(it) }
    }

    fun proceed() {
        when (step) {
            0 -> emit(10)
            10 -> if (hasFreeStorage()) {
                emit(50)
                emit(60)
                // An ad that has not loaded in time is passed over.
                adTimeout = viewModelScope.launch {
                    delay(AD_LOAD_TIMEOUT_MS)
                    finishWelcome()
                }
            } else {
                emit(30)
            }
            60 -> finishWelcome()
        }
    }

    fun onAdLoaded() {
        adTimeout?.cancel()
    }

    fun finishWelcome() {
        adTimeout?.cancel()
        if (step == 60) {
            emit(99)
        }
    }

    private fun emit(next: Int) {
        step = next
        steps.trySend(next)
    }

    private fun hasFreeStorage(): Boolean {
        val stat = StatFs(Environment.getDataDirectory().path)
        return stat.availableBytes >= MIN_FREE_BYTES
    }

    private companion object {
        const val AD_LOAD_TIMEOUT_MS = 3000L
        const val MIN_FREE_BYTES = 20L * 1024 * 1024
    }
}

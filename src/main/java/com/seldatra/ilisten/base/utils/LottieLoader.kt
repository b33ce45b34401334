package com.seldatra.ilisten.base.utils

import androidx.annotation.MainThread

/**
 * Checks that a Lottie asset parses before it is shown; the result comes through the callback as
 * (valid, assetName) on the main thread. See [LottieUtils.preCheckLottie].
 */
object LottieLoader {
    @MainThread
    fun load(assets: String, function: (Boolean, String) -> Unit) {
        LottieUtils.preCheckLottie(assets, function)
    }
}

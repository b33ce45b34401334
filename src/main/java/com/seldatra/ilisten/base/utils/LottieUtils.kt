/*
 * Checks, once per asset name and off the main thread, whether a Lottie animation in assets loads.
 * The answer is cached in preCheckResults and reported to a callback on the main thread.
 */
package com.seldatra.ilisten.base.utils

import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import com.airbnb.lottie.LottieCompositionFactory
import com.seldatra.android.AppConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.ConcurrentHashMap
import app.logging.Logger2

object LottieUtils {

    val preCheckResults: MutableMap<String, Boolean> = ConcurrentHashMap()

    @MainThread
    fun preCheckLottie(assets: String, function: (Boolean, String) -> Unit) {
        // A cached answer is delivered synchronously on the calling thread. Calls made before the
        // first check stores its result each start a check of their own.
        if (assets in preCheckResults) {
            //已经做过检验，返回检查结果
            function(preCheckResults[assets] ?: false, assets)
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            val isValid = isValidLottie(assets)
            preCheckResults[assets] = isValid
            withContext(Dispatchers.Main) {
                //回调检查结果
                function(preCheckResults[assets] ?: false, assets)
            }
        }
    }

    @WorkerThread
    fun isValidLottie(json: String): Boolean {
        try {
            val result = LottieCompositionFactory.fromAssetSync(AppConfig.application, json)
                if (null != result.exception) {
                    Logger2.warning("Lottie","FAILED, IOException, json=$json")
                    result.exception?.let { Logger2.postThrowable(it) }
                    return false
                }
                return true
        } catch (e: Error) {
            Logger2.warning("Lottie","FAILED, Error, json=$json")
            Logger2.postThrowable(e)
        } catch (e: Exception) {
            Logger2.warning("Lottie","FAILED, Exception, json=$json")
            Logger2.postThrowable(e)
        } catch (t: Throwable) {
            Logger2.warning("Lottie","FAILED, Throwable, json=$json")
            Logger2.postThrowable(t)
        }
        return false
    }
}

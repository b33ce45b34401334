package com.seldatra.android.player.analyse

import android.util.Log

/**
 * Log of the player modules (controller, service, ExoPlayer wrapper). Messages given as lambdas
 * are only built when they are written: the debug ones only while [debug] is on.
 */
object AnalyseLogger {
    /** Turns on the debug messages; off unless a caller sets it. */
    @JvmStatic
    var debug: Boolean = false

    /** Java-style access to the logger, as some callers use it. */
    @JvmStatic
    val instance: AnalyseLogger
        get() = this

    @JvmStatic
    fun debug(tag: String, message: () -> String) {
        if (debug) {
            Log.d(tag, message())
        }
    }

    @JvmStatic
    fun d(tag: String, message: () -> String) = debug(tag, message)

    fun info(tag: String, message: String) {
        Log.i(tag, message)
    }

    @JvmStatic
    fun info(tag: String, message: () -> String) {
        Log.i(tag, message())
    }

    @JvmStatic
    fun log(tag: String, message: String) {
        Log.i(tag, message)
    }

    @JvmStatic
    fun log(tag: String, message: () -> String) {
        Log.i(tag, message())
    }

    @JvmStatic
    fun logLazy(tag: String, message: () -> String) = log(tag, message)

    /** Writes a message object (the `() -> String` message classes of the service). */
    @JvmStatic
    fun e(tag: String, message: () -> String) = error(tag, message)

    @JvmStatic
    fun warn(tag: String, message: String) {
        Log.w(tag, message)
    }

    @JvmStatic
    fun w(tag: String, message: String) = warn(tag, message)

    @JvmStatic
    fun error(tag: String, message: () -> String) {
        Log.e(tag, message())
    }

    @JvmStatic
    fun error(tag: String, e: Throwable) {
        Log.e(tag, e.toString(), e)
    }
}

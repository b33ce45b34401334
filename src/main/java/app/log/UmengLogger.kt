/*
 * Logger that writes messages under their tag to Android Logcat and forwards post and
 * postThrowable to UMCrash as ERROR-level custom logs. The constructor flag switches every method
 * off; the two UMCrash paths also need the init_umeng_sdk feature gate. Message arguments go
 * through java.text.MessageFormat, so placeholders are written {0}, {1} and so on.
 */
package app.log

import android.util.Log
import app.feature.FeatureGate
import app.logging.Logger
import com.umeng.umcrash.UMCrash
import java.text.MessageFormat

open class UmengLogger(private var enabled: Boolean) : Logger {
    override fun warning(tag: String, message: String, vararg args: Any) {
        if (!enabled) return
        Log.w(tag, formatMessage(message, *args))
    }

    override fun logError(tag: String?, e: Throwable?) {
        if (!enabled) return
        // Only the throwable's message is logged, not its stack trace; a null throwable or message
        // logs an empty string.
        Log.e(tag, e?.message ?: "")
    }

    override fun post(message: String?) {
        if (!enabled) return
        // The gate is read again on every call here, unlike postThrowable, which uses the value
        // cached on first use.
        if (!FeatureGate.isEnabled("init_umeng_sdk")) return
        UMCrash.generateCustomLog(message, "ERROR")
    }

    override fun postThrowable(throwable: Throwable) {
        if (!enabled) return
        if (!isUmengEnabled()) return
        UMCrash.generateCustomLog(throwable, "ERROR")
    }

    override fun info(tag: String, message: String, vararg args: Any) {
        if (!enabled) return
        Log.i(tag, formatMessage(message, *args))
    }

    override fun debug(tag: String, message: String, vararg args: Any) {
        if (!enabled) return
        Log.d(tag, formatMessage(message, *args))
    }

    override fun error(tag: String, message: String, vararg args: Any) {
        if (!enabled) return
        Log.e(tag, formatMessage(message, *args))
    }

    /**
     * This is evaluated once, on the first postThrowable call; later changes to the gate are not
     * seen there.
     */
    private val umengEnabledLazy = lazy { FeatureGate.isEnabled("init_umeng_sdk") }

    private fun isUmengEnabled(): Boolean = umengEnabledLazy.value

    companion object {
        /**
         * Without arguments the text is returned untouched, so braces and apostrophes in plain
         * messages are not treated as pattern syntax; a malformed pattern prints the exception and
         * falls back to the raw text.
         */
        private fun formatMessage(s: String, vararg objs: Any?): String {
            if (objs.isEmpty()) return s
            return try {
                MessageFormat.format(s, *objs)
            } catch (e: Exception) {
                e.printStackTrace()
                s
            }
        }
    }
}

/*
 * Finds the current process name by trying three sources in order. It tries
 * Application.getProcessName on API 28 and later, then ActivityThread.currentProcessName through
 * reflection, then AppSettingsNavigator. A null or empty result from one source falls through to
 * the next.
 */
package com.seldatra.android.common.util

import android.app.Application
import android.content.Context
import android.os.Build
import android.text.TextUtils

class ProcessUtils {

    fun getProcessName(context: Context): String? {
        var processName: String? = getApplicationProcessName()
        if (!TextUtils.isEmpty(processName)) return processName
        processName = getProcessNameByReflection()
        return if (!TextUtils.isEmpty(processName)) processName else AppSettingsNavigator.getProcessName(context)
    }

    fun getProcessNameByReflection(): String? {
        try {
            // The class is loaded without initialization through Application's class loader. Any
            // failure, including a missing method, is caught as Throwable and gives null.
            val method = Class.forName(
                "android.app.ActivityThread",
                false,
                Application::class.java.classLoader
            )
                .getDeclaredMethod("currentProcessName")
            method.isAccessible = true
            val invoke: Any? = method.invoke(null)
            // A non-String result, such as null, falls through to return null.
            if (invoke is String) return invoke
        } catch (_: Throwable) {
            //ignore
        }
        return null
    }

    fun getApplicationProcessName(): String? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Application.getProcessName()
        } else null
    }
}

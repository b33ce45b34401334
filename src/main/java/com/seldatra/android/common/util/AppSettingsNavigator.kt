package com.seldatra.android.common.util

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Process
import android.provider.Settings

/**
 * The app's entry in the system settings, and the name of the running process as the system
 * lists it.
 */
object AppSettingsNavigator {

    /**
     * Opens the app's details page in the system settings, where its permissions are granted.
     * The permission only tells which one the user is sent to change; the page is the same.
     */
    @JvmStatic
    fun openPermissionSettings(context: Context, permission: String?) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            .setData(Uri.fromParts("package", context.packageName, null))
        if (context !is android.app.Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            context.startActivity(intent)
        } catch (t: Throwable) {
            // No settings activity (some devices): fall back to the settings start page.
            runCatching {
                context.startActivity(Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        }
    }

    /**
     * The name of this process from ActivityManager's list, or null when it is not listed.
     */
    @JvmStatic
    fun getProcessName(context: Context): String? {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return null
        val pid = Process.myPid()
        return am.runningAppProcesses?.firstOrNull { it.pid == pid }?.processName
    }
}

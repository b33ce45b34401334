/*
 * Reads facts about the running app and about other installed packages through PackageManager.
 * Calls that take no Context use the Application from AppConfig. Each lookup catches its
 * PackageManager failure and returns a fixed fallback (empty string, 0, "0.0.0" or false) instead
 * of throwing.
 */
package com.seldatra.android.common.util

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import com.seldatra.android.AppConfig

object AppInfoUtils {

    /**
     * Reads AppConfig.getApplication() again on every access rather than caching it.
     */
    val context: Context
        get() = AppConfig.getApplication()

    @JvmStatic
    fun getMetaData(context: Context, key: String): String {
        try {
            val packageManager = context.packageManager
            val info = packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA
            )
            val bundle = info.metaData ?: return ""
            // A non-String value is converted with toString, so integer meta-data 5 gives "5". A
            // missing key gives null, and null.toString() yields "null", not "".
            return bundle.get(key).let { it as? String ?: it.toString() }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return ""
    }

    @JvmStatic
    fun getPackageName():String {
        return context.packageName
    }

    @JvmStatic
    fun getVersionCode(): Long {
        val packageManager = context.packageManager
        val packageInfo: PackageInfo?
        try {
            packageInfo = packageManager.getPackageInfo(context.packageName, 0)
            // longVersionCode exists from API 28. Older releases only expose the int versionCode,
            // which is widened to Long.
            return if (Build.VERSION.SDK_INT >= 28) {
                packageInfo.longVersionCode
            } else {
                packageInfo.versionCode.toLong()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }

    @JvmStatic
    fun getVersionName(): String {
        val packageManager = context.packageManager
        val packageInfo: PackageInfo?
        try {
            packageInfo = packageManager.getPackageInfo(context.packageName, 0)
            // versionName can be null, so it falls back to the same "0.0.0" returned on failure.
            return packageInfo.versionName ?: "0.0.0"
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return "0.0.0"
    }

    /**
     * 判断某个应用是否安装了
     *
     * @param packageName 应用包名
     * @return true表示安装了，false表示没有安装
     */
    @JvmStatic
    fun isPackageInstalled(packageName: String): Boolean {
        val packageManager = AppConfig.getApplication().packageManager
        try {
            // A package that is not found throws NameNotFoundException, which is caught so the
            // method returns false.
            val info = packageManager.getPackageInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES)
            return info != null
        } catch (e: PackageManager.NameNotFoundException) {
        }
        return false
    }
}

package com.seldatra.android.common.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import com.seldatra.android.AppConfig

/**
 * Connectivity of the device, read from the application's ConnectivityManager.
 */
object NetworkUtils {

    /**
     * True when the active network is connected (it need not reach the internet yet).
     */
    @JvmStatic
    fun isNetworkConnected(): Boolean {
        val cm = AppConfig.application.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
            caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        } else {
            @Suppress("DEPRECATION")
            cm.activeNetworkInfo?.isConnected == true
        }
    }

    @JvmStatic
    fun isConnected(): Boolean = isNetworkConnected()

    @JvmStatic
    fun isNetworkAvailable(): Boolean = isNetworkConnected()
}

/*
 * Exposes network connectivity as a LiveData<Boolean>. A connectivity broadcast receiver is
 * registered only while the LiveData has active observers and is unregistered when the last one
 * goes inactive. Each broadcast re-queries connectivity.
 */
package com.seldatra.ilisten.base.livedata

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import androidx.lifecycle.LiveData
import com.seldatra.android.common.util.NetworkUtils

class NetWorkState(context: Context) : LiveData<Boolean>() {
    private val appContext: Context = context

    override fun onActive() {
        super.onActive()
        val filter = IntentFilter()
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        appContext.registerReceiver(networkReceiver, filter)
    }

    override fun onInactive() {
        super.onInactive()
        appContext.unregisterReceiver(networkReceiver)
    }


    private val networkReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // The intent's contents are ignored and NetworkUtils is asked again. postValue lets
            // the value be set from a non-main thread.
            postValue(NetworkUtils.isNetworkConnected())
        }
    }

}

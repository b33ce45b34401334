package com.seldatra.ilisten.order.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.remote.SubscribeApi
import com.seldatra.android.pay.PayParams
import resource.Resource

/**
 * WeChat renewal contracts (entrust): starting one gives the WeChat parameters that the paying
 * page hands to the WeChat processor; ending one ends the user's current contract. A contract
 * started here stays pending until WeChat confirms it to the server.
 */
class WxEntrustVM : ViewModel() {

    /**
     * Starts the contract of the renewal goods subscribeId (paying productId first, when given).
     */
    fun entrust(subscribeId: String, productId: String): LiveData<Resource<PayParams>> = liveData {
        val ret = SubscribeApi.startWxSub(subscribeId, productId)
        val params = ret.data?.json_str
        if (!ret.isSuccess) {
            emit(Resource.failed(ret.code, ret.errorMessage, null))
        } else if (params.isNullOrEmpty()) {
            emit(Resource.failed(ret.code, ret.data?.msg ?: ret.errorMessage, null))
        } else {
            emit(Resource.successWithMessage(PayParams().apply {
                payMethod = "weixin"
                isSubscribe = true
                _3rdParams = params
            }, ret.data?.msg))
        }
    }

    /**
     * Ends the user's contract; the data names the call that answered (for the event log).
     */
    fun unsubscribe(): LiveData<Resource<String>> = liveData {
        val sub = SubscribeApi.getWxSub()
        val sId = sub.data?.s_id
        if (!sub.isSuccess || sId == null) {
            emit(Resource.failed(sub.code, sub.errorMessage, API_GET))
            return@liveData
        }
        val end = SubscribeApi.endWxSub(sId)
        if (end.isSuccess) {
            emit(Resource.success(API_END))
        } else {
            emit(Resource.failed(end.code, end.errorMessage, API_END))
        }
    }

    private companion object {
        const val API_GET = "inner4/ilisten/subscribe/wx/sub:get"
        const val API_END = "inner4/ilisten/subscribe/wx/sub:end"
    }
}

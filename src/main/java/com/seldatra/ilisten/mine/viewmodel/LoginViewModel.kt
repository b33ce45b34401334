/*
 * Drives the login screen: a QR ticket stored by setQrTicket is posted into a LiveData, and each
 * posted ticket switches liveLoginResult to a new flow that emits loading, then the mapped QR code
 * result fetched on IO. setQrTicket must be called before publishTicket or loadQrTicket, or
 * nothing is posted. Verification-code and binding calls go straight to the repository or
 * AccountManager.
 */
package com.seldatra.ilisten.mine.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.content.QrCodeInfo
import app.content.QrCodeMapper
import app.mine.qr.QrTicketParam
import app.network.resource.toResource
import com.seldatra.ilisten.mine.AccountManager
import com.seldatra.ilisten.mine.repo.MineRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import resource.Resource

class LoginViewModel : ViewModel() {

    companion object {
        /**
         * 480 * 1000 ms is 480,000 ms, eight minutes between QR refreshes.
         */
        private val QR_REFRESH_INTERVAL = 480 * 1000L
        fun getRefreshInterval():Long = QR_REFRESH_INTERVAL
    }

    private val ticketLiveData = MutableLiveData<QrTicketParam>()

    private var qrTicket: QrTicketParam? = null

    /**
     * switchMap drops the previous ticket's LiveData when a new one arrives, so observers only see
     * the latest ticket's result.
     */
    val liveLoginResult: LiveData<Resource<QrCodeInfo>> = ticketLiveData.switchMap {
        flow {
            emit(Resource.loading())
            val result = MineRepo()
                .fetchQRCode(it.action, it.ticketType, it.originUrl, it.goodsId, it.audioId, it.chapterId)
            val resource = if (result.isSuccess) {
                Resource.success(QrCodeMapper.toQrCodeInfo(result.data))
            } else {
                // Failure still maps the returned data, so observers get the code, message and any
                // QR info together.
                Resource.errorWithCode(
                    result.code, result.displayMessage,
                    QrCodeMapper.toQrCodeInfo(result.data)
                )
            }
            emit(resource)
        }.asLiveData(Dispatchers.IO)
    }

    //发送验证码
    fun requestMobileVerifyCode(mobile: String) = flow {
        val result = MineRepo()
            .postUserAction(mobile)
        // Emits one value, the repository result converted to a Resource.
        emit(result.toResource())
    }.flowOn(Dispatchers.IO)


    fun setQrTicket(param: QrTicketParam) {
        this.qrTicket = param
    }


    /**
     * 发布记录，开始请求
     */
    fun publishTicket() {
        qrTicket?.let { ticketLiveData.postValue(it) }
    }


    // Re-publishes the ticket periodically so the QR code is refreshed
    fun loadQrTicket() {
        viewModelScope.launch {
            // The do-while posts before the first delay, so the first fetch happens at once; each
            // call to this method starts another loop.
            do {
                qrTicket?.let { ticketLiveData.postValue(it) }
                delay(getRefreshInterval())
            } while (viewModelScope.isActive)
        }
    }

    fun bindMobile(mobile: String, code: String): Flow<Resource<Int>> {
        return AccountManager.loginByMobileVerifyCode(mobile, code)
    }

    fun bindUnionId(unionid: String): Flow<Resource<Int>> {
        return AccountManager.loginByWechat(unionid)
    }
}

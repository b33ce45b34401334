/*
 * Loads and changes two privacy settings for a screen: the slip service switch and the
 * personal-control recommendation flag. loadConfig fills the two state flows on the IO dispatcher,
 * reading the routed service and the remote API. The setters return cold flows that do nothing
 * until collected.
 */
package com.seldatra.ilisten.mine.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.mine.api.MineRemoteApi
import com.seldatra.ilisten.mine.repo.api.result.ControlInfoResult
import com.seldatra.ilisten.service.ISlipService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import resource.Resource
import app.buying.Router
import session.UserSession

class UserPrivacyVM : ViewModel() {
    /**
     * Looked up once and cached for the ViewModel's lifetime, while loadConfig and setSlipSwitch
     * look the service up again on every call.
     */
    private val slipSupported by lazy {
        null != Router.getServiceInstance(ISlipService::class.java)
    }

    fun isSlipSupported(): Boolean {
        return slipSupported
    }

    // 0-关闭
    // 1-开启
    // -1-不支持
    val slipState = MutableStateFlow<Int?>(null)

    // 0- 关闭
    // 1- 开启
    val personalControlState = MutableStateFlow<Int?>(null)

    fun loadConfig() {
        viewModelScope.launch(Dispatchers.IO) {
            // 检测是否开启切图服务
            val slipService = Router.getServiceInstance(ISlipService::class.java)
            // A missing service, or one reporting itself closed, is shown as -1.
            if (slipService == null || !slipService.isSlipOpened()) {
                slipState.emit(-1)
            } else {
                // Emits 0 first so a logged-out user sees off; a logged-in user then gets 1 only
                // when the switch state is exactly true, so null counts as off.
                slipState.emit(0)
                // 已登录时，检测开启状态
                if (UserSession.isLogin) {
                    val isOn = slipService.getSlipSwitchState()
                    slipState.emit(if (true == isOn) 1 else 0)
                }
            }

            // 已登录时，检测个性化开启状态
            var pcState = 0
            if (UserSession.isLogin) {
                val apiResult = MineRemoteApi().getControlInfo("setting")
                if (apiResult.isSuccess) {
                    pcState = if (apiResult.data?.personal_control == 1) 1 else 0
                }
            }
            personalControlState.emit(pcState)
        }
    }

    /**
     * Each collection sends a new request; both results carry the requested value, so a caller can
     * revert its toggle on error.
     */
    fun setRecommendConfig(open: Boolean): Flow<Resource<Boolean>> = flow {
        val api = MineRemoteApi()
        val apiResult = api.setControl(open)
        if (apiResult.isSuccess) {
            emit(Resource.success(open))
        } else {
            emit(Resource.errorWithCode(apiResult.code, apiResult.displayMessage, open))
        }
    }.flowOn(Dispatchers.IO)

    fun setSlipSwitch(checked: Boolean): Flow<Resource<Boolean>> = flow {
        // 设置切图服务
        val result = Router.getServiceInstance(ISlipService::class.java)?.setSlip(checked)
            ?: Resource.errorWithCode(-1, "no support", checked)
        emit(result)
    }.flowOn(Dispatchers.IO)
}

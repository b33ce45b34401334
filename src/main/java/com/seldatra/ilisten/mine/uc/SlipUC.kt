/*
 * Reads and changes a slip state and a blacklist flag for one user through an ISlipService that
 * Router may or may not provide, and refuses both actions for the signed-in user. checkSlipState
 * stores its outcome in slipState. A failed service reply leaves that field unchanged.
 */
package com.seldatra.ilisten.mine.uc

import com.seldatra.ilisten.service.ISlipService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import resource.Resource
import app.buying.Router
import session.UserSession

class SlipUC(val userId: String) {

    /**
     * Last value from checkSlipState; null means none or unknown, and a service value of -1 is
     * turned into null.
     */
    var slipState: Int? = null

    suspend fun checkSlipState(): Int? {
        // For the signed-in user the service is never looked up, so slipState becomes null.
        val slipService = if (userId == UserSession.currentUserId()) null
        else Router.getServiceInstance(ISlipService::class.java)
        if (slipService == null) {
            slipState = null
        } else {
            val result = slipService.getSlipState(userId)
            // A null reply clears the state, while a reply without success keeps the earlier
            // value.
            if (result == null) {
                slipState = null
            } else if (result.isSuccess) {
                slipState = result.data ?: null
                if (slipState == -1) {
                    slipState = null
                }
            } else {
                // 保留原值
            }
        }
        return slipState
    }

    fun setInUserBlackList(isBlack: Boolean): Flow<Resource<Boolean>> = flow {
        // This is the same self check as in checkSlipState; it emits code -1 and ends the flow
        // without calling the service.
        if (userId == UserSession.currentUserId()) {
            emit(Resource.errorWithCode(-1, "not allow adding me", null))
            return@flow
        }
        val slipService = Router.getServiceInstance(ISlipService::class.java)
        val result = slipService?.setInBlackList(userId, isBlack)
        // Null here means either no service or a null reply, and both become code -2.
        if (result == null) {
            emit(Resource.errorWithCode(-2, "no support", null))
        } else {
            emit(result)
        }
    }

    fun hasSlipService(): Boolean {
        val slipService = Router.getServiceInstance(ISlipService::class.java)
        return slipService != null
    }
}

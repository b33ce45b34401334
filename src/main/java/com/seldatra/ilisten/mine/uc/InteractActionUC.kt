/*
 * Sends one interaction of the given type for a local id through a lazily created InteractApi, and
 * returns the server's msg on both success and failure.
 */
package com.seldatra.ilisten.mine.uc

import app.mine.api.InteractApi
import resource.Resource

class InteractActionUC {
    private val api: InteractApi by lazy {
        InteractApi()
    }

    suspend fun postInteract(localId: String, type: Int): Resource<String?> {
        val result = api.sendInteract(localId, type)
        return if (result.isSuccess) {
            Resource.success(result.data?.msg)
        } else {
            Resource.errorWithCode(result.code, result.displayMessage, result.data?.msg)
        }
    }
}

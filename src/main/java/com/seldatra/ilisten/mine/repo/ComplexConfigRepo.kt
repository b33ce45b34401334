/*
 * Fetches one client configuration block chosen by a config type string. fetchComplexConfig builds
 * the request against the default host and adds the type as the "config_type" string parameter.
 * KRequester.get then parses the reply through the private type token.
 */
package com.seldatra.ilisten.mine.repo

import app.api2.ApiHost
import com.google.gson.reflect.TypeToken
import com.seldatra.android.network.HttpRequest
import com.seldatra.android.network.KRequester
import com.seldatra.android.network.ResponseResult
import com.seldatra.ilisten.mine.repo.api.result.ComplexConfigResult

class ComplexConfigRepo {

    suspend fun fetchComplexConfig(
        configType: String
    ): ResponseResult<ComplexConfigResult> {
        val req = HttpRequest(ApiHost.getDefaultHost().buildUrl("inner4/ilisten/config:client"))
        req.retryPolicy = ApiHost.getHost()
        req.addString("config_type", configType)

        return KRequester.get(req, ComplexConfigType().type)
    }

    /**
     * Subclassing TypeToken keeps the full generic type ResponseResult<ComplexConfigResult> at
     * runtime, so the parser can build the nested result type.
     */
    private class ComplexConfigType : TypeToken<ResponseResult<ComplexConfigResult>>()

}

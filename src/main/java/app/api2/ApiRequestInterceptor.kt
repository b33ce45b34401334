/*
 * Prepares outgoing HTTP requests through the RetryPolicy hook: shouldRetry merges common headers
 * and a signed Authorization token into the request's params, then turns form params into a JSON
 * body, and always answers true. Subclasses supply the user token and the signing key used for the
 * token.
 */
package app.api2

import auth.token.TokenFactory
import com.seldatra.android.AppConfig
import com.seldatra.android.common.util.AppInfoUtils
import com.seldatra.android.common.util.DateTimeUtils
import com.seldatra.android.common.util.DeviceUtils
import com.seldatra.android.common.util.JSONUtils
import com.seldatra.android.network.HttpRequest
import com.seldatra.android.network.RetryPolicy
import com.seldatra.android.network.UserAgentHelper
import java.util.UUID

abstract class ApiRequestInterceptor : RetryPolicy {

    /**
     * Built on first use and then reused by this instance, so later changes to version, channel or
     * device values are not picked up.
     */
    private val defaultHeaders: HashMap<String, String> by lazy {
        val map = HashMap<String, String>()
        map["Grpc-Metadata-Igo-Caller"] = AppConfig.caller
        map["Grpc-Metadata-Igo-Prd-Ver"] = AppInfoUtils.getVersionName()
        map["Grpc-Metadata-Igo-Channel"] = AppConfig.channel
        map["Grpc-Metadata-Igo-Model"] = DeviceUtils.getDeviceName()
        map["Grpc-Metadata-Igo-OS-Ver"] = DeviceUtils.getSystemVersion()
        map["user-agent"] = UserAgentHelper.getUserAgent()
        map
    }

    private fun applyHeaders(request: HttpRequest) {
        val header = HashMap<String, String>()
        header.putAll(defaultHeaders)
        // Request params are copied after the defaults, so a request value overrides a default
        // header with the same key.
        header.putAll(request.params)

        if (!request.params.containsKey("Authorization")) {
            // An Authorization param supplied by the caller is kept as is; the presence of the
            // __EXCLUDE_UT key, whatever its value, leaves the user token out of the claims.
            header["Authorization"] = buildAuthToken(request.params.containsKey("__EXCLUDE_UT"))
        }
        request.addParams(header)
    }

    private fun buildJsonBody(request: HttpRequest) {
        if (request.body?.isNotEmpty() == true) {
            return
        }
        // json params
        val map = HashMap<String, Any?>()
        for (k in request.formParams.keys) {
            val vv = request.formParams[k] ?: continue
            // A key with one value maps to that value; a key with several values maps to their
            // list serialized by JSONUtils.toJson, so the final body holds it as a string.
            if (vv.size == 1) {
                map[k] = vv[0]
            } else {
                map[k.toString()] = JSONUtils.toJson(vv)
            }
        }
        val body = JSONUtils.toJson(map)
        request.setJsonBody(body)
    }

    override fun shouldRetry(request: HttpRequest): Boolean {
        applyHeaders(request)
        buildJsonBody(request)
        return true
    }

    abstract fun getUserToken(): String?

    /** 二级账号信息*/
    open fun getSecondaryUserToken(): String? {
        return null
    }

    fun buildAuthToken(exclude_ut: Boolean): String {
        val factory = TokenFactory()
        val hirer = AppConfig.hirer
        val claims = HashMap<String, Any>()
        claims["jti"] = generateJti()
        // Converts milliseconds to whole seconds, for example 12345678 becomes 12345.
        claims["iat"] = getTimestamp() / 1000
        claims["v"] = "a@1"
        claims["did"] = DeviceUtils.getDeviceId()
        run {
            // user token
            val ut = getUserToken()
            // The secondary token is consulted only when the primary token is null; an empty or
            // excluded primary token still ends the block without adding ut1.
            if (ut != null) {
                if (ut.isNotEmpty() && !exclude_ut) {
                    claims["ut"] = ut
                }
                return@run
            }
            // 无用户 token 时使用二级账号
            val ut1 = getSecondaryUserToken()
            if (ut1?.isNotEmpty() == true) {
                claims["ut1"] = ut1
            }
        }
        val token = factory.createClaimsToken(hirer, claims, getSigningKey())
        return "Bearer $token"
    }

    abstract fun getSigningKey(): String

    abstract fun getAppId(): String

    open fun getTimestamp(): Long {
        return DateTimeUtils.serverNow()
    }

    fun generateJti(): String {
        return UUID.randomUUID().toString()
    }

    companion object {

    }
}

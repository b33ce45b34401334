/*
 * Subclasses supply the secret, user token, age and gender. shouldRetry stamps each HttpRequest
 * with headers through applyHeaders, then turns its form params into a JSON body through
 * encodeBody. Authorization is the prefixed user token when one exists, else a subject token built
 * once from the product name and secret and cached.
 */
package app.auth

import app.auth.AuthHost
import auth.token.TokenFactory
import com.seldatra.android.AppConfig
import com.seldatra.android.common.util.AppInfoUtils
import com.seldatra.android.common.util.DeviceUtils
import com.seldatra.android.common.util.JSONUtils
import com.seldatra.android.network.HttpRequest
import com.seldatra.android.network.RetryPolicy
import com.seldatra.android.network.UserAgentHelper

/**
 * 请求拦截器(添加公共请求头、鉴权信息等)
 */
abstract class BaseAuthInterceptor: RetryPolicy {
    protected var cachedToken: String? = null
    private val tokenPrefix = "JwtUser "

    /**
     * 应用密钥(用来签发 subject token)
     */
    abstract fun getSecret(): String

    /**
     * 用户登录后的 token
     */
    abstract fun getUserToken(): String?

    abstract fun getUserAge(): String

    abstract fun getUserGender(): Int

    /**
     * This always answers true, and its real work is the header and body rewriting done on the
     * request.
     */
    override fun shouldRetry(request: HttpRequest): Boolean {
        applyHeaders(request)
        encodeBody(request)
        return true
    }

    /**
     * The map is built on first access and reused for the life of this instance, so device and
     * version values are read once.
     */
    val defaultHeaders: HashMap<String, String> by lazy {
        val map: HashMap<String, String> = HashMap()
        map["Seldatra-App-Id"] = AppConfig.hirer
        map["Seldatra-Caller"] = AppConfig.caller
        map["Seldatra-Channel"] = AppConfig.channel
        map["Seldatra-Device-Id"] = DeviceUtils.getDeviceId()
        map["Seldatra-Model"] = DeviceUtils.getDeviceName()
        map["Seldatra-OS-Ver"] = DeviceUtils.getSystemVersion()
        map["Seldatra-Prd-Ver"] = AppInfoUtils.getVersionName()
        val ua = UserAgentHelper.getUserAgent()
        map["user-agent"] = ua
        map
    }

    fun applyHeaders(request: HttpRequest)  {
        val defHeaders = defaultHeaders
        val newHeaders = HashMap<String, String>()
        //配置默认
        newHeaders.putAll(defHeaders)
        //配置自定义
        newHeaders.putAll(request.params)
        val headers = request.params

        // The check looks at the request's own params, so a caller who sets age, gender or
        // Authorization beforehand keeps their own value.
        if (!headers.containsKey("Seldatra-Age")) {
            newHeaders["Seldatra-Age"] = getUserAge()
        }
        if (!headers.containsKey("Seldatra-Gender")) {
            newHeaders["Seldatra-Gender"] = getUserGender().toString()
        }
        if (!headers.containsKey("Authorization")) {
            newHeaders["Authorization"] = getAuthorization()
        }

        request.addParams(newHeaders)
    }

    fun getToken(): String {
        // The token is rebuilt while cachedToken is null or empty, and once set it is returned
        // unchanged.
        if (cachedToken.isNullOrEmpty()) {
            val product = getProductName()
            cachedToken = TokenFactory().createSubjectToken(product, getSecret())
        }
        return cachedToken!!
    }

    fun getAuthorization(): String {
        val userToken = getUserToken()
        // For example, "abc" gives "JwtUser abc", a token that already has the prefix is kept as
        // is, and a null or empty token falls back to the unprefixed subject token.
        return if (!userToken.isNullOrEmpty()) {
            addTokenPrefix(userToken)
        } else {
            getToken() // 确保 cachedToken 已初始化
            cachedToken
        } ?: ""
    }

    fun encodeBody(request: HttpRequest) {
        //如果存在包体, 则不能在转为包体
        if (request.body.isNullOrEmpty().not()) {
            return
        }
        //表单转为包体(application/json)
        val data: MutableMap<String, Any> = HashMap()
        for (key in request.formParams.keys) {
            val values =  request.formParams[key]
            if (values == null) {
                continue
            } else if (values.size == 1) {
                data[key] = values[0]
            } else {
                data[key] = JSONUtils.toJson(values)
            }
        }
        // With no form params this still sets a body, which is the JSON of an empty map.
        request.setJsonBody(JSONUtils.toJson(data))
    }

    /**
     * This reads through AuthHost.currentAuth rather than this instance, and it returns the user
     * token without the prefix, unlike getAuthorization.
     */
    fun resolveUserToken(): String {
        //优先使用基于用户相关的token
        val userToken = AuthHost.currentAuth?.getUserToken()
        return if (!userToken.isNullOrEmpty()) {
            AuthHost.currentAuth?.getUserToken() ?: ""
        } else {
            //应用基本签名
            AuthHost.currentAuth?.getToken() ?: ""
        }
    }

    fun getProductName(): String {
        return "seldatra"
    }

    /**
     * 判断token是否包含前缀
     * JwtUser
     */
    fun hasTokenPrefix(token: String): Boolean {
        return token.startsWith(tokenPrefix)
    }

    /**
     * 移除token前缀
     * JwtUser
     */
    fun stripTokenPrefix(token: String): String {
        return token.removePrefix(tokenPrefix)
    }

    /**
     * 添加token前缀
     * JwtUser
     */
    fun addTokenPrefix(token: String): String {
        // Adding the prefix twice has no effect: a token that already starts with "JwtUser "
        // (case-sensitive, trailing space included) is returned unchanged.
        return if (hasTokenPrefix(token)) token else "$tokenPrefix$token"
    }
}

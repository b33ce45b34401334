/*
 * Bridges the page's "user" calls to an app-supplied account source. dispatch sends "login" to
 * performLogin, wrapping the page callback in LoginCallback, and sends every other method to
 * toUserInfo. toUserInfo reads the abstract profile getters on the IO dispatcher, builds one JSON
 * object from them, and answers the page on the main thread. Subclasses supply the login flow and
 * every profile value, while getExtras defaults to an empty map.
 */
package com.seldatra.android.browser.handler

import android.content.Context
import androidx.annotation.WorkerThread
import app.logging.Logger2
import app.web.bridge.BridgeHandler
import app.web.bridge.JsCallback
import app.web.bridge.PageHost
import com.seldatra.android.ResultCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

abstract class UserInfoHandler : BridgeHandler {

    override fun name(): String {
        return "user"
    }

    fun isSupported(): Boolean {
        return true
    }

    /**
     * Any method other than "login", including null, is treated as a profile query, and param is
     * ignored on that path.
     */
    override fun dispatch(webView: PageHost, method: String?, param: String?, callback: JsCallback?) {
        if (method == "login") {
            login(webView.activity2, param, callback)
        } else {
            toUserInfo(param, callback)
        }
    }

    /**
     * Runs on the IO dispatcher just before the getters are read, and here its body does nothing.
     */
    @WorkerThread
    fun warmUp() {

    }

    fun login(context: Context, param: String?, callback: JsCallback?) {
        // A null param becomes an empty object, while a malformed string makes the JSONObject
        // constructor throw JSONException before performLogin runs.
        this.performLogin(context, JSONObject(param ?: "{}"), LoginCallback(callback))
    }

    fun toUserInfo(param: String?, callback: JsCallback?) {
        // The scope starts on Main, so the page callback fires on the main thread only after the
        // IO block has finished.
        CoroutineScope(Dispatchers.Main).launch {
            var res = ResData()
            withContext(Dispatchers.IO) {
                if (!isSupported()) {
                    // When unsupported, the early return leaves res without data and no getter is
                    // called.
                    res = ResData.notSupported(name())
                    return@withContext
                }
                warmUp()

                // org.json removes a key when put is given null, so null getter results are left
                // out of the reply rather than sent as null.
                val data = JSONObject()
                // 用户 ID
                data.put("userId", getUserId())
                // 用户类型
                data.put("userType", getUserType())

                // 用户昵称
                data.put("nickname", getNickname())
                // 用户头像
                data.put("avatar", getAvatar())

                // 用户校验 token
                data.put("token", getToken())
                // token 类型
                data.put("tokenType", getTokenType())

                // 用户的性别和年龄
                data.put("age", getAge())
                data.put("gender", getGender())

                // 用户的权益等级
                getVip()?.let { vii ->
                    data.put("vip", JSONArray(vii.map {
                        JSONObject().apply {
                            // 类型
                            put("type", it.type)
                            // 有效期截至时间
                            put("expiredAt", it.expiredAt)
                            // 是否永久有效
                            put("isForever", it.isForever)

                            // 其他扩展信息
                            it.extra?.forEach {
                                // Extra entries are put after the fixed fields, so a key such as
                                // "type" in extra replaces the item's own value.
                                put(it.key, it.value)
                            }
                        }
                    }))
                }
                // 其他扩展信息
                getExtras().forEach {
                    data.put(it.key, it.value)
                }
                res.data = data
            }
            callback?.onCallback(res.toString())
        }
    }

    abstract fun performLogin(context: Context, params: JSONObject, callback: ResultCallback<JSONObject>)

    /**
     * 获取用户 ID
     */
    abstract fun getUserId(): String?

    /**
     * 获取用户类型
     */
    abstract fun getUserType(): Int

    abstract fun getNickname(): String?

    abstract fun getAvatar(): String?

    abstract fun getToken(): String?

    abstract fun getTokenType(): Int

    abstract fun getAge(): String?

    abstract fun getGender(): String?

    abstract fun getVip(): List<VipItem>?

    @Throws(JSONException::class)
    open fun getExtras(): MutableMap<String, Any> {
        return LinkedHashMap()
    }

    /**
     * Turns the login result code into a ResData reply for the page. With a null page callback,
     * only the first log line runs.
     */
    class LoginCallback(@JvmField val callback: JsCallback?) : ResultCallback<JSONObject> {
        override fun onResult(i: Int, jsonObject: JSONObject?) {
            Logger2.warn("xxxxxx", "login.callback received, $callback")
            callback?.let {
                val res = ResData()
                // Only -1, 1 and 0 set code and msg. Any other i leaves them as ResData built
                // them, though data is still attached.
                when (i) {
                    -1 -> {
                        // 登录取消
                        res.code = -1
                        res.msg = "canceled"
                    }
                    1 -> {
                        // 登录完成
                        res.code = 1
                        res.msg = "login OK"
                    }
                    0 -> {
                        // 退出登录
                        res.code = 0
                        res.msg = "log out"
                    }
                }
                res.data = jsonObject
                it.onCallback(res.toString())
                Logger2.warn("xxxxxx", "login.callback received, onCallBack, $it")
            }
        }
    }

    data class VipItem(
        // 类型
        val type: String,
        // 有效期截至时间
        val expiredAt: String?,
        // 是否永久有效
        val isForever: Int,
        // 其他信息
        val extra: Map<String, String>? = null,
    )
}

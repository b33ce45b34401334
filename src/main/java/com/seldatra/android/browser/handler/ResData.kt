/*
 * Builds the JSON envelope returned to the page: code (0 for OK, -1 for error), plus msg when
 * non-null and data when set, serialized by toString. The companion factories build error replies
 * whose msg names the handler.
 */
package com.seldatra.android.browser.handler

import androidx.annotation.Keep
import org.json.JSONObject

/**
 * js2Native restResult data model
 */
@Keep
open class ResData(var code: Int = CODE_OK, var msg: String? = "OK") {
    var data: JSONObject? = null

    override fun toString(): String {
        val json = JSONObject()
        json.put("code", code)
        // A null msg leaves the key out, so ResData(code, null) serializes as just the code plus
        // any data.
        msg?.let { json.put("msg", it) }
        data?.let {
            json.put("data", it)
        }
        return json.toString()
    }

    companion object {
        const val CODE_OK = 0
        const val CODE_ERR = -1

        fun error(err: String): ResData {
            return ResData(CODE_ERR, err)
        }

        fun notSupported(handlerName: String): ResData {
            return error("NOT support [$handlerName]!")
        }

        fun unsupported(handlerName: String): ResData = notSupported(handlerName)

        fun notFound(handlerName: String): ResData {
            return error("NOT found [$handlerName]!")
        }
    }
}

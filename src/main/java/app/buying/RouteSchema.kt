/*
 * Builds route Uris from an action path plus query parameters: callers chain SchemaBuilder's put
 * and set methods, then call toUri or toUrlString. Parameters sit in a HashMap until toUri runs,
 * so the last value put for a key wins and their order in the Uri follows map iteration, not call
 * order.
 */
package app.buying

import android.net.Uri
import android.os.Bundle

/**
 * 路由 Schema 构建
 */
object RouteSchema {
    private var scheme: String = "pilisten"

    class SchemaBuilder(private val action: String) {
        private var optionsBundle: Bundle? = null
        private var transitionAnim: Array<Int>? = null
        private var loginRequired: Boolean = false

        private val params: HashMap<String, String> = HashMap()

        fun toUri(withScheme: Boolean = false): Uri {
            val path = if (withScheme) {
                "${getScheme()}:///${
                    action.removePrefix("ilisten://").removePrefix("${getScheme()}://").removePrefix("/")
                }"
            } else {
                "ilisten:///${
                    action.removePrefix("ilisten://").removePrefix("/")
                }"
            }
            val uri = Uri.parse(path).buildUpon()
            if (loginRequired) {
                uri.appendQueryParameter("login", "1")
            }
            params.forEach {
                // Empty values are skipped, so putString(key, "") adds nothing.
                if (it.value.length > 0) {
                    uri.appendQueryParameter(it.key, it.value)
                }
            }
            return uri.build()
        }

        fun toUrlString(withScheme: Boolean = false): String {
            return toUri(withScheme).toString()
        }

        fun putString(key: String, value: String, encode: Boolean = false): SchemaBuilder {
            // With encode true the stored value is already percent-encoded, and
            // appendQueryParameter in toUri encodes it once more.
            params[key] = if (encode) Uri.encode(value) else value
            return this
        }

        fun putInt(key: String, value: Int): SchemaBuilder {
            params[key] = value.toString()
            return this
        }

        fun getOptionsBundle(): Bundle? {
            return optionsBundle
        }

        fun getTransitionAnim(): Array<Int>? {
            return transitionAnim
        }

        fun setLoginRequired(loginRequired: Boolean): SchemaBuilder {
            this.loginRequired = loginRequired
            return this
        }
    }

    fun getScheme(): String {
        return scheme
    }
}

/*
 * Wraps a Uri and copies its query parameters into a mutable map once, at construction, so routing
 * code can read or add parameters without reparsing. uriString keeps the original text, while
 * toString also shows the current map, including parameters added later.
 */
package com.seldatra.ilisten.base.router

import android.net.Uri

class Scheme(uri: Uri) {
    private val uri: Uri
    val uriString: String
    private val queryParams: HashMap<String, String>

    fun putQueryParam(key: String, value: String) {
        queryParams[key] = value
    }

    fun getQueryParams(): HashMap<String, String> {
        return queryParams
    }

    fun getQueryParam(key: String): String? {
        return queryParams[key]
    }

    val path: Lazy<String?> = lazy { uri.path }

    /**
     * Reads the lazily computed Uri path; it is null when the Uri has no path.
     */
    val path2: String?
        get() = path?.value

    fun getUri(): Uri {
        return uri
    }

    fun hasQueryParams(): Boolean {
        return queryParams.size > 0
    }

    override fun toString(): String {
        return uriString + ", " + queryParams
    }

    init {
        val tmpUri: Uri = uri
        this.uri = tmpUri
        uriString = tmpUri.toString()
        queryParams = HashMap()
        // Failures while reading parameters are swallowed and leave the map empty or partly
        // filled. For example, getQueryParameterNames throws on a non-hierarchical Uri.
        try {
            val keys: MutableSet<String> = uri.getQueryParameterNames()

            for (key in keys) {
                try {
                    val `val` = uri.getQueryParameter(key)
                    // A parameter whose value comes back null is not stored.
                    if (`val` != null) {
                        putQueryParam(key, `val`)
                    }
                } catch (e: Throwable) {
                    // ignore
                }
            }
        } catch (e: Throwable) {
            // ignore
        }

    }

    companion object SchemeFactory {
        fun fromUri(uri: Uri): Scheme {
            return Scheme(uri)
        }

        fun fromUrl(url: String): Scheme {
            val uri = Uri.parse(url)
            return Scheme(uri)
        }
    }
}

/*
 * Hashes text with MD5 and renders the digest as hex.
 */
package com.seldatra.android.common.util

object Md5Digest : Hasher("MD5") {
    @JvmStatic
    fun md5(text: String) = digestText(text).toHexString()
}

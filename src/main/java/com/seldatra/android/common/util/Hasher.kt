/*
 * Hashes text or bytes with a MessageDigest algorithm named at construction and renders bytes as
 * lowercase hex.
 */
package com.seldatra.android.common.util

import java.security.MessageDigest

open class Hasher(public val algorithm: String) {

    fun digestText(text: String): ByteArray {
        val xbs = text.toByteArray(Charsets.UTF_8)
        return this.digest2(xbs)
    }

    fun digest2(data: ByteArray): ByteArray {
        // Creates a new MessageDigest on each call, so calls share no digest state.
        val md = MessageDigest.getInstance(algorithm)
        return md.digest(data)
    }

    fun ByteArray.toHexString(): String {
        val sb = StringBuilder()
        for (b in this) {
            // Masking with 0xff maps -1 to 255, giving "ff"; single-digit results get a leading 0,
            // so 0x0a becomes "0a".
            val s = Integer.toHexString(0xff and b.toInt())
            if (s.length < 2) {
                sb.append(0)
            }
            sb.append(s)
        }
        return sb.toString()
    }
}

package app.font.ttc

import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * RC4 stream cipher over the platform's "RC4" cipher: one keystream runs on across every call,
 * so successive blocks of a file are processed as one stream. Encryption and decryption are the
 * same XOR with the keystream.
 */
class Rc4Cipher(key: ByteArray) {

    private val cipher: Cipher = Cipher.getInstance("RC4").apply {
        init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "RC4"))
    }

    fun encrypt(data: ByteArray): ByteArray = crypt(data)

    fun crypt(data: ByteArray): ByteArray = cipher.update(data) ?: ByteArray(0)
}

/*
 * Wraps the first 549 bytes of a TTC file and reads two fields at fixed offsets: the encryption
 * flag and a 16-byte key. The companion loads that header through FileUtils.readHead and checks
 * the three-byte signature that TtcDecryptor tests before anything else.
 */
package app.font.ttc

import com.seldatra.android.common.util.FileUtils
import java.io.File

class TtcHeader(val header: ByteArray) {

    fun getKey(): ByteArray {
        val key = ByteArray(16)
        // Copies bytes 533 through 548, which are the last 16 bytes of a 549-byte header.
        System.arraycopy(header, 533, key, 0, key.size)
        return key
    }

    /**
     * 第516字节的最低位是1表示加密
     */
    fun isEncrypted(): Boolean {
        return ((header[516].toInt() and 1) == 1)
    }

    companion object TtcHeaderReader {
        // ttc字体文件头部大小固定为549字节
        private var headerSize = 549
        fun getHeaderSize(): Int {
            return headerSize
        }

        // ttc字体文件的文件头标识，即文件开头的3个字节
        private val Signature = "TTC".toByteArray()
        fun getSignature(): ByteArray {
            return Signature
        }

        fun readHeader(ttcFile: File): TtcHeader {
            val bytes = FileUtils.readHead(ttcFile, getHeaderSize())
            return TtcHeader(bytes)
        }

        fun isTtcFile(file: File): Boolean {
            val bytes = try {
                // Any failure while reading the first bytes counts as not a TTC file.
                FileUtils.readHead(file, getSignature().size)
            } catch (t: Throwable) {
                t.printStackTrace()
                return false
            }
            return (bytes[0] == getSignature()[0]
                    && bytes[1] == getSignature()[1]
                    && bytes[2] == getSignature()[2])
        }

    }
}

/*
 * Computes CRC-32 checksums of a whole array, an array range or a file. Each call uses a fresh
 * CRC32, so results are independent, and each value is an unsigned 32-bit number held in a long.
 */
package app.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.zip.CRC32;

/**
 * CRC32校验值
 */
public final class Crc32Util {
    /**
     * 计算字节数组的校验值。
     */
    public static long checksum(byte[] data) {
        return checksumRange(data, 0, data.length);
    }

    /**
     * 计算字节数组某一段位置的校验值。
     *
     * @param index 起点
     * @param length 长度
     */
    public static long checksumRange(byte[] data, int index, int length) {
        final CRC32 crc = new CRC32();
        // Throws when index or length falls outside the array.
        crc.update(data, index, length);
        return crc.getValue();
    }

    /**
     * 计算文件数据的校验值。
     */
    public static long checksumFile(File file)
            throws IOException {
        final FileInputStream in = new FileInputStream(file);

        final byte[] buffer = new byte[65536];

        int len;

        final CRC32 crc = new CRC32();
        try {
            // Reads in 64 KiB chunks, so a large file never sits whole in memory; only the bytes
            // actually read are fed in.
            while ((len = in.read(buffer)) != -1) {
                crc.update(buffer, 0, len);
            }
        } catch (IOException exp) {
            exp.printStackTrace();
            throw exp;
        } finally {
            // The stream closes whether reading succeeds or fails; read errors are printed and
            // then rethrown.
            in.close();
        }

        return crc.getValue();
    }
}

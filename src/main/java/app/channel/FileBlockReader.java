/*
 * Opens an APK read-only, finds its signing block through ApkSigningBlock and decodes it into an
 * ID-to-buffer map. readBlock picks one ID's buffer and copies its bytes, and readBlockText
 * decodes those bytes as UTF-8. An I/O error, a FileBlockException or an absent ID gives null
 * rather than an exception.
 */
package app.channel;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.Map;

public final class FileBlockReader {
    public static byte[] readBlock(File apkFile, int blockId) {
        Map<Integer, ByteBuffer> idValues = readBlockMap(apkFile);
        if (idValues == null) {
            return null;
        } else {
            ByteBuffer buffer = idValues.get(blockId);
            return buffer == null ? null : toBytes(buffer);
        }

    }

    public static byte[] toBytes(ByteBuffer buffer) {
        byte[] array = buffer.array();
        int arrayOffset = buffer.arrayOffset();
        // Copies only the bytes between position and limit, shifted by arrayOffset because the
        // buffer may view part of a larger array; e.g. offset 8, position 0 and limit 4 copy
        // array[8..12). array() needs an accessible backing array.
        return Arrays.copyOfRange(array, arrayOffset + buffer.position(), arrayOffset + buffer.limit());
    }

    public static Map<Integer, ByteBuffer> readBlockMap(File file) {
        RandomAccessFile f = null;
        FileChannel channel = null;
        try {
            f = new RandomAccessFile(file, "r");
            channel = f.getChannel();
            // The return value is computed before the finally block runs, so the file is still
            // open while readIdValues reads.
            return ApkSigningBlock.readIdValues((ByteBuffer) ApkSigningBlock.findBlock(channel).getFirst());
        } catch (FileBlockException e) {
            // ignore;
        } catch (IOException e) {
            // ignore
        } finally {
            // The channel is closed before the file, and close errors are swallowed so they cannot
            // replace the value already being returned.
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException e) {
                    // ignore
                }
            }
            if (f != null) {
                try {
                    f.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
        return null;
    }

    public static String readBlockText(File file, int blockId) {
        byte[] data = readBlock(file, blockId);
        if (data == null) {
            return null;
        } else {
            try {
                // Every Java platform must support UTF-8, so this catch is not expected to run.
                return new String(data, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}

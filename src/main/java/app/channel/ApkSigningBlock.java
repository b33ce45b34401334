package app.channel;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads the APK Signing Block, which sits just before the ZIP central directory of a signed APK
 * and holds id-value pairs (the signatures, and extra blocks such as the channel block).
 *
 * Layout (all numbers little-endian): uint64 size of the block less this field; the pairs, each a
 * uint64 length, a uint32 id and length-4 bytes of value; uint64 size again; the 16-byte magic
 * "APK Sig Block 42".
 */
public final class ApkSigningBlock {
    private static final long MAGIC_LO = 0x20676953204b5041L;
    private static final long MAGIC_HI = 0x3234206b636f6c42L;
    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final int EOCD_MIN_SIZE = 22;
    private static final int FOOTER_SIZE = 24;

    private ApkSigningBlock() {
    }

    /**
     * The whole block, and its offset in the file.
     */
    public static Pair2<ByteBuffer, Long> findBlock(FileChannel channel) throws IOException, FileBlockException {
        long cdOffset = findCentralDirectoryOffset(channel);
        if (cdOffset < FOOTER_SIZE) {
            throw new FileBlockException("no room for an APK Signing Block before the central directory");
        }
        ByteBuffer footer = read(channel, cdOffset - FOOTER_SIZE, FOOTER_SIZE);
        long sizeInFooter = footer.getLong(0);
        if (footer.getLong(8) != MAGIC_LO || footer.getLong(16) != MAGIC_HI) {
            throw new FileBlockException("no APK Signing Block before the central directory");
        }
        if (sizeInFooter < FOOTER_SIZE || sizeInFooter > Integer.MAX_VALUE - 8) {
            throw new FileBlockException("APK Signing Block size out of range: " + sizeInFooter);
        }
        int totalSize = (int) (sizeInFooter + 8);
        long blockOffset = cdOffset - totalSize;
        if (blockOffset < 0) {
            throw new FileBlockException("APK Signing Block offset out of range: " + blockOffset);
        }
        ByteBuffer block = read(channel, blockOffset, totalSize);
        if (block.getLong(0) != sizeInFooter) {
            throw new FileBlockException("APK Signing Block sizes differ: " + block.getLong(0) + " and " + sizeInFooter);
        }
        return Pair2.of(block, blockOffset);
    }

    /**
     * The id-value pairs of a block found by findBlock; each value is a slice of the block.
     */
    public static Map<Integer, ByteBuffer> readIdValues(ByteBuffer block) throws FileBlockException {
        ByteBuffer pairs = block.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        pairs.position(8);
        pairs.limit(block.capacity() - FOOTER_SIZE);
        Map<Integer, ByteBuffer> values = new LinkedHashMap<>();
        int entry = 0;
        while (pairs.hasRemaining()) {
            entry++;
            if (pairs.remaining() < 8) {
                throw new FileBlockException("pair " + entry + " has no length");
            }
            long length = pairs.getLong();
            if (length < 4 || length > pairs.remaining()) {
                throw new FileBlockException("pair " + entry + " has a bad length: " + length);
            }
            int next = (int) (pairs.position() + length);
            int id = pairs.getInt();
            ByteBuffer value = pairs.slice();
            value.limit((int) length - 4);
            values.put(id, value);
            pairs.position(next);
        }
        return values;
    }

    private static long findCentralDirectoryOffset(FileChannel channel) throws IOException, FileBlockException {
        long fileSize = channel.size();
        if (fileSize < EOCD_MIN_SIZE) {
            throw new FileBlockException("file too small for a ZIP");
        }
        int maxComment = (int) Math.min(0xffff, fileSize - EOCD_MIN_SIZE);
        ByteBuffer tail = read(channel, fileSize - EOCD_MIN_SIZE - maxComment, EOCD_MIN_SIZE + maxComment);
        for (int comment = 0; comment <= maxComment; comment++) {
            int pos = tail.capacity() - EOCD_MIN_SIZE - comment;
            if (tail.getInt(pos) == EOCD_SIGNATURE && (tail.getShort(pos + 20) & 0xffff) == comment) {
                return tail.getInt(pos + 16) & 0xffffffffL;
            }
        }
        throw new FileBlockException("no ZIP End of Central Directory");
    }

    private static ByteBuffer read(FileChannel channel, long offset, int size) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
        channel.position(offset);
        while (buffer.hasRemaining()) {
            if (channel.read(buffer) < 0) {
                throw new IOException("unexpected end of file");
            }
        }
        buffer.flip();
        return buffer;
    }
}

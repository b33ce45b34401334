package standin.backend;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Media files the backend stand-in generates instead of storing them: chapter audio as a short WAV
 * tone (also served for video chapters) and cover images as small solid PNGs.
 */
final class Media {

    private static final int RATE = 8000;

    private Media() {
    }

    /** 16-bit mono PCM WAV: a sine tone of the given pitch with a short fade in and out. */
    static byte[] tone(int hz, int seconds) {
        int samples = RATE * Math.max(1, seconds);
        int fade = RATE / 20;
        ByteBuffer b = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2)
                .put("WAVE".getBytes(StandardCharsets.US_ASCII))
                .put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(RATE).putInt(RATE * 2)
                .putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            double envelope = Math.min(1.0, Math.min(i, samples - 1 - i) / (double) fade);
            double v = Math.sin(2 * Math.PI * hz * i / RATE) * 0.4 * envelope;
            b.putShort((short) Math.round(v * Short.MAX_VALUE));
        }
        return b.array();
    }

    /** A size x size PNG of one colour, picked from the name so each cover looks different. */
    static byte[] cover(String name, int size) {
        int h = name.hashCode();
        int r = 90 + (h & 0x7f), g = 90 + ((h >> 8) & 0x7f), bl = 90 + ((h >> 16) & 0x7f);
        byte[] raw = new byte[size * (1 + size * 3)];
        int p = 0;
        for (int y = 0; y < size; y++) {
            raw[p++] = 0; // filter: none
            for (int x = 0; x < size; x++) {
                raw[p++] = (byte) r;
                raw[p++] = (byte) g;
                raw[p++] = (byte) bl;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) {
            z.write(buf, 0, deflater.deflate(buf));
        }
        deflater.end();

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteBuffer ihdr = ByteBuffer.allocate(13).putInt(size).putInt(size)
                .put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0);
        chunk(out, "IHDR", ihdr.array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(data)) {
                sb.append(String.format("%02x", x));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

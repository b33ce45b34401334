/*
 * Serializes an EventMessage into bytes through one reusable DataOutputStream over a
 * ByteArrayOutputStream. The layout is two null-terminated strings, then durationMs and id as
 * big-endian 32-bit fields, then the raw message data. Because the stream is shared and reset on
 * every encode call, one instance should not encode from several threads at once.
 */
package app.emsg;

import com.google.android.exoplayer2.metadata.emsg.EventMessage;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class EmsgEncoder {
    public final ByteArrayOutputStream bytes;
    public final DataOutputStream data;

    public EmsgEncoder() {
        bytes = new ByteArrayOutputStream(512);
        data = new DataOutputStream(bytes);
    }

    public byte[] encode(EventMessage eventMessage) {
        // Clears the output of the previous call; toByteArray returns a fresh array, so earlier
        // results stay intact.
        bytes.reset();
        try {
            writeString(data, eventMessage.schemeIdUri);
            // A null value is written as an empty string, which produces a lone zero byte.
            writeString(data, eventMessage.value == null ? "" : eventMessage.value);
            writeUInt32(data, eventMessage.durationMs);
            writeUInt32(data, eventMessage.id);
            data.write(eventMessage.messageData);
            data.flush();
            byte[] bytes = this.bytes.toByteArray();
            return bytes;
        } catch (IOException e) {
            throw new RuntimeException(e); // Should never happen.
        }
    }

    public static void writeString(DataOutputStream data, String value) throws IOException {
        // writeBytes keeps only the low byte of each char, so characters above Latin-1 lose their
        // high byte.
        data.writeBytes(value);
        data.writeByte(0); // null terminator
    }

    public static void writeUInt32(DataOutputStream data, long value) throws IOException {
        // Emits the low 32 bits most-significant first; 300 becomes 00 00 01 2C, and any bits
        // above 32 are dropped.
        data.writeByte((int) (value >>> 24) & 0xFF);
        data.writeByte((int) (value >>> 16) & 0xFF);
        data.writeByte((int) (value >>> 8) & 0xFF);
        data.writeByte((int) (value >>> 0) & 0xFF);
    }
}

/*
 * Decodes event-message metadata from a sample buffer. decode wraps the buffer's backing array up
 * to its limit in a ParsableByteArray. parseEventMessage then reads the fields in a fixed order
 * into one EventMessage, which becomes the sole entry of the returned Metadata.
 */
package app.emsg;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataInputBuffer;
import com.google.android.exoplayer2.metadata.SimpleMetadataDecoder;
import com.google.android.exoplayer2.metadata.emsg.EventMessage;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.nio.ByteBuffer;
import java.util.Arrays;

public final class EmsgDecoder extends SimpleMetadataDecoder {

    @Override
    public Metadata decode(MetadataInputBuffer inputBuffer, ByteBuffer buffer) {
        // Reads from index 0 of the backing array up to the limit, so the ByteBuffer must be
        // array-backed.
        ParsableByteArray emsgData = new ParsableByteArray(buffer.array(), buffer.limit());
        return new Metadata(parseEventMessage(emsgData));
    }

    /**
     * Decodes and returns an event message.
     *
     * @param emsgData A {@link ParsableByteArray} positioned at the start of the event message data.
     * @return The decoded event message.
     */
    public EventMessage parseEventMessage(ParsableByteArray emsgData) {
        // The field order is fixed: two null-terminated strings, then two unsigned 32-bit
        // integers; checkNotNull throws if either string read returns null.
        String schemeIdUri = Assertions.checkNotNull(emsgData.readNullTerminatedString());
        String value = Assertions.checkNotNull(emsgData.readNullTerminatedString());
        long timescale = emsgData.readUnsignedInt();
        long presentationTimeDelta = emsgData.readUnsignedInt();
        // Every byte left after the fourth field becomes the payload, copied out of the shared
        // array; an empty remainder gives an empty array.
        byte[] messageData = Arrays.copyOfRange(emsgData.getData(), emsgData.getPosition(), emsgData.limit());
        return new EventMessage(schemeIdUri, value, timescale, presentationTimeDelta, messageData);
    }

}

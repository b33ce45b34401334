package app.emsg;

import app.media.ByteArrayReader;
import app.media.Checks;
import app.metadata.ByteBufferMetadataDecoder;
import app.metadata.MetadataInputBuffer;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.emsg.EventMessage;

import java.nio.ByteBuffer;
import java.util.Arrays;

public final class EmsgDecoder extends ByteBufferMetadataDecoder {

    @Override
    public Metadata decode(MetadataInputBuffer inputBuffer, ByteBuffer buffer) {
        // Uses the backing array directly, so the buffer must be array-backed; bytes past limit()
        // are not read.
        ByteArrayReader emsgData = new ByteArrayReader(buffer.array(), buffer.limit());
        return new Metadata(parseEventMessage(emsgData));
    }

    /**
     * Decodes and returns an event message.
     *
     * @param emsgData A {@link ByteArrayReader} positioned at the start of the event message data.
     * @return The decoded event message.
     */
    public EventMessage parseEventMessage(ByteArrayReader emsgData) {
        // Layout: two null-terminated strings, two unsigned 32-bit values, then message data.
        String schemeIdUri = Checks.notNull(emsgData.readNullTerminatedString());
        String value = Checks.notNull(emsgData.readNullTerminatedString());
        long timescale = emsgData.readUnsignedInt();
        long presentationTimeDelta = emsgData.readUnsignedInt();
        // Everything left up to the limit becomes the message data; it may be empty.
        byte[] messageData = Arrays.copyOfRange(emsgData.getData(), emsgData.getPosition(), emsgData.getLimit());
        return new EventMessage(schemeIdUri, value, timescale, presentationTimeDelta, messageData);
    }

}

/*
 * Turns a raw ICY metadata block into ExoPlayer Metadata holding one IcyInfo. The bytes are
 * decoded as UTF-8, or as ISO-8859-1 if that fails, then scanned for key='value'; pairs, of which
 * only StreamTitle and StreamUrl are kept. The original bytes are kept in every case, so an
 * undecodable block still yields an IcyInfo, with a null title and URL.
 */
package app.icy;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataInputBuffer;
import com.google.android.exoplayer2.metadata.SimpleMetadataDecoder;
import com.google.android.exoplayer2.metadata.icy.IcyInfo;
import com.google.common.base.Ascii;
import com.google.common.base.Charsets;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CharsetDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class IcyMetadataDecoder extends SimpleMetadataDecoder {
    /**
     * Lazy groups with DOTALL mean each match stops at the first "';" and values may span lines.
     * For example, "StreamTitle='A - B';StreamUrl='u';" gives title "A - B" and URL "u".
     */
    public static final Pattern PATTERN =
            Pattern.compile("(.+?)='(.*?)';", Pattern.DOTALL);

    /**
     * Both decoders are reused across calls and are reset after each use in decodeText.
     */
    public final CharsetDecoder primaryDecoder = Charsets.UTF_8.newDecoder();
    public final CharsetDecoder fallbackDecoder = Charsets.ISO_8859_1.newDecoder();

    @Override
    public Metadata decode(MetadataInputBuffer inputBuffer, ByteBuffer buffer) {
        String rawMetadata = decodeText(buffer);
        // decodeText rewinds the buffer, so this copies the whole block starting from position 0.
        byte[] raw = new byte[buffer.limit()];
        buffer.get(raw);
        if (rawMetadata == null) {
            return new Metadata(new IcyInfo(raw, null, null));
        }

        String streamTitle = null;
        String streamUrl = null;
        Matcher matcher = PATTERN.matcher(rawMetadata);
        // Each search resumes at the end of the previous match. Keys are compared
        // case-insensitively, and a repeated key overwrites its earlier value.
        for (int i = 0; matcher.find(i); i = matcher.end()) {
            String key = Ascii.toLowerCase(matcher.group(1));
            String value = matcher.group(2);
            if (key != null) {
                switch (key) {
                    case "streamtitle":
                        streamTitle = value;
                        break;
                    case "streamurl":
                        streamUrl = value;
                        break;
                    default:
                        break;
                }
            }
        }
        return new Metadata(new IcyInfo(raw, streamTitle, streamUrl));
    }

    @Nullable
    public final String decodeText(ByteBuffer buffer) {
        try {
            return primaryDecoder.decode(buffer).toString();
        } catch (CharacterCodingException e) {
            // fall through to the fallback decoder
        } finally {
            primaryDecoder.reset();
            buffer.rewind();
        }
        try {
            return fallbackDecoder.decode(buffer).toString();
        } catch (CharacterCodingException e) {
            return null;
        } finally {
            fallbackDecoder.reset();
            buffer.rewind();
        }
    }
}

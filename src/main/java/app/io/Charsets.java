package app.io;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Charsets of the journal files read with LineReader.
 */
public final class Charsets {
    /**
     * The one charset LineReader reads: US-ASCII, in which every byte is one character.
     */
    public static final Charset SUPPORTED = StandardCharsets.US_ASCII;

    private Charsets() {
    }
}

/*
 * Reads lines from an InputStream through a reusable byte buffer, where the unread bytes lie
 * between pos and end. readLine scans that window for a newline and refills it with fill when it
 * is empty. When a line crosses the buffer boundary, readLine spills the bytes into a growing
 * ByteArrayOutputStream. readLine and close both synchronize on the input stream, and close drops
 * the buffer so later reads fail with an IOException.
 */
package app.io;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public class LineReader implements Closeable {
    public final InputStream input;

    public byte[] buf;

    public int pos;

    public int end;

    public final Charset charset;

    public LineReader(InputStream input, Charset charset) {
        this(input, 8192, charset);
    }

    public LineReader(InputStream input, int capacity, Charset charset) {
        if (input == null || charset == null) {
            // throw null raises a NullPointerException when either argument is missing.
            throw null;
        }
        if (capacity < 0) {
            throw new IllegalArgumentException("capacity <= 0");
        }
        // Only a charset equal to Charsets.SUPPORTED is accepted.
        if (!(charset.equals(Charsets.SUPPORTED))) {
            throw new IllegalArgumentException("Unsupported encoding");
        }

        this.input = input;
        this.charset = charset;
        this.buf = new byte[capacity];
    }

    public final void fill() throws IOException {
        // Overwrites the whole buffer, so bytes between pos and end must be consumed or copied
        // first; end of stream surfaces as EOFException rather than a -1 result.
        int result = input.read(buf, 0, buf.length);
        if (result == -1) {
            throw new EOFException();
        }
        pos = 0;
        end = result;
    }

    public boolean isEof(){
        return end == -1;
    }

    @Override
    public void close() throws IOException {
        synchronized (input) {
            // The null check makes close idempotent: a second call leaves the stream untouched.
            if (buf != null) {
                buf = null;
                input.close();
            }
        }
    }

    public String readLine() throws IOException {
        synchronized (input) {
            if (buf == null) {
                throw new IOException("LineReader is closed");
            }
            if (pos >= end) {
                fill();
            }
            for (int i = pos; i != end; ++i) {
                if (buf[i] == '\n') {
                    String res;
                    // A CR just before the LF is dropped, so CRLF and LF endings give the same
                    // text; for buffer "ab\r\n" with pos 0, i is 3 and the line is 2 bytes.
                    if (i != pos && buf[i - 1] == '\r') {
                        res = new String(buf, pos, i - 1 - pos, charset.name());
                    } else {
                        res = new String(buf, pos, i - pos, charset.name());
                    }
                    // Moves past the LF so the next call starts at the following line.
                    pos = i + 1;
                    return res;
                }
            }

            // 缓冲区中没有换行符，继续读取
            ByteArrayOutputStream out = new ByteArrayOutputStream(end - pos + 80) {
                @Override
                public String toString() {
                    // Strips a trailing CR that arrived just before the LF in a later refill.
                    int length = (count > 0 && buf[count - 1] == '\r') ? count - 1 : count;
                    try {
                        // Uses the reader's charset through the static helper, because inside this
                        // subclass buf and count refer to the stream's own fields.
                        return new String(buf, 0, length, getCharset(LineReader.this).name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e); // Charset exception not possible
                    }
                }
            };
            while (true) {
                // Saves the unterminated tail before fill overwrites the buffer.
                out.write(buf, pos, end - pos);
                // Mark unfilled
                end = -1;
                fill();

                // fill has reset pos to 0, so the scan covers the fresh data from its start.
                for (int i = pos; i != end; ++i) {
                    if (buf[i] == '\n') {
                        if (i != pos) {
                            out.write(buf, pos, i - pos);
                        }
                        pos = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }

    public static Charset getCharset(LineReader lineReader) {
        return lineReader.charset;
    }
}

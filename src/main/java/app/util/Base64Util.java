/*
 * Converts between strings or bytes and URL-safe Base64 with no line breaks, using - and _ in
 * place of + and /. encodeString encodes the UTF-8 bytes and returns null only if UTF-8 is
 * unsupported.
 */
package app.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public final class Base64Util {

    public static byte[] decodeBase64(String text) {
        return Base64.decode(text, Base64.NO_WRAP | Base64.URL_SAFE);
    }

    public static String encodeString(String text) {
        try {
            return encodeBytes(text.getBytes("utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static String encodeBytes(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP | Base64.URL_SAFE);
    }
}

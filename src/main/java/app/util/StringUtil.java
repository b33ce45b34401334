/*
 * String helpers: an emptiness test that treats null as empty, a null-tolerant join, and a filter
 * that keeps only printable ASCII.
 */
package app.util;

public final class StringUtil {

    public static boolean isEmpty(String str) {
        return str == null || "".equals(str);
    }

    public static String join(String[] array, String delimiter) {
        if (array == null) {
            return null;
        } else {
            int delimLen;
            if(delimiter != null && !delimiter.equals("")) {
                delimLen = delimiter.length();
            } else {
                delimLen = 0;
            }

            int bufSize;
            if(array.length == 0) {
                bufSize = 0;
            } else {
                // The capacity is only an estimate from the first element; three elements with a
                // 4-char first and delimiter "," reserve 3*(4+1)=15 chars, and a null first counts
                // as 16.
                bufSize = array.length * ((array[0] == null?16:array[0].length()) + delimLen);
            }

            StringBuilder buf = new StringBuilder(bufSize);

            for(int i = 0; i < array.length; ++i) {
                // Null elements add nothing but still get delimiters, so {a,null,b} with "," gives
                // "a,,b"; a null delimiter joins with nothing between elements.
                if(i > 0 && delimiter != null) {
                    buf.append(delimiter);
                }

                if(array[i] != null) {
                    buf.append(array[i]);
                }
            }

            return buf.toString();
        }
    }

    /**
     * 去除字符串中的控制字符及非 ASCII 字符，只保留可打印的 ASCII 字符（32~126）。
     */
    public static String stripControlChars(String s) {
        StringBuilder sb = new StringBuilder();
        int length = s.length();

        for (int i = 0; i < length; i++) {
            char c = s.charAt(i);
            int nAsciiValue = (int) c;

            // Keeps codes 32 to 126 only; tabs, newlines and every non-ASCII char, including each
            // half of a surrogate pair, are dropped.
            if (nAsciiValue > 31 && nAsciiValue < 127) {
                sb.append(c);
            }
        }

        return sb.toString();
    }
}

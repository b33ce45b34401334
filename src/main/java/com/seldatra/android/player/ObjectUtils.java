/*
 * Calls toString on a non-null value and discards the resulting string; null is skipped.
 */
package com.seldatra.android.player;

import androidx.annotation.Nullable;

public final class ObjectUtils {

    public static void logObject(@Nullable Object v) {
        if (v == null) return;
        v.toString();
    }
}

/*
 * Decides from the HttpRequest alone whether it should be sent again.
 */
package com.seldatra.android.network;

import androidx.annotation.NonNull;

public interface RetryPolicy {

    boolean shouldRetry(@NonNull HttpRequest request);
}

package app.upload.form;

import http.CancellationSignal;

import java.util.HashMap;
import java.util.Map;

/**
 * Options of one upload: extra form fields, progress, timeout and retries.
 */
public final class UploadOptions {
    /**
     * Sent as form fields along with the file.
     */
    public final Map<String, String> params;
    public final ProgressHandler progressHandler;
    public final CancellationSignal cancellationSignal;
    public final int timeoutSeconds;
    /**
     * How many more times each host is tried while no answer comes.
     */
    public final int retryCount;

    public UploadOptions(Map<String, String> params, ProgressHandler progressHandler,
                         CancellationSignal cancellationSignal, int timeoutSeconds, int retryCount) {
        this.params = params != null ? params : new HashMap<>();
        this.progressHandler = progressHandler != null ? progressHandler : (key, percent) -> {
        };
        this.cancellationSignal = cancellationSignal != null ? cancellationSignal : CancellationSignal.NONE;
        this.timeoutSeconds = timeoutSeconds;
        this.retryCount = retryCount;
    }

    /**
     * No extra fields, no progress, 60 s timeout, no retries on the same host.
     */
    public static UploadOptions defaults() {
        return new UploadOptions(null, null, null, 60, 0);
    }
}

package http;

/**
 * Bytes of a request body written so far, of total.
 */
public interface ProgressCallback {
    void onProgress(long current, long total);
}

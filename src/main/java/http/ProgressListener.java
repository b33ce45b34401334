package http;

/**
 * Listener an upload config may name for the progress of its uploads.
 */
public interface ProgressListener extends ProgressCallback {
}

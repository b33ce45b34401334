/*
 * Callback for upload progress, given the key and a fraction where the form uploader reports at
 * most 0.95 before success and 1.0 after it.
 */
package app.upload.form;

public interface ProgressHandler {

    void onProgress(String key, double percent);
}

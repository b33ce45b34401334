/*
 * Last step of the retry chain: it always calls the user handler and never retries. Before that it
 * reports progress 1.0 on success, or freezes the host it just used in the zone when the failure
 * was retryable.
 */
package app.upload.form;

import http.ResponseInfo;
import http.UpCompletionHandler;

import org.json.JSONObject;

public class SecondRetryCompletion implements UpCompletionHandler {

    public final RetryCompletion retry;
    public final String host;

    public SecondRetryCompletion(RetryCompletion retry, String host) {
        this.retry = retry;
        this.host = host;
    }

    @Override
    public void onComplete(ResponseInfo info, JSONObject response) {
        UploadCompletion outer = retry.outer;
        if (info.isOk()) {
            outer.options.progressHandler.onProgress(outer.key, 1.0);
        } else if (info.needRetry()) {
            // Only retryable failures freeze the host; other failures leave the zone as it is.
            outer.config.zone.freeze(host);
        }
        outer.handler.complete(outer.key, info, response);
    }
}

/*
 * Completion for the second upload attempt, which UploadCompletion posts after a retryable
 * failure. On success it reports progress 1.0 and then the result; on another retryable failure it
 * asks the zone for a host other than the one just tried and posts the same request a third time
 * with SecondRetryCompletion; any other failure goes straight to the handler. All shared upload
 * state is read through outer.
 */
package app.upload.form;

import android.util.Log;

import http.ResponseInfo;
import http.UpCompletionHandler;

import org.json.JSONObject;

public class RetryCompletion implements UpCompletionHandler {

    public final UploadCompletion outer;

    /**
     * Host used for this attempt; it is excluded when the next host is chosen.
     */
    public final String host;

    public RetryCompletion(UploadCompletion outer, String host) {
        this.outer = outer;
        this.host = host;
    }

    @Override
    public void onComplete(ResponseInfo info, JSONObject response) {
        if (info.isOk()) {
            this.outer.options.progressHandler.onProgress(this.outer.key, 1.0);
            this.outer.handler.complete(this.outer.key, info, response);
        } else {
            //重试 跟换host
            if (info.needRetry()) {
                // Passing host as the one to avoid keeps the third attempt off the host that just
                // failed.
                String uphost2 = this.outer.config.zone.chooseHost(this.outer.token.value, outer.config.useCrc, host);
                Log.d("Qiniu.FormUploader", "retry upload second time use up host " + uphost2);

                this.outer.client.post(uphost2,
                        this.outer.request,
                        this.outer.token,
                        this.outer.progress,
                        new SecondRetryCompletion(this, uphost2),
                        this.outer.options.retryCount);
            } else {
                this.outer.handler.complete(this.outer.key, info, response);
            }
        }
    }
}

/*
 * Completion for the first upload attempt posted by FormUploader. It keeps every object a retry
 * needs, so RetryCompletion and SecondRetryCompletion reach them through it. When a network-broken
 * result arrives with no network available, the cancellation signal is checked and the network is
 * tested again; if it is still down, the result is delivered with no retry. Otherwise success
 * reports 1.0 and notifies the handler, a retryable failure reposts the same request to another
 * host, and any other failure goes to the handler.
 */
package app.upload.form;

import android.util.Log;

import app.util.NetworkUtil;

import http.HttpClient;
import http.ProgressCallback;
import http.ResponseInfo;
import http.UpCompletionHandler;
import http.UploadRequest;

import org.json.JSONObject;

public final class UploadCompletion implements UpCompletionHandler {

    public final UploadOptions options;

    public final CompletionHandler handler;

    public final String key;

    public final UploadConfig config;

    public final Token token;

    /**
     * Host of the first attempt; the retry asks the zone for a host other than this one.
     */
    public final String host;

    public final HttpClient client;

    public final UploadRequest request;

    public final ProgressCallback progress;

    public UploadCompletion(UploadOptions options,
                            CompletionHandler handler,
                            String key,
                            UploadConfig config,
                            Token token,
                            String host,
                            HttpClient client,
                            UploadRequest request,
                            ProgressCallback progress) {
        this.options = options;
        this.handler = handler;
        this.key = key;
        this.config = config;
        this.token = token;
        this.host = host;
        this.client = client;
        this.request = request;
        this.progress = progress;
    }

    @Override
    public void onComplete(ResponseInfo info, JSONObject response) {
        if (info.isNetworkBroken()) {
            if (!NetworkUtil.isNetworkAvailable()) {
                // The cancellation signal is checked between the two network tests, so a cancelled
                // upload is handled before the result is delivered.
                options.cancellationSignal.check();
                if (!NetworkUtil.isNetworkAvailable()) {
                    this.handler.complete(this.key, info, response);
                    return;
                }
            }
        }
        // Also reached when the network came back between the two tests, so a network-broken
        // result then goes through the retry logic below.
        if (info.isOk()) {
            options.progressHandler.onProgress(this.key, 1.0);
            this.handler.complete(this.key, info, response);
        } else {
            //重试 跟换host
            if (info.needRetry()) {
                String uphost1 = config.zone.chooseHost(token.value, config.useCrc, host);
                Log.d("Qiniu.FormUploader", "retry upload first time use up host " + uphost1);

                client.post(uphost1,
                        request,
                        token,
                        progress,
                        new RetryCompletion(this, uphost1),
                        options.retryCount);
            } else {
                this.handler.complete(this.key, info, response);
            }
        }
    }
}

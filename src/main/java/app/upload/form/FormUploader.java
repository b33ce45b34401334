/*
 * Sends one form upload of a file or a byte array. upload collects the form parameters (optional
 * key, token, option parameters and a CRC32 of the content), fills an UploadRequest, picks a host
 * from the config's zone and posts it. The result goes to UploadCompletion, which holds the same
 * request, token and progress callback, so up to two retries on other hosts resend identical data
 * through RetryCompletion and SecondRetryCompletion. uploadFile and uploadBytes only fix which of
 * file or data is null.
 */
package app.upload.form;

import android.util.Log;

import app.util.Crc32Util;
import app.util.Params;

import http.HttpClient;
import http.ProgressCallback;
import http.UploadRequest;

import java.io.File;
import java.io.IOException;

public final class FormUploader {

    public static void upload(byte[] data, File file, String key, Token token,
                              final CompletionHandler completionHandler,
                              UploadOptions options,
                              HttpClient client,
                              UploadConfig config) {
        Params params = new Params();
        UploadRequest request = new UploadRequest();

        // With no key, no "key" parameter is sent and the request file name becomes "?".
        if (key != null) {
            params.put("key", key);
            request.fileName = key;
        } else {
            request.fileName = "?";
        }

        // A file's own name overrides the key as the request file name; the key parameter is still
        // sent.
        if (file != null) {
            request.fileName = file.getName();
        }
        // token must be non-null, because token.value is read here and again when choosing a host.
        params.put("token", token.value);
        // A null options argument falls back to the defaults; this must happen before putAll and
        // the field reads below.
        options = options != null ? options : UploadOptions.defaults();
        params.putAll(options.params);

        // If reading the file throws IOException, the trace is printed and the upload goes on with
        // crc32 "0".
        long crc = 0;
        try {
            if (file != null) {
                crc = Crc32Util.checksumFile(file);
            } else {
                crc = Crc32Util.checksum(data);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        params.put("crc32", "" + crc);

        // Final copies are needed because options is reassigned above and cannot be captured
        // directly by the anonymous callback.
        final UploadOptions optionsRef = options;
        final String keyRef = key;
        ProgressCallback progress = new ProgressCallback() {
            @Override
            public void onProgress(long current, long total) {
                // Progress is capped below completion: 50 of 100 bytes gives 0.5, but 99 of 100
                // gives 0.99, which is reported as 0.95; only the completion handlers report 1.0,
                // after a successful response.
                double percent = (double) current / (double) total;
                if (percent > 0.95) {
                    percent = 0.95;
                }
                optionsRef.progressHandler.onProgress(keyRef, percent);
            }
        };

        request.data = data;
        request.file = file;
        request.timeoutSeconds = options.timeoutSeconds;
        request.params = params;
        // null means no host is excluded on the first attempt; the retries pass the host that just
        // failed.
        final String uphost0 = config.zone.chooseHost(token.value, config.useCrc, null);
        Log.d("Qiniu.FormUploader", "upload use up host " + uphost0);

        // The same request, token and progress objects go into UploadCompletion, so any retry
        // resends exactly these parameters.
        client.post(uphost0,
                request,
                token,
                progress,
                new UploadCompletion(options, completionHandler, key, config, token, uphost0, client, request, progress),
                options.retryCount);
    }

    public static void uploadFile(HttpClient client,
                                  UploadConfig config,
                                  File file,
                                  String key,
                                  Token token,
                                  CompletionHandler completionHandler,
                                  UploadOptions options) {
        upload(null, file, key, token, completionHandler, options, client, config);
    }

    public static void uploadBytes(HttpClient client,
                                   UploadConfig config,
                                   byte[] data,
                                   String key,
                                   Token token,
                                   CompletionHandler completionHandler,
                                   UploadOptions options) {
        upload(data, null, key, token, completionHandler, options, client, config);
    }
}

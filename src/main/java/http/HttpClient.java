/*
 * post sends one multipart form upload and reports its outcome once through the completion
 * handler. Each attempt builds a fresh body with buildBody, which adds the form fields and the
 * file part, and wraps the body in CountingBody when a progress callback is given. An attempt that
 * gets an answer ends the loop with its status and parsed JSON. A timeout or I/O failure records a
 * negative status and tries again until the tries run out.
 */
package http;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import app.upload.form.Token;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

import org.json.JSONObject;

/**
 * Sends form uploads: a multipart POST of the request's fields and its file (part "file") to a
 * host. It runs on the calling thread, and the completion handler is called before post returns.
 */
public class HttpClient {
    public static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    public final OkHttpClient client;

    public HttpClient() {
        this(new OkHttpClient());
    }

    public HttpClient(OkHttpClient client) {
        this.client = client;
    }

    /**
     * Tries the host up to retryCount more times while no answer comes; an answer of any status
     * ends the tries.
     */
    public void post(String host, UploadRequest request, Token token, ProgressCallback progress,
                     UpCompletionHandler completion, int retryCount) {
        ResponseInfo info = null;
        JSONObject json = null;
        // A negative retryCount is clamped to zero, so at least one attempt runs; a retryCount of
        // 2 gives attempts 0, 1 and 2.
        for (int attempt = 0; attempt <= Math.max(0, retryCount); attempt++) {
            try {
                // The body is built anew on each attempt, so progress reporting starts again from
                // zero on a retry.
                Request httpRequest = new Request.Builder()
                        .url(host)
                        .post(buildBody(request, token, progress))
                        .build();
                // A positive timeoutSeconds derives a client with all three timeouts set; zero or
                // less keeps the shared client's own timeouts.
                OkHttpClient c = request.timeoutSeconds > 0
                        ? client.newBuilder()
                        .connectTimeout(request.timeoutSeconds, TimeUnit.SECONDS)
                        .readTimeout(request.timeoutSeconds, TimeUnit.SECONDS)
                        .writeTimeout(request.timeoutSeconds, TimeUnit.SECONDS)
                        .build()
                        : client;
                try (Response response = c.newCall(httpRequest).execute()) {
                    ResponseBody body = response.body();
                    String text = body == null ? "" : body.string();
                    json = parseJson(text);
                    String error = null;
                    if (response.code() != 200) {
                        // Any status but 200, other 2xx codes included, gets an error: the JSON
                        // "error" field when present, else the HTTP reason phrase.
                        error = json != null && json.has("error") ? json.optString("error") : response.message();
                    }
                    info = new ResponseInfo(response.code(), host, error);
                }
                // Any answer, a 5xx too, ends the loop; only attempts that got no answer are
                // retried.
                break;
            } catch (SocketTimeoutException e) {
                info = new ResponseInfo(ResponseInfo.TIMEOUT, host, String.valueOf(e.getMessage()));
            } catch (IOException | IllegalArgumentException e) {
                info = new ResponseInfo(ResponseInfo.NETWORK_ERROR, host, String.valueOf(e.getMessage()));
            }
        }
        // Every attempt sets info, so it is non-null here; json is non-null only when the
        // answering attempt returned JSON.
        completion.onComplete(info, json);
    }

    public RequestBody buildBody(UploadRequest request, Token token, ProgressCallback progress) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (request.params != null) {
            request.params.applyTo((key, value) -> {
                if (key != null && value != null) {
                    builder.addFormDataPart(key, String.valueOf(value));
                }
            });
        }
        // file wins over data; with neither, an empty part is still sent.
        RequestBody file = request.file != null
                ? RequestBody.create(OCTET_STREAM, request.file)
                : RequestBody.create(OCTET_STREAM, request.data == null ? new byte[0] : request.data);
        builder.addFormDataPart("file", request.fileName == null ? "?" : request.fileName, file);
        RequestBody body = builder.build();
        return progress == null ? body : new CountingBody(body, progress);
    }

    public static JSONObject parseJson(String text) {
        try {
            return text == null || text.isEmpty() ? null : new JSONObject(text);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Reports the bytes written as the body goes out.
     */
    public static final class CountingBody extends RequestBody {
        public final RequestBody body;
        public final ProgressCallback progress;

        public CountingBody(RequestBody body, ProgressCallback progress) {
            this.body = body;
            this.progress = progress;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            Sink counting = new ForwardingSink(sink) {
                // written lives in the sink made for each writeTo call, so every write of the body
                // counts from zero.
                long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    progress.onProgress(written, total);
                }
            };
            BufferedSink buffered = Okio.buffer(counting);
            body.writeTo(buffered);
            // Flushing pushes the last buffered bytes through the counting sink, so they reach the
            // real sink and are counted.
            buffered.flush();
        }
    }
}

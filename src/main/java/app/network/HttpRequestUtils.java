/*
 * Static helpers that turn request parameters, files and headers into OkHttp's forms: query
 * parameters appended to a url, a url-encoded or multipart body, a media type guessed from a file
 * name, and a header set put on a request builder. Each method skips null value lists and null
 * values, so a key whose values are all null adds nothing. The methods keep no state and work only
 * on their arguments.
 */
package app.network;

import java.io.File;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Turns an HttpRequest's parameters, files and headers into OkHttp's forms.
 */
public final class HttpRequestUtils {

    private HttpRequestUtils() {
    }

    /**
     * Appends each value as a query parameter, a key with several values once per value; null
     * values are skipped. The url comes back unchanged when there is nothing to add.
     */
    public static String appendQueryParams(String url, Map<String, List<Object>> params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        // HttpUrl.parse returns null for anything that is not a well-formed http or https url, and
        // such urls go to the plain-text branch below.
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl != null) {
            HttpUrl.Builder builder = httpUrl.newBuilder();
            for (Map.Entry<String, List<Object>> entry : params.entrySet()) {
                if (entry.getValue() == null) {
                    continue;
                }
                for (Object value : entry.getValue()) {
                    if (value != null) {
                        builder.addQueryParameter(entry.getKey(), String.valueOf(value));
                    }
                }
            }
            return builder.build().toString();
        }
        // Not an http(s) url: append the pairs as they are.
        StringBuilder sb = new StringBuilder(url);
        char sep = url.indexOf('?') >= 0 ? '&' : '?';
        for (Map.Entry<String, List<Object>> entry : params.entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            for (Object value : entry.getValue()) {
                if (value != null) {
                    sb.append(sep).append(entry.getKey()).append('=').append(value);
                    sep = '&';
                }
            }
        }
        return sb.toString();
    }

    /**
     * A url-encoded form, or a multipart form when there are files or multipart is asked for.
     */
    public static RequestBody buildRequestBody(Map<String, List<Object>> formParams,
                                               Map<String, List<File>> files,
                                               boolean multipart) {
        boolean hasFiles = files != null && !files.isEmpty();
        // With no files and no multipart request, even an empty or null formParams gives a
        // url-encoded form, then with no fields.
        if (!hasFiles && !multipart) {
            FormBody.Builder form = new FormBody.Builder();
            if (formParams != null) {
                for (Map.Entry<String, List<Object>> entry : formParams.entrySet()) {
                    if (entry.getValue() == null) {
                        continue;
                    }
                    for (Object value : entry.getValue()) {
                        if (value != null) {
                            form.add(entry.getKey(), String.valueOf(value));
                        }
                    }
                }
            }
            return form.build();
        }
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // parts counts only the parts added, so it stays 0 when every list is null or holds only
        // nulls.
        int parts = 0;
        if (formParams != null) {
            for (Map.Entry<String, List<Object>> entry : formParams.entrySet()) {
                if (entry.getValue() == null) {
                    continue;
                }
                for (Object value : entry.getValue()) {
                    if (value != null) {
                        body.addFormDataPart(entry.getKey(), String.valueOf(value));
                        parts++;
                    }
                }
            }
        }
        if (hasFiles) {
            for (Map.Entry<String, List<File>> entry : files.entrySet()) {
                if (entry.getValue() == null) {
                    continue;
                }
                for (File file : entry.getValue()) {
                    if (file != null) {
                        // Each file part is sent under its map key with the file's own name as
                        // filename and a type guessed from that name.
                        body.addFormDataPart(entry.getKey(), file.getName(),
                                RequestBody.create(guessMediaType(file.getName()), file));
                        parts++;
                    }
                }
            }
        }
        // A multipart body needs at least one part.
        return parts == 0 ? new FormBody.Builder().build() : body.build();
    }

    /**
     * Looks the type up by the file name's extension; an unknown extension, a lookup that throws
     * or a type OkHttp cannot parse all fall back to application/octet-stream, so the result is
     * not null.
     */
    public static MediaType guessMediaType(String fileName) {
        String type = null;
        try {
            type = URLConnection.getFileNameMap().getContentTypeFor(fileName);
        } catch (Exception ignored) {
        }
        MediaType mediaType = type == null ? null : MediaType.parse(type);
        return mediaType != null ? mediaType : MediaType.parse("application/octet-stream");
    }

    /**
     * Sets each header with a non-null name and value; values outside ASCII are kept as they are.
     */
    public static void addHeaders(Request.Builder builder, Map<String, String> headers) {
        if (headers == null || headers.isEmpty()) {
            return;
        }
        // builder.headers replaces every header already set on the request builder, so headers
        // added to it before this call are dropped.
        Headers.Builder hb = new Headers.Builder();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            // Empty names are skipped because OkHttp rejects an empty header name.
            if (entry.getKey() != null && !entry.getKey().isEmpty() && entry.getValue() != null) {
                hb.addUnsafeNonAscii(entry.getKey(), entry.getValue());
            }
        }
        builder.headers(hb.build());
    }
}

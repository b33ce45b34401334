/*
 * Streams a content Uri as an OkHttp request body. contentType asks the ContentResolver for the
 * MIME type. writeTo opens the Uri again and copies it into the sink each time the body is
 * written. No length is reported, so OkHttp treats the size as unknown.
 */
package app.request;

import android.content.ContentResolver;
import android.net.Uri;

import androidx.annotation.NonNull;

import app.http.BodyRequest;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * 描述：自定义请求体 RequestBody ，上传 Uri
 */

public class UriRequestBody extends RequestBody {

    public ContentResolver resolver;
    public Uri uri;

    public UriRequestBody(ContentResolver resolver, Uri uri) {
        this.resolver = resolver;
        this.uri = uri;
    }

    /**
     * 创建实例
     */
    public static UriRequestBody create(ContentResolver resolver, Uri uri) {
        return new UriRequestBody(resolver, uri);
    }

    /**
     * 根据 Uri 获取媒体类型，未知时使用默认类型
     */

    @Override
    public MediaType contentType() {
        // An unknown type falls back to DEFAULT_MEDIA_TYPE; a known type goes to MediaType.parse
        // as reported.
        String type = resolver.getType(uri);
        if (type == null) {
            return BodyRequest.DEFAULT_MEDIA_TYPE;
        }
        return MediaType.parse(type);
    }

    @Override
    public void writeTo(@NonNull BufferedSink sink) throws IOException {
        Source source = null;
        try {
            InputStream inputStream = resolver.openInputStream(uri);
            // A null stream writes nothing, leaving an empty body; a SecurityException is rethrown as IOException;
            // FileNotFoundException from openInputStream propagates.
            if (inputStream != null) {
                source = Okio.source(inputStream);
                sink.writeAll(source);
            }
        } catch (SecurityException e) {
            throw new IOException(e);
        } finally {
            // Closing the Okio source also closes the wrapped stream, and this runs even when
            // writing fails.
            Util.closeQuietly(source);
        }
    }
}

/*
 * Builds a GET download request that carries form parameters in the query string, copies the
 * configured headers and always bypasses the cache.
 */
package app.request;

import app.http.NoBodyRequest;
import app.network.HttpRequestUtils;

import com.seldatra.android.network.HttpRequest;

import java.io.File;

import okhttp3.CacheControl;
import okhttp3.Request;
import okhttp3.RequestBody;

public class DownloadRequest extends NoBodyRequest<File, DownloadRequest> {
    public DownloadRequest(HttpRequest config) {
        super(config);
    }

    @Override
    public Request buildRequest(RequestBody requestBody) {
        // The extended URL is stored back into the field, so each build appends to whatever the
        // field already holds.
        url = HttpRequestUtils.appendQueryParams(url, getFormParams());

        Request.Builder builder = new Request.Builder();
        HttpRequestUtils.addHeaders(builder, getHeaders());

        // FORCE_NETWORK overrides the page-based policy, so downloads always fetch from the
        // network.
        return builder
                .url(url)
                .cacheControl(CacheControl.FORCE_NETWORK)
                .tag(tag)
                .build();
    }
}

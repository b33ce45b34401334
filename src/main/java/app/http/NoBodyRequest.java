package app.http;

import app.network.HttpRequestUtils;
import app.request.ApiRequest;

import com.seldatra.android.network.HttpRequest;

import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Base of the requests without a body (GET, downloads): their form parameters travel in the query
 * string.
 *
 * @param <T> type of the result
 * @param <R> the concrete request type
 */
public abstract class NoBodyRequest<T, R extends NoBodyRequest<T, R>> extends ApiRequest {

    public NoBodyRequest(HttpRequest config) {
        super(config);
    }

    @Override
    public RequestBody buildBody() {
        return null;
    }

    /**
     * Appends the form parameters to url, then gives a builder holding the headers and cache
     * control; the caller adds method, url and tag.
     */
    public Request.Builder createRequestBuilder(RequestBody requestBody) {
        url = HttpRequestUtils.appendQueryParams(url, getFormParams());
        Request.Builder builder = new Request.Builder();
        HttpRequestUtils.addHeaders(builder, getHeaders());
        builder.cacheControl(buildCacheControl());
        return builder;
    }
}
